/*
 * Same events as WebViewCallback, declared as a separate listener type.
 */
package app.webbridge

/**
 * WebView 事件监听
 */
interface WebViewEventListener {
    fun onProgress(progress: Int)
    fun onPageStart()
    fun onPageFinish()
    fun onError()
    fun onAction(action: String?, args: String?, extra: String?)
}
