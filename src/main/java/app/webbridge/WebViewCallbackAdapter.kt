/*
 * No-op defaults for WebViewCallback except onPageFinish, which subclasses must still implement.
 */
package app.webbridge

abstract class WebViewCallbackAdapter : WebViewCallback {
    override fun onProgress(progress: Int) {}
    override fun onPageStart() {}
    override fun onError() {}
    override fun onAction(action: String?, args: String?, extra: String?) {}
}
