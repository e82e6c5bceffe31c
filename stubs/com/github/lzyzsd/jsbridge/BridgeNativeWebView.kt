// Stand-in for JsBridge's BridgeNativeWebView (com.github.lzyzsd.jsbridge), which no registry
// serves: a system web view whose page and native code call each other's handlers (see
// BridgeCore), with the short member names that the callers use.
package com.github.lzyzsd.jsbridge

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import bridge.JsCallback

open class BridgeNativeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    /** Handles one message of the page; the reply goes back through the callback. */
    fun interface BridgeHandler {
        fun handler(data: String?, function: JsCallback)
    }

    internal val bridgeCore = BridgeCore { script -> evaluateJavascript(script, null) }

    init {
        settings.javaScriptEnabled = true
        addJavascriptInterface(bridgeCore, BridgeCore.INTERFACE_NAME)
        webViewClient = a_2(this)
    }

    /** Registers the handler that page calls of this name reach. */
    fun k(handlerName: String, handler: BridgeHandler) {
        bridgeCore.register(handlerName) { data, reply ->
            handler.handler(data, JsCallback { reply(it) })
        }
    }

    /** Calls the page's handler of this name; its reply reaches the callback. */
    fun b(handlerName: String, data: String?, callback: JsCallback?) {
        bridgeCore.call(handlerName, data, callback?.let { cb -> { response -> cb.onCallBack(response) } })
    }
}
