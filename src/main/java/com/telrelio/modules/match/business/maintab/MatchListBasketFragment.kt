/*
 * Hosts the basketball match list as four pages (instant, schedule, result, following) in a
 * ViewPager linked to a TabLayout with custom tab views. initAfterCreate builds the pages in that
 * fixed order, binds each to this fragment, and selects the default page. After that, each page
 * change restyles the tabs, flushes the old page's events, starts the new page's, posts a
 * FilterState and logs an analytics event. The interface methods find the visible page through
 * pageAdapter and the pager's current item, then forward the call to it. A badge on
 * focusTargetView shows focus counts received over LiveEventBus.
 */
package com.telrelio.modules.match.business.maintab

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import analytics.AnalyticsTracker

import com.google.android.material.tabs.TabLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.simplecallback.SimpleOnPageChangeListener
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.component.fragment.NoDestroyFragmentPageAdapter
import com.telrelio.modules.businessbase.event.BaseEventParentViewPagerFragment
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.match.business.basket.list.pages.base.ABasketListBasketPageFragment
import com.telrelio.modules.match.business.basket.list.pages.following.BasketFollowingListFragment
import com.telrelio.modules.match.business.basket.list.pages.instant.BasketInstantListFragment
import com.telrelio.modules.match.business.basket.list.pages.result.BasketResultListFragment
import com.telrelio.modules.match.business.basket.list.pages.schedule.BasketScheduleListFragment
import com.telrelio.modules.match.business.matchcommon.setting.MatchFilterCache

import kotlinx.android.synthetic.main.match_list_tab_fragment.view.*

import app.ui.ObjectFilter

import q.rorbin.badgeview.QBadgeView

/***
  篮球赛事列表顶级tab
 */
