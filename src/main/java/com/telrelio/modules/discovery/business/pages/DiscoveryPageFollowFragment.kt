/*
 * Shows a follow feed with a user tab and an article tab inside a pull-to-refresh layout, handing
 * the fetching to DiscoveryFollowPresenter, which reports back through onDataLoaded and
 * onMoreLoaded. The refresh listener, tab changes and event-bus messages all go through loadData,
 * and it reads the shared pageType and loadMore fields to pick the tab and the page to fetch. A
 * logged-out user never reaches the presenter and sees only a login tip. A login change or a bus
 * event starts a refresh through the layout.
 */
package com.telrelio.modules.discovery.business.pages

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.discovery.professor.DiscoveryFollowPresenter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.itemdecoration.RvMiddleItemGap
import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshAdapter
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.discovery.business.vhs.VNewFollowArticlePresenter
import com.telrelio.modules.home.business.maintab.tabv.page.home.vhs.LzcArticlePresenter
import com.telrelio.modules.home.business.maintab.tabv.page.home.vhs.RecArticlePresenter
import com.telrelio.modules.mine.business.login.UserLoginActivity
import com.telrelio.modules.mine.service.LoginObserverAdapter
import com.telrelio.modules.mine.service.UserLoginManager
import kotlinx.android.synthetic.main.discovery_page_follow_fragment_layout.*
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.util.Collections

class DiscoveryPageFollowFragment : BaseFragment(), DiscoveryListCallback {

    private var presenter: DiscoveryFollowPresenter? = null
    private var adapter: BaseSelfRefreshAdapter? = null
    /**
     * Tab sent to the presenter: 1 for the user tab, 2 for the article tab.
     */
    private var pageType = 1
    /**
     * Set just before each loadData call: false asks for a first page, true appends the next one.
     */
    private var loadMore = true

    // Shown to users who are not logged in; tapping it opens the login screen
    private val emptyItem =
        EmptyStates.tipEmpty(isWhite = true, onClick = { _: View ->
            UserLoginActivity.launcher.default()
        })

    override fun getLayoutId(): Int = R.layout.discovery_page_follow_fragment_layout

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        vPageFollowRadioGroup.setOnCheckedChangeListener { group, i ->
            onTabChanged(
                group,
                i
            )
        }
        // A true value moves to the article tab; if it is already checked the list is refreshed
        // directly, otherwise checking the button fires onTabChanged, which does the load.
        LiveEventBus.get("v_follow_article", Boolean::class.java).observe(this) {
            onShowArticleChanged(
                it
            )
        }
        LiveEventBus.get("v_follow_icon", Boolean::class.java)
            .observe(this) { onFollowIconChanged(it) }

        // Any login change, in or out, refreshes the list, so logging out swaps the feed for the
        // login tip.
        UserLoginManager.getInstance().bindObserver(this, object : LoginObserverAdapter() {
            override fun onLoginStateChanged(loggedIn: Boolean) {
                super.onLoginStateChanged(loggedIn)
                vPageFollowSmart.autoRefresh()
            }
        })
        adapter = CommonSelfRefreshAdapter()
        vPageFollowRecyclerView.layoutManager = LinearLayoutManager(context)
        vPageFollowRecyclerView.addItemDecoration(
            RvMiddleItemGap(DpiUtil.dp2px(0.5f), false, Color.parseColor("#eeeeee"))
        )
        vPageFollowRecyclerView.adapter = adapter
        presenter = DiscoveryFollowPresenter()
        // The presenter reports results to this fragment's onDataLoaded and onMoreLoaded
        // callbacks.
        presenter?.attachView(this)
        vPageFollowSmart.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadMore = false
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMore = true
                loadData()
            }
        })
        // The first load goes through the layout's onRefresh, so it runs with loadMore false.
        vPageFollowSmart.autoRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching stops the presenter from calling back into a destroyed fragment.
        presenter?.detachView()
    }

    private fun onTabChanged(group: RadioGroup, checkedId: Int) {
        // 如果正在刷新，则先忽略掉切换事件
        if (vPageFollowSmart.state != RefreshState.None) return
        // Clears a no-more-data mark left by the previous tab, so pull-up works again on the new
        // one.
        vPageFollowSmart.setNoMoreData(false)
        if (checkedId == R.id.vPageFollowRadioUser) {
            pageType = 1
            loadMore = false
            loadData()
        } else if (checkedId == R.id.vPageFollowRadioArticle) {
            pageType = 2
            loadMore = false
            loadData()
        }
    }

    private fun onShowArticleChanged(showArticle: Boolean) {
        if (showArticle) {
            val checkedId = vPageFollowRadioGroup.checkedRadioButtonId
            if (checkedId == R.id.vPageFollowRadioArticle) {
                vPageFollowSmart.autoRefresh()
            } else {
                vPageFollowRadioArticle.isChecked = true
            }
        }
    }

    private fun onFollowIconChanged(show: Boolean) {
        if (show) {
            val checkedId = vPageFollowRadioGroup.checkedRadioButtonId
            if (checkedId == R.id.vPageFollowRadioArticle) {
                // The banner is inserted only when the top row is an article row, so a repeated
                // event adds no second banner and an empty-state list gets none.
                val item = adapter?.getItem(0)
                if (item is RecArticlePresenter || item is LzcArticlePresenter) {
                    adapter?.insert(0, VNewFollowArticlePresenter())
                    vPageFollowRecyclerView.scrollToPosition(0)
                }
            }
        }
    }

    private fun loadData() {
        if (!UserLoginManager.getInstance().isLoggedIn) {
            // A pull-up while logged out would otherwise keep its footer spinning; onDataLoaded
            // then ends the refresh and resets the list to the single login tip.
            if (loadMore) vPageFollowSmart.finishLoadMore()
            onDataLoaded(Collections.singletonList(emptyItem))
            return
        }
        // Example: a pull-up on the article tab sends (false, 2), meaning not a first page,
        // article tab.
        presenter?.loadData(!loadMore, pageType)
    }

    override fun onDataLoaded(list: List<Any>?) {
        // Returns at once when the base fragment reports an unsafe state, leaving the views
        // untouched.
        if (isUnSafeState) return
        vPageFollowSmart.finishRefresh()
        // A null or empty first page blocks further pull-ups and shows a generic empty row in
        // place of the feed.
        if (list.isNullOrEmpty()) {
            vPageFollowSmart.setNoMoreData(true)
            adapter?.setDataList(Collections.singletonList(EmptyStates.emptyState(true)))
        } else {
            adapter?.setDataList(list)
        }
    }

    override fun onMoreLoaded(list: List<Any>?) {
        if (isUnSafeState) return
        if (list.isNullOrEmpty()) {
            // An empty next page ends loading and blocks further pull-ups; rows already shown are
            // kept.
            vPageFollowSmart.finishLoadMoreWithNoMoreData()
        } else {
            vPageFollowSmart.finishLoadMore(true)
            adapter?.appendList(list)
        }
    }
}
