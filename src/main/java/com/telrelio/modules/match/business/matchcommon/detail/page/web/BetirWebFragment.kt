/*
 * Fragment that shows a stored URL in a web view and reports finished page loads to a callback.
 * setUrlAndCallback must run before initAfterCreate, which loads the URL once, hooks the
 * finished-load listener and subscribes to the refresh event. Later reloads come from onComplete
 * or from that event.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.web

import android.os.Bundle
import android.view.View
import app.callback2.ResultCallback
import app.callback2.StateCallback
import app.webbridge.PageLoadListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventChildPageFragment
import com.telrelio.modules.businessbase.webkit.ArenaWebView
import com.scwang.smart.refresh.layout.api.RefreshLayout

class BetirWebFragment : BaseEventChildPageFragment(), ResultCallback {
    private var url: String? = null
    private var callback: StateCallback? = null

    private fun onRefresh(it: RefreshLayout) {
        loadUrl()
    }

    /**
     * Reloads the page currently shown; requireView throws if the view is gone.
     */
    override fun onComplete() {

        requireView().findViewById<ArenaWebView>(R.id.homePageWebView).reload()
    }

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        // Configure the refresh layout; a refresh reloads the page URL
        requireView().findViewById<SmartRefreshLayout>(R.id.homeWebLayout).setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.homeWebLayout).setEnableLoadMore(false)
        // Calls loadUrl, which goes back to the stored URL, unlike the reload paths, which refresh
        // whatever page is showing.
        requireView().findViewById<SmartRefreshLayout>(R.id.homeWebLayout).setOnRefreshListener {
            onRefresh(it)
        }


        view?.findViewById<ArenaWebView>(R.id.homePageWebView)
            ?.setLoadListener(object : PageLoadListener() {
                override fun onPageFinished() {
                    super.onPageFinished()
                    // Reports true on every finished load, reloads included; a null callback is
                    // skipped.
                    callback?.onStateChanged(true)
                }

            })
        loadUrl()
        // Tied to this view's lifecycle; the Int payload is ignored and any post reloads the
        // page.
        LiveEventBus.get("web_need_refresh", Int::class.java)
            .observe(viewLifecycleOwner) { integer -> onWebRefresh(integer) }

    }

    private fun onWebRefresh(integer: Int?) {
        requireView().findViewById<ArenaWebView>(R.id.homePageWebView).reload()

    }

    override fun getLayoutId(): Int {
        return R.layout.page_refresh_scroll_web_layout
    }

    private fun loadUrl() {
        // Does nothing when no URL was set or the view is not created.
        val url = this.url ?: return
        view?.findViewById<ArenaWebView>(R.id.homePageWebView)?.loadUrl(url)
    }

    /**
     * Stores the values only; nothing loads until the view is initialised.
     */
    fun setUrlAndCallback(url: String?, callback: StateCallback?) {
        this@BetirWebFragment.url = url
        this@BetirWebFragment.callback = callback
    }


}