class MatchListBasketFragment : BaseEventParentViewPagerFragment(), HotMatchActions,
    ObjectFilter {

    /**
     * Positions 0 to 3 follow the order pages are added in initAfterCreate, and the tab labels and
     * analytics names assume that order.
     */
    private var pageAdapter: NoDestroyFragmentPageAdapter? = null

    /**
     * Last page chosen by the user; it starts at 0, so the instant page is the default in
     * initAfterCreate.
     */
    private var pageIndex = 0

    // 即时
    private var instantFragment: Fragment? = null

    // 赛程
    private var scheduleFragment: Fragment? = null

    // 赛果
    private var resultFragment: Fragment? = null

    // 关注
    private var followingFragment: Fragment? = null

    /**
     * Reads MainSpManager's prefs when the fragment is built; the value is thrown away, so only
     * the side effect of the access counts.
     */
    init {
        MainSpManager.instanceLazy.prefs
    }

    /**
     * 关注数量角标
     */
    private val focusBadge by lazy { QBadgeView(context) }

    // 当前球圈
    private val sportType = "basketball"

    // 0 - 篮球
    private val badgeCounts = arrayOf(0, 0)

    // 当前选中的位置
    private var selectedTab = -1

    /**
     * 将顶部tab布局交给当前页面
     */
    override fun reload() {
        // Returns early when there is no view; only pages that extend
        // ABasketListBasketPageFragment get the top tab layout as their header.
        view?.matchTopTabPages ?: return
        val pageFragment = pageAdapter?.getItem(view!!.matchTopTabPages.currentItem)
        if (pageFragment is ABasketListBasketPageFragment) {
            val tabLayout: View = view!!.matchTopTabLayout
            pageFragment.bindHeaderView(tabLayout)
        }
    }

    override fun setLoading(isLoading: Boolean) {
        // Unlike reload, this uses view!! with no guard, so it must only be called while the
        // fragment view exists.
        val pageFragment = pageAdapter?.getItem(view!!.matchTopTabPages.currentItem)
        if (pageFragment is ABasketListBasketPageFragment) {
            pageFragment.setRefreshing(isLoading)
        }
    }

    /**
     * 是否是当前处理对象
     */
    override fun accept(page: Any): Boolean {
        // Compares the argument with the visible page; with no adapter dataPage is null, so a
        // non-null page is never accepted.
        val dataPage = pageAdapter?.getItem(
            view!!.matchTopTabPages.currentItem
        )
        return page == dataPage
    }

    override fun clearItems() {
        view?.matchTopTabPages ?: return

        // The following page posts a single false, and the other basket pages post true, false,
        // false, the same as in onPageSelected.
        val pageFragment = pageAdapter?.getItem(view!!.matchTopTabPages.currentItem)
        if (pageFragment is BasketFollowingListFragment) {
            FilterState.post2(false)
        } else if (pageFragment is ABasketListBasketPageFragment) {
            FilterState.post2(true, false, false)
        }
    }

    override fun setEnabled(isEnable: Boolean) {
        // isEnable is passed on to the visible page's setLoading.
        val pageFragment = pageAdapter?.getItem(view!!.matchTopTabPages.currentItem)
        if (pageFragment is ABasketListBasketPageFragment) {
            pageFragment.setLoading(isEnable)
        }
    }

    override fun setRefreshing(isRefresh: Boolean) {

    }


    override fun onPause2() {
    }

    override fun onResume2() {
    }

    override fun release() {
    }

    /**
     * 更新tab显示
     */
    private fun updateTabView(
        context: Context,
        text: String,
        tab: TabLayout.Tab?,
        tabSelected: Boolean
    ) {
        tab?.run {
            val layoutId = R.layout.match_list_tab_item_layout
            // Inflates the custom layout only when the tab has none, so later calls restyle the
            // same view.
            customView ?: setCustomView(layoutId)
            customView?.findViewById<TextView>(R.id.matchTabText)?.run {
                val blackColor = ContextCompat.getColor(context, R.color.c_666666)
                val blueColor = ContextCompat.getColor(context, R.color.c_1678FC)
                // A selected tab gets blue bold text; every other tab gets gray regular text.
                if (tabSelected) {
                    setTextColor(blueColor)
                    setTypeface(Typeface.DEFAULT_BOLD)
                } else {
                    setTextColor(blackColor)
                    setTypeface(Typeface.DEFAULT)
                }
                setText(text)
            }
            customView?.findViewById<View>(R.id.matchTabLine)
                ?.run {
                    // The underline shows only on the selected tab.
                    if (tabSelected) {
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
        }
    }

    /**
     * 添加tab
     */
    private fun addTabs(layout: TabLayout?) {
        // Adds one empty tab per page; a null layout is ignored.
        layout ?: return
        for (i in 0..3) {
            layout.addTab(layout.newTab())
        }
    }

    /**
     * 更新关注
     */
    private fun updateFocusBadge(focusCount: HotMatchFloatInfo) {
        // A null count is treated as 0. The title "basketball" fills slot 0 and any other title
        // fills slot 1.
        val count = focusCount.count ?: 0
        // 0 - 篮球
        if(focusCount.title == "basketball") {
            badgeCounts[0] = count
        } else {
            badgeCounts[1] = count
        }
        // A negative count is still stored in badgeCounts, but the badge is not refreshed.
        if (count < 0) return
        // sportType is a fixed "basketball", so the badge always shows slot 0. For example, a
        // "football" event with count 3 sets badgeCounts[1] to 3 and redisplays slot 0.
        if (sportType == "basketball") {
            focusBadge.setBadgeNumber(badgeCounts[0])
        } else {
            focusBadge.setBadgeNumber(badgeCounts[1])
        }
    }

    /**
     * 选择子界面
     */
    private fun selectTab(pos: Int, flush: Boolean) {
        // The old page is flushed only when flush is true and a tab was already selected
        // (selectedTab starts at -1); the first call in initAfterCreate passes false.
        if (selectedTab >= 0) {
            if (flush) {
                val pageFragment = getChildFragment(selectedTab)
                pageFragment?.flushEvent(true)
            }
        }

        // 设置当前选中tab
        selectedTab = pos

        // The new page's startEvent is called even when pos equals the old selection.
        val pageFragment = getChildFragment(pos)
        pageFragment?.startEvent(true)

        // 根据当前默认选中，设置选中的效果
        val context: Context = view!!.matchTopTabLayout.context
        // All four tabs are restyled, and only the one whose index equals pos looks selected; for
        // example, pos 2 highlights 赛果.
        updateTabView(context, "即时", view?.matchTopTabLayout?.getTabAt(0), pos == 0)
        updateTabView(context, "赛程", view?.matchTopTabLayout?.getTabAt(1), pos == 1)
        updateTabView(context, "赛果", view?.matchTopTabLayout?.getTabAt(2), pos == 2)
        updateTabView(context, "关注", view?.matchTopTabLayout?.getTabAt(3), pos == 3)
    }

    override fun getLayoutId(): Int {
        return R.layout.match_list_tab_fragment
    }

    /**
     * Order matters: tabs are added, pages are built and bound, the adapter is set, the page
     * listener is attached, the tab layout is linked to the pager, and then the default page is
     * selected.
     */
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        addTabs(view?.matchTopTabLayout)
        val dataFragments = ArrayList<Fragment>()


        // The as? cast passes sportType and this fragment only to pages that extend
        // ABasketListBasketPageFragment.
        instantFragment = BasketInstantListFragment().apply {
            (this as? ABasketListBasketPageFragment)?.setMatchBasketType(sportType, this@MatchListBasketFragment)
        }
        dataFragments.add(instantFragment!!)

        scheduleFragment = BasketScheduleListFragment().apply {
            (this as? ABasketListBasketPageFragment)?.setMatchBasketType(sportType, this@MatchListBasketFragment)
        }
        dataFragments.add(scheduleFragment!!)

        resultFragment = BasketResultListFragment().apply {
            (this as? ABasketListBasketPageFragment)?.setMatchBasketType(sportType, this@MatchListBasketFragment)
        }
        dataFragments.add(resultFragment!!)

        followingFragment = BasketFollowingListFragment().apply {
            (this as? ABasketListBasketPageFragment)?.setMatchBasketType(sportType, this@MatchListBasketFragment)
        }
        dataFragments.add(followingFragment!!)

        // The adapter receives the four pages in the order 即时, 赛程, 赛果, 关注.
        pageAdapter = NoDestroyFragmentPageAdapter(childFragmentManager, dataFragments)
        view!!.matchTopTabPages.adapter = pageAdapter

        view!!.matchTopTabPages.addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            // Records the position so pageIndex follows the user's choice, then restyles tabs and
            // flushes the old page's events.
            override fun onPageSelected(position: Int) {
                pageIndex = position
                selectTab(position, true)

                val pageFragment = pageAdapter?.getItem(position)
                // Pages that are not basket list pages skip both the filter post and the analytics
                // event.
                if (pageFragment !is ABasketListBasketPageFragment) return
                if (pageFragment is BasketFollowingListFragment) {
                    FilterState.post2(false)
                } else {
                    FilterState.post2(
                        true,
                        false,
                        false
                    )
                }
                // 统计tab切换
                val eventMap: MutableMap<String, String> = HashMap()
                // Only positions 0 to 3 set a tab name; any other position logs an empty map.
                when (position) {
                    0 -> {
                        eventMap["tab"] = "即时"
                    }
                    1 -> {
                        eventMap["tab"] = "赛程"
                    }
                    2 -> {
                        eventMap["tab"] = "赛果"
                    }
                    3 -> {
                        eventMap["tab"] = "关注"
                    }
                }
                AnalyticsTracker.onEvent("vzhan_basket_tab_switch", eventMap)

            }
        })

        view!!.matchTopTabLayout.apply {
            // With autoRefresh set to false, the tab layout does not repopulate when the adapter's
            // data changes.
            setupWithViewPager(view?.matchTopTabPages, false)
        }

        // A limit of 4 is more than the three other pages, so every page stays alive beside the
        // visible one.
        view!!.matchTopTabPages.offscreenPageLimit = 4

        // When the cached match type equals "2", this posts the same filter state as the
        // non-following pages.
        if (MatchFilterCache.getMatchType() == "2") {
            FilterState.post2(true, false, false)
        }

        // Logs the default 即时 tab once at setup, apart from onPageSelected.
        AnalyticsTracker.onEvent(
            "vzhan_basket_tab_switch", mapOf(
                "tab" to "即时"
            )
        )

        // 设置默认界面
        view!!.matchTopTabPages.apply {
            // pageIndex is shown first and then styled directly by selectTab with flush false,
            // because no earlier page needs flushing.
            currentItem = pageIndex
        }
        selectTab(pageIndex, false)

        view!!.matchSoccerChangeDisplay.apply {
            // This layout's matchSoccerChangeDisplay view stays hidden on the basketball list.
            visibility = View.GONE
        }

        // 焦点变化
        LiveEventBus.get("basket_focus_change_key", HotMatchFloatInfo::class.java)
            .observe(this) {
                updateFocusBadge(it)
            }

        // Accessing focusBadge here creates it with the current context at the latest, then styles
        // it and binds it to focusTargetView.
        focusBadge.apply {
            setBadgeTextSize(10f, true)
            setBadgeTextColor(Color.parseColor("#FFFFFF"))
            setExactMode(true)
            setBadgeBackgroundColor(ColorUtils.getColorInt(R.color.c_E2282D))
            bindTarget(this@MatchListBasketFragment.view?.focusTargetView)
        }

    }


    /**
     * Reapplies the stored basketball count whenever the fragment is shown or hidden, so the badge
     * matches badgeCounts.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (sportType == "basketball") {
            focusBadge.setBadgeNumber(badgeCounts[0])
        } else {
            focusBadge.setBadgeNumber(badgeCounts[1])
        }
    }

    /**
     * Returns null when the fragment has no view.
     */
    override fun getViewPager(): ViewPager? {
        return view?.matchTopTabPages
    }
}
