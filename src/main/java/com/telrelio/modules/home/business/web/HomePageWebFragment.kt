/*
 * Shows a web page inside a home tab with pull-to-refresh, reloading the page each time a refresh
 * runs. bind must run first to store the url and tab model. initAfterCreate wires the refresh
 * layout so that a pull, or the autoRefresh it starts at creation, calls onRefresh. onRefresh
 * stamps lastVisibleTime and reloads the page, and the web view's load-finished callback ends the
 * spinner. When the tab becomes visible again, setUserVisibleHint starts a new refresh if the last
 * one is older than cacheDurationMillis.
 */
package com.telrelio.modules.home.business.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.webbridge.PageLoadListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.webkit.ArenaWebView
import com.telrelio.modules.home.business.maintab.HomeMainTabFragmentNew
import com.telrelio.modules.home.business.maintab.tabbase.HomePageBaseFragment
import com.telrelio.modules.main.service.model.CommonTabModel
import java.util.Calendar

class HomePageWebFragment : HomePageBaseFragment() {

    /**
     * Set only by bind; while it is null, reloadWebView loads nothing.
     */
    private var url: String? = null
    /**
     * Stamped when a refresh runs, not when the tab is shown; 0 means no refresh has happened yet,
     * so setUserVisibleHint skips the age check.
     */
    private var lastVisibleTime = 0L

    override fun getLayoutId(): Int {
        return R.layout.page_refresh_web_layout
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        super.initAfterCreate(contentView, bundle)
        view?.findViewById<SmartRefreshLayout>(R.id.homeWebLayout)!!.setEnableRefresh(true)
        view?.findViewById<SmartRefreshLayout>(R.id.homeWebLayout)!!.setEnableLoadMore(false)
        view?.findViewById<SmartRefreshLayout>(R.id.homeWebLayout)!!.setOnRefreshListener { onRefresh(this) }
        view?.findViewById<ArenaWebView>(R.id.homePageWebView)?.setLoadListener(object : PageLoadListener() {
            override fun onLoadFinished() {
                super.onLoadFinished()
                // The spinner stays until the page finishes loading, so its length follows the
                // real load time.
                view?.findViewById<SmartRefreshLayout>(R.id.homeWebLayout)!!.finishRefresh()
            }
        })

        //刷新
        view?.findViewById<SmartRefreshLayout>(R.id.homeWebLayout)!!.autoRefresh()
    }

    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        // For example, with a limit of 60000 and a last refresh at 1000, becoming visible at 62000
        // gives 61000 > 60000, so a refresh starts.
        if (visible && lastVisibleTime > 0) {
            val current = Calendar.getInstance().timeInMillis
            if (current - lastVisibleTime > cacheDurationMillis) {
                // Goes through the refresh layout rather than calling reloadWebView directly, so
                // the spinner shows and onRefresh stamps the new time.
                getRefreshLayout()?.autoRefresh()
            }
        }
    }

    private fun onRefresh(fragment: HomePageWebFragment) {
        lastVisibleTime = Calendar.getInstance().timeInMillis
        fragment.reloadWebView()
    }

    override fun getRecyclerView(): RecyclerView? = null

    fun getRefreshLayout(): SmartRefreshLayout? = view?.findViewById(R.id.homeWebLayout)

    /**
     * Needs to be called before the first refresh, or that refresh finds no url to load.
     */
    fun bind(parentFragment: HomeMainTabFragmentNew?, url: String?, tabModel: CommonTabModel) {
        this.url = url
        setTabModel(tabModel)
    }

    private fun reloadWebView() {
        if (url == null) return
        view?.findViewById<ArenaWebView>(R.id.homePageWebView)?.loadUrl(url!!)
    }
}
