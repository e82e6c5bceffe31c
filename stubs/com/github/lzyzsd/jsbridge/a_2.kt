// Stand-in for JsBridge's web view client of BridgeNativeWebView (com.github.lzyzsd.jsbridge.a_2,
// the short name that the callers use), which no registry serves: it installs the page side of
// the bridge on each page.
package com.github.lzyzsd.jsbridge

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

open class a_2(private val webView: BridgeNativeWebView) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        webView.bridgeCore.onPageStarted()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        webView.bridgeCore.onPageFinished()
    }
}
