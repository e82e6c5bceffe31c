package app.webbridge

/**
 * A WebViewEventListener for pages that handle only some load events: each web view event is
 * passed on under the names the pages override.
 */
abstract class PageLoadListener : WebViewEventListener {

    /** Load progress, 0 to 100. */
    open fun onProgressChanged(newProgress: Int) {}

    /** The page finished loading without an error. */
    open fun onPageFinished() {}

    open fun onPageLoaded() {}

    open fun onLoadFinished() {}

    open fun onLoadSuccess() {}

    /** The page failed to load. */
    open fun onPageError() {}

    open fun onLoadError() {}

    open fun onLoadFailed() {}

    /** A load ended, with or without an error. */
    open fun onPageReady() {}

    /** An error the web view reported: its kind (such as onReceivedHttpError), code and message. */
    open fun onJsError(methodName: String?, code: String?, msg: String?) {}

    override fun onProgress(progress: Int) {
        onProgressChanged(progress)
    }

    override fun onPageStart() {
    }

    override fun onPageFinish() {
        onPageFinished()
        onPageLoaded()
        onLoadFinished()
        onLoadSuccess()
        onPageReady()
    }

    override fun onError() {
        onPageError()
        onLoadError()
        onLoadFailed()
        onPageReady()
    }

    override fun onAction(action: String?, args: String?, extra: String?) {
        onJsError(action, args, extra)
    }
}
