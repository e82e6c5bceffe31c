// Stand-in for JsBridge's reply callback of BridgeNativeWebView handlers (imported by the callers
// as bridge.JsCallback), which no registry serves.
package bridge

fun interface JsCallback {
    fun onCallBack(data: String?)
}
