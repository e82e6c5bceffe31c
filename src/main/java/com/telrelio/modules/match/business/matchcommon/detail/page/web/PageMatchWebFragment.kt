/*
 * Fragment that shows a match page URL in a nested-scrolling web view above a list holding at most
 * one banner ad. setTabData must run before the view is created, because onCreateView loads the
 * URL and reads the tab banner there. A finished page stops the refresh indicator and notifies the
 * callback. A subscription event or onComplete reloads the page. Becoming visible pushes the match
 * identifiers as parameters.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback2.ResultCallback
import app.callback2.StateCallback
import app.webbridge.PageLoadListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventChildWebPageFragment
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.businessbase.webkit.ArenaWebView
import com.telrelio.modules.businesscommon.ads.AdItem
import com.telrelio.modules.businesscommon.ads.CommonAdsResp
import com.telrelio.modules.businesscommon.article.view.NestedScrollingWebView
import com.telrelio.modules.businesscommon.event.AdClickTracker
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.service.model.CommonTabModel

open class PageMatchWebFragment : BaseEventChildWebPageFragment(), ResultCallback {
    private var tab: CommonTabModel? = null
    private var matchId: String? = null
    private var sportId: String? = null
    private var callback: StateCallback? = null
    private var url: String? = null
    /**
     * Created once per fragment and attached to each new recycler view.
     */
    private var adapter = CommonSelfRefreshAdapter()


    private fun loadPageUrl(view: ArenaWebView) {
        url?.let { url -> view.loadUrl(url) }
    }

    /**
     * The event payload is ignored, and the view captured at creation is used instead of
     * requireView.
     */
    private fun onSubscribeSuccess(view: View, it: Any?) {

        view.findViewById<NestedScrollingWebView>(R.id.pageWebView).reload()
    }

    private fun reloadWeb() {
        requireView().findViewById<NestedScrollingWebView>(R.id.pageWebView).reload()
    }

    override fun onComplete() {
        reloadWeb()
    }

    /**
     * Returns null when no view exists.
     */
    fun getWebView(): NestedScrollingWebView? {
        return view?.findViewById(R.id.pageWebView)
    }

    fun setTabData(
        tab: CommonTabModel, callback: StateCallback?, url: String?, matchId: String?, sportId: String
    ) {
        this@PageMatchWebFragment.tab = tab
        this@PageMatchWebFragment.callback = callback
        this@PageMatchWebFragment.url = url
        this@PageMatchWebFragment.matchId = matchId
        this@PageMatchWebFragment.sportId = sportId
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Runs on every switch to visible; null fields are sent as empty strings, so all three
        // keys are always present.
        if (isVisibleToUser) {
            putParam("match_id", matchId ?: "")
            putParam("page_url", url ?: "")
            putParam("sport_id", sportId ?: "")
        }
    }

    override fun onDestroyView() {
        // The callback is dropped and the web view destroyed before the base class tears down the
        // view.
        callback = null
        view?.findViewById<ArenaWebView>(R.id.pageWebView)?.destroy()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent and not attached here; the returned view is attached by the
        // fragment framework.
        val view = LayoutInflater.from(context).inflate(R.layout.match_web_page_layout, null)
        view.findViewById<NestedScrollingWebView>(R.id.pageWebView)
            .setLoadListener(object : PageLoadListener() {
                override fun onPageFinished() {
                    val mActivity = activity
                    // Skipped while the activity finishes, so neither the refresh layout nor the
                    // callback is touched during teardown.
                    if (mActivity != null && mActivity.isFinishing) {
                        return
                    }
                    view.findViewById<SmartRefreshLayout>(R.id.matchWebSwipeRefresh).finishRefresh()
                    callback?.onStateChanged(true)
                }
            })
        LiveEventBus.get<Any>("key_subscribe_combo_success").observe(viewLifecycleOwner) {
            onSubscribeSuccess(view, it)
        }
        // Starts the refresh indicator before loading; onPageFinished ends it.
        view.findViewById<SmartRefreshLayout>(R.id.matchWebSwipeRefresh).autoRefresh()
        loadPageUrl(view.findViewById<NestedScrollingWebView>(R.id.pageWebView))

        view.findViewById<ArenaRecyclerView>(R.id.matchWebAdRecycler)
            .setLayoutManager(LinearLayoutManager(context))
        view.findViewById<ArenaRecyclerView>(R.id.matchWebAdRecycler).setAdapter(adapter)


        // The banner needs a non-null tab, banner and image URL, and is only shown when isAboutAd
        // is false; otherwise no list is set here.
        if (!AppConfigManager.getInstanceLazy().isAboutAd()) {
            //加载比赛详情AI预测页广告位
            tab?.let {
                val banner = it.banner
                if (banner != null && banner.imgUrl != null) {
                    // A single-item list; clicking it logs the fixed screen name with the banner
                    // url, content and id.
                    adapter.setDataList(
                        listOf(AdItem(banner, click = {
                            val screenName = "比赛详情-ai预测页广告位"
                            AdClickTracker.trackAdClick(screenName, banner.url, banner.content, banner.id)
                        })),
                    )
                }
            }
        }

        return view
    }
}
