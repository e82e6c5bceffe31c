// Stand-in for JsBridge's BridgeWebViewClient (com.github.lzyzsd.jsbridge), which no registry
// serves: the X5 web view client that installs the page side of the bridge on each page.
package com.github.lzyzsd.jsbridge

import android.graphics.Bitmap
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

open class BridgeWebViewClient(private val webView: BridgeWebView) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        webView.bridgeCore.onPageStarted()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        webView.bridgeCore.onPageFinished()
    }
}
