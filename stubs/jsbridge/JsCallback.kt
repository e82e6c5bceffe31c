// Stand-in for JsBridge's reply callback of BridgeWebView (X5) handlers (imported by the callers
// as jsbridge.JsCallback), which no registry serves.
package jsbridge

fun interface JsCallback {
    fun onCallback(data: String?)
}
