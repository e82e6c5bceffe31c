/*
 * Events a WebView host reports: progress, page start and finish, errors and actions.
 */
package app.webbridge

interface WebViewCallback {
    fun onProgress(progress: Int)
    fun onPageStart()
    fun onPageFinish()
    fun onError()
    fun onAction(action: String?, args: String?, extra: String?)
}
