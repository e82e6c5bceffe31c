// Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd.jsbridge), which no registry serves:
// an X5 web view whose page and native code call each other's handlers (see BridgeCore).
package com.github.lzyzsd.jsbridge

import android.content.Context
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebView
import jsbridge.JsCallback

open class BridgeWebView @JvmOverloads constructor(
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
        setWebViewClient(BridgeWebViewClient(this))
    }

    fun registerHandler(handlerName: String, handler: BridgeHandler) {
        bridgeCore.register(handlerName) { data, reply ->
            handler.handler(data, JsCallback { reply(it) })
        }
    }

    fun callHandler(handlerName: String, data: String?, callback: JsCallback?) {
        bridgeCore.call(handlerName, data, callback?.let { cb -> { response -> cb.onCallback(response) } })
    }
}
