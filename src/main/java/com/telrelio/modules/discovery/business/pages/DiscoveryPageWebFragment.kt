/*
 * Child page that shows a web page in a nested-scrolling web view, with a first-load view on top.
 * initAfterCreate registers the finish listener, shows the loading frame and then loads url. So
 * url has to be set before the view is created, or no page is loaded.
 */
package com.telrelio.modules.discovery.business.pages

import android.os.Bundle
import android.view.View
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventChildPageFragment
import com.telrelio.modules.businessbase.view.refresh.PageFirstLoadView
import com.telrelio.modules.businesscommon.article.view.NestedScrollingWebView
import app.webbridge.PageLoadListener

class DiscoveryPageWebFragment : BaseEventChildPageFragment() {

    var url: String? = null

    override fun getLayoutId(): Int = R.layout.match_detail_common_page_ai

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        requireView().findViewById<NestedScrollingWebView>(R.id.pageWebView)
            .setLoadListener(object : PageLoadListener() {

                override fun onPageFinished() {
                    if (isUnSafeState()) {
                        return
                    }
                    // The view is looked up null-safely because the page can finish after the view
                    // is gone.
                    this@DiscoveryPageWebFragment.view?.findViewById<PageFirstLoadView>(R.id.pageLoadingFrame)
                        ?.requestLoading()
                }

            })
        requireView().findViewById<PageFirstLoadView>(R.id.pageLoadingFrame).showLoading()
        loadPageUrl()
    }

    /**
     * 加载页面地址
     */
    private fun loadPageUrl() {
        // With a null url nothing loads, and the loading frame shown earlier stays up.
        if (url == null) {
            return
        }
        view?.findViewById<NestedScrollingWebView>(R.id.pageWebView)?.loadUrl(
            url!!
        )
    }
}
