// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which no registry serves: the message
// exchange that both bridge web views share. The page gets a WebViewJavascriptBridge object
// (registerHandler, callHandler) once it has loaded; its messages reach native handlers through a
// JavaScript interface, and native calls and replies reach the page through evaluated script.
package com.github.lzyzsd.jsbridge

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import org.json.JSONObject

/**
 * Holds the native half of the bridge: the registered handlers, the reply callbacks keyed by
 * native_ ids, and a queue. The queue holds messages from onPageStarted until onPageFinished
 * evaluates the script, then sends them in order. Malformed JSON from the page is ignored.
 */
internal class BridgeCore(private val evaluate: (String) -> Unit) {

    private val handlers = HashMap<String, (String?, (String?) -> Unit) -> Unit>()
    private val responseCallbacks = HashMap<String, (String?) -> Unit>()

    /** Messages for the page that wait until the bridge script runs there. */
    private val pending = ArrayList<JSONObject>()
    private var scriptInjected = false
    private var nextCallbackId = 0
    private val mainHandler = Handler(Looper.getMainLooper())

    fun register(handlerName: String, handler: (String?, (String?) -> Unit) -> Unit) {
        handlers[handlerName] = handler
    }

    fun call(handlerName: String, data: String?, callback: ((String?) -> Unit)?) {
        val message = JSONObject()
        message.put("handlerName", handlerName)
        message.put("data", data)
        if (callback != null) {
            val id = "native_" + (++nextCallbackId)
            responseCallbacks[id] = callback
            message.put("callbackId", id)
        }
        sendToPage(message)
    }

    fun onPageStarted() {
        scriptInjected = false
    }

    fun onPageFinished() {
        evaluate(BRIDGE_SCRIPT)
        scriptInjected = true
        val waiting = ArrayList(pending)
        pending.clear()
        waiting.forEach { sendToPage(it) }
    }

    private fun sendToPage(message: JSONObject) {
        if (!scriptInjected) {
            pending.add(message)
            return
        }
        evaluate("window.WebViewJavascriptBridge && WebViewJavascriptBridge._handleMessageFromNative($message);")
    }

    /** Called by the page on the JavaScript thread; handlers run on the main thread. */
    @JavascriptInterface
    fun postMessage(json: String?) {
        if (json.isNullOrEmpty()) return
        mainHandler.post { dispatch(json) }
    }

    private fun dispatch(json: String) {
        val message = try {
            JSONObject(json)
        } catch (e: Exception) {
            return
        }
        val responseId = message.optString("responseId")
        if (responseId.isNotEmpty()) {
            responseCallbacks.remove(responseId)?.invoke(valueAsString(message, "responseData"))
            return
        }
        // A message without a handler name looks up the empty name here and is dropped with no
        // reply. JsBridge hands such messages to its default handler.
        val handler = handlers[message.optString("handlerName")] ?: return
        val callbackId = message.optString("callbackId")
        handler(valueAsString(message, "data")) { responseData ->
            if (callbackId.isNotEmpty()) {
                val response = JSONObject()
                response.put("responseId", callbackId)
                response.put("responseData", responseData)
                sendToPage(response)
            }
        }
    }

    /** Strings pass as they are; objects and arrays as their JSON text. */
    private fun valueAsString(message: JSONObject, key: String): String? {
        if (message.isNull(key)) return null
        val value = message.opt(key)
        return value as? String ?: value.toString()
    }

    companion object {
        const val INTERFACE_NAME = "__bridgeNative"

        private const val BRIDGE_SCRIPT = """
(function() {
  if (window.WebViewJavascriptBridge) { return; }
  var handlers = {};
  var callbacks = {};
  var seq = 0;
  function send(message) { window.$INTERFACE_NAME.postMessage(JSON.stringify(message)); }
  window.WebViewJavascriptBridge = {
    registerHandler: function(name, handler) { handlers[name] = handler; },
    callHandler: function(name, data, callback) {
      var message = { handlerName: name, data: data };
      if (callback) {
        var id = 'js_' + (++seq);
        callbacks[id] = callback;
        message.callbackId = id;
      }
      send(message);
    },
    _handleMessageFromNative: function(message) {
      if (message.responseId) {
        var callback = callbacks[message.responseId];
        if (callback) { delete callbacks[message.responseId]; callback(message.responseData); }
        return;
      }
      var handler = handlers[message.handlerName];
      var reply = function(data) {
        if (message.callbackId) { send({ responseId: message.callbackId, responseData: data }); }
      };
      if (handler) { handler(message.data, reply); }
    }
  };
  var event = document.createEvent('Events');
  event.initEvent('WebViewJavascriptBridgeReady');
  document.dispatchEvent(event);
})();
"""
    }
}
