/*
 * Shows a web page inside a pull-to-refresh layout. Each refresh reloads url, and the web view's
 * page-finished callback ends the refresh. The autoRefresh call at the end of initAfterCreate
 * triggers the first load through the refresh listener, so setUrl must be called before the view
 * is created.
 */
package com.telrelio.modules.discovery.business.pages

import android.os.Bundle
import android.view.View
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventChildPageFragment
import com.telrelio.modules.businessbase.webkit.ArenaWebView
import app.webbridge.PageLoadListener

class DiscoveryWebFragment : BaseEventChildPageFragment() {
    private var url: String? = null

    fun setUrl(url: String?) {
        this.url = url
    }

    override fun getLayoutId(): Int = R.layout.page_refresh_web_layout

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.homeWebLayout).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.homeWebLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.homeWebLayout).setOnRefreshListener { reloadPage() }
        requireView().findViewById<ArenaWebView>(R.id.homePageWebView)?.setLoadListener(object :
            PageLoadListener() {
            override fun onPageFinished() {
                super.onPageFinished()
                // This is the only place that ends the refresh, so the indicator stays until a
                // page finishes loading.
                view?.findViewById<SmartRefreshLayout>(R.id.homeWebLayout)?.finishRefresh()
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.homeWebLayout).autoRefresh()

    }

    private fun reloadPage() {
        // A null url skips loading, so in that case no page finishes and the refresh is not ended.
        if (url == null) {
            return
        }
        view?.findViewById<ArenaWebView>(R.id.homePageWebView)?.loadUrl(url!!)
    }
}
