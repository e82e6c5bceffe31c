/*
 * Builds a four-page match list in a ViewPager tied to a TabLayout with custom tab views, and
 * forwards the HotMatchActions calls to whichever page is current. initAfterCreate must run first:
 * it creates the pages and the adapter, and wires the event-bus observers and click listeners.
 * Until then every forwarding method returns early or returns false. Goal changes from
 * SoccerLiveStateManager are queued in a GoalPushDelayer and shown one at a time. A badge count
 * per category is kept in badgeCounts. A display mode stored under the preference key
 * "soccer_list_display_mode" is read and flipped by three methods that share that key. A trace
 * overlay is faded in and out in response to bus events.
 */
package com.telrelio.modules.match.business.maintab

import analytics.AnalyticsTracker
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.simplecallback.SimpleAnimatorLisenter
import com.telrelio.core.view.simplecallback.SimpleOnPageChangeListener
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.component.fragment.NoDestroyFragmentPageAdapter
import com.telrelio.modules.businessbase.event.BaseEventParentViewPagerFragment
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.match.business.maintab.common.SoccerDisplayMode
import com.telrelio.modules.match.business.matchcommon.setting.MatchFilterCache
import com.telrelio.modules.match.business.matchcommon.setting.MatchSettingManager
import com.telrelio.modules.match.business.soccer.list.pages.base.ATorbeTorBasketPageFragment
import com.telrelio.modules.match.business.soccer.list.pages.following.SoccerFollowingListFragment
import com.telrelio.modules.match.business.soccer.list.pages.instant.SoccerInstantListFragment
import com.telrelio.modules.match.business.soccer.list.pages.result.SoccerResultListFragment
import com.telrelio.modules.match.business.soccer.list.pages.schedule.SoccerScheduleListFragment
import com.telrelio.modules.match.business.soccer.manager.GoalChange
import com.telrelio.modules.match.business.soccer.manager.LiveStateListener
import com.telrelio.modules.match.business.soccer.manager.SoccerLiveStateManager
import app.dialog.GoalPushDelayer
import app.ui.ObjectFilter
import q.rorbin.badgeview.QBadgeView

class MatchListFragment : BaseEventParentViewPagerFragment(), HotMatchActions, ObjectFilter {

    private val spManager = MainSpManager.instance.getPrefs()

    /**
     * Assigned once in initAfterCreate; the adapter holds them in the order instant, schedule,
     * result, following, which is also tab index 0 to 3.
     */
    private var instantFragment: Fragment? = null
    private var scheduleFragment: Fragment? = null
    private var resultFragment: Fragment? = null
    private var followingFragment: Fragment? = null

    /**
     * Null until initAfterCreate builds it; the forwarding methods treat null as having no current
     * page.
     */
    private var adapter: NoDestroyFragmentPageAdapter? = null
    /**
     * Written by onPageSelected and used as the pager's starting item in initAfterCreate; starts
     * at 0, the instant page.
     */
    private var currentPage: Int = 0
    /**
     * Visibility of the display-mode toggle as decided in initAfterCreate; showTraceView forces
     * the toggle to GONE and hideTraceView puts this value back.
     */
    private var displayVisibility: Int = 0
    /**
     * Created on first use with the fragment's context; the first use is in initAfterCreate, after
     * the view exists.
     */
    private val focusBadgeView by lazy {
        QBadgeView(context)
    }
    /**
     * Queues goal changes and shows them one by one; setRefreshing(true) clears its popups.
     */
    private val liveStateObserver = GoalPushDelayer(this)
    // 记录当前类型
    private var category = "football"
    // 记录各类型的小角标数字
    private var badgeCounts: Array<Int> = arrayOf(0, 0)

    /**
     * Inflates the tab's custom view only on the first call for that tab, then restyles it.
     * Selected means colour c_1678FC, bold text and a visible underline; unselected means
     * c_666666, normal text and an underline set to GONE. A null tab does nothing.
     */
    private fun setTabStyle(
        context: Context,
        tabName: String,
        tab: TabLayout.Tab?,
        select: Boolean
    ) {
        tab?.let {
            if (tab.customView == null) {
                tab.setCustomView(R.layout.match_list_tab_item_layout)
            }

            tab.customView?.findViewById<TextView>(R.id.matchTabText)?.apply {
                val gNormalColor = ContextCompat.getColor(context, R.color.c_666666)
                val gSelectedColor = ContextCompat.getColor(context, R.color.c_1678FC)

                if (select) {
                    setTextColor(gSelectedColor)
                    setTypeface(Typeface.DEFAULT_BOLD)
                } else {
                    setTextColor(gNormalColor)
                    setTypeface(Typeface.DEFAULT)
                }
                text = tabName
            }

            tab.customView?.findViewById<View>(R.id.matchTabLine)?.apply{
                if (select){
                    visibility = View.VISIBLE
                }else{
                    visibility = View.GONE
                }
            }
        }

    }

    /**
     * Appends four blank tabs, because 0..3 is inclusive; their labels and styles are set later by
     * selectTab.
     */
    private fun addTabs(layout: TabLayout?) {
        layout ?: return

        for (i in 0..3) {
            val tab = layout.newTab()
            layout.addTab(tab)
        }
    }

    @JvmName("focusBadgeViewOf")
    private fun getFocusBadgeView(): QBadgeView {
        return focusBadgeView
    }

    /**
     * First puts the toggle back to its saved visibility, then fades the overlay from alpha 1 to 0
     * over 200 ms. The overlay is set to GONE only when the fade ends, so it stays visible while
     * it fades.
     */
    private fun hideTraceView() {
        view?.findViewById<TextView>(R.id.matchSoccerChangeDisplay)!!.visibility = displayVisibility

        val frameAnim = ObjectAnimator.ofFloat(
            view?.findViewById<View>(R.id.traceListFrameView),
            "alpha",
            1.0f, 0.0f
        )
        frameAnim.addListener(object : SimpleAnimatorLisenter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                view?.findViewById<View>(R.id.traceListFrameView)?.visibility = View.GONE
            }
        })
        frameAnim.setDuration(200).start()
    }

    /**
     * Reads the stored mode, which falls back to MODE_DEFAULT when nothing is stored, and flips
     * it. For example, a stored MODE_DEFAULT value becomes MODE_INDEX and the label shows
     * MODE_INDEX.valueName. Any other stored value becomes MODE_DEFAULT. The label is updated
     * before the new mode is saved.
     */
    private fun switchDisplayMode() {
        val mode = MainSpManager.instance.getPrefs().getNormalType(
            "soccer_list_display_mode",
            String::class.java,
            SoccerDisplayMode.MODE_DEFAULT.value
        )

        val toMode =
            if (mode == SoccerDisplayMode.MODE_DEFAULT.value) SoccerDisplayMode.MODE_INDEX else SoccerDisplayMode.MODE_DEFAULT
        view?.findViewById<TextView>(R.id.matchSoccerChangeDisplay)!!.text = toMode.valueName
        MainSpManager.instance.getPrefs().saveParam(
            "soccer_list_display_mode",
            toMode.value,
        )
    }

    /**
     * Picks the toggle label from the stored mode. In default mode the text comes from the
     * index_model field of ConfigDecryptor's result, which may be null. In any other mode it is a
     * fixed literal.
     */
    private fun updateDisplayModeText() {
        val mode = MainSpManager.instance.getPrefs().getNormalType(
            "soccer_list_display_mode",
            String::class.java,
            SoccerDisplayMode.MODE_DEFAULT.value
        )
        if (mode == SoccerDisplayMode.MODE_DEFAULT.value) {
            view?.findViewById<TextView>(R.id.matchSoccerChangeDisplay)!!.setText(
                ConfigDecryptor.getSecretKey()?.index_model
            )
        } else {
            view?.findViewById<TextView>(R.id.matchSoccerChangeDisplay)!!.text = "普通模式"
        }
    }

    /**
     * A title of "football" writes slot 0; any other title, null included, writes slot 1. A null
     * count is stored as 0. The count is stored before the negative check, so a negative value is
     * kept but does not refresh the badge. Example: title "football", count 3, category "football"
     * gives badgeCounts [3, x] and a badge of 3.
     */
    private fun updateFocusBadge(focusCount: HotMatchFloatInfo) {
        val count = focusCount.count ?: 0
        if (focusCount.title == "football") {
            badgeCounts[0] = count
        } else {
            badgeCounts[1] = count
        }
        if (count < 0) return
        if (category == "football"){
            getFocusBadgeView().setBadgeNumber(badgeCounts[0])
        }else{
            getFocusBadgeView().setBadgeNumber(badgeCounts[1])
        }
    }

    /**
     * -1 means nothing is selected yet, so the first selectTab has no old page to flush.
     */
    private var selectedIndex = -1

    /**
     * flushEvent is called on the previously selected page only when notity is true and a page was
     * selected before. startEvent is then called on the new page. All four tabs are restyled so
     * only index n looks selected. initAfterCreate passes false; onPageSelected passes true.
     */
    private fun selectTab(n: Int, notity: Boolean) {
        // 取消选中的 tab
        if (selectedIndex >= 0 && notity) {
            val oldFragment = getChildFragment(selectedIndex)
            oldFragment?.flushEvent(true)
        }

        selectedIndex = n

        // 选中新的
        val newFragment = getChildFragment(n)
        newFragment?.startEvent(true)

        // Requires the view to exist; the !! throws if this is called before the view is created
        // or after it is destroyed.
        val ctx = view?.findViewById<TabLayout>(R.id.matchTopTabLayout)!!.context

        setTabStyle(ctx, "即时", view?.findViewById<TabLayout>(R.id.matchTopTabLayout)?.getTabAt(0), n == 0)
        setTabStyle(ctx, "赛程", view?.findViewById<TabLayout>(R.id.matchTopTabLayout)?.getTabAt(1), n == 1)
        setTabStyle(ctx, "赛果", view?.findViewById<TabLayout>(R.id.matchTopTabLayout)?.getTabAt(2), n == 2)
        setTabStyle(ctx, "关注", view?.findViewById<TabLayout>(R.id.matchTopTabLayout)?.getTabAt(3), n == 3)
    }

    /**
     * Hides the toggle, then fades the overlay from alpha 0 to 1 over 200 ms. The overlay is made
     * VISIBLE when the animation starts so that the fade can be seen.
     */
    private fun showTraceView() {
        view?.findViewById<TextView>(R.id.matchSoccerChangeDisplay)!!.visibility = View.GONE
        val frameAnim = ObjectAnimator.ofFloat(
            view?.findViewById<View>(R.id.traceListFrameView),
            "alpha",
            0.0f, 1.0f
        )
        frameAnim.addListener(object : SimpleAnimatorLisenter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                view?.findViewById<View>(R.id.traceListFrameView)?.visibility = View.VISIBLE
            }
        })
        frameAnim.setDuration(200).start()
    }

    /**
     * Shares its pattern with the forwarding overrides below: find the pager, stop if there is no
     * view, take the adapter's item at currentItem, and act only if it is an
     * ATorbeTorBasketPageFragment. Here the tab layout is passed to the page's bindHeaderView.
     */
    override fun reload() {
        val pager = view?.findViewById<ViewPager>(R.id.matchTopTabPages) ?: return
        val item = adapter?.getItem(pager.currentItem)
        (item as? ATorbeTorBasketPageFragment)?.bindHeaderView(
            view?.findViewById<View>(R.id.matchTopTabLayout)!!
        )
    }

    override fun setLoading(loading: Boolean) {
        val pager = view?.findViewById<ViewPager>(R.id.matchTopTabPages) ?: return
        val item = adapter?.getItem(pager.currentItem)
        (item as? ATorbeTorBasketPageFragment)?.setRefreshing(loading)
    }

    /**
     * True only when page is the same object as the current pager item, compared with equals.
     * Returns false before the adapter exists. The !! throws if the view is gone but the adapter
     * is set.
     */
    override fun accept(page: Any): Boolean {
       val currentAdapter = adapter ?: return false
       val pager = view?.findViewById<ViewPager>(R.id.matchTopTabPages)

        return page == currentAdapter.getItem(pager!!.currentItem)
    }

    /**
     * Reposts the filter state that matches the current page type, with the same arguments as
     * onPageSelected. For example, the schedule page posts (true, true, false) and the following
     * page posts (false). Any other page type posts nothing.
     */
    override fun clearItems() {
        val pager = view?.findViewById<ViewPager>(R.id.matchTopTabPages) ?: return
        val item = adapter?.getItem(pager.currentItem)
        when (item) {
            is SoccerInstantListFragment -> {
                FilterState.post2(true, true, true)
            }
            is SoccerScheduleListFragment -> {
                FilterState.post2(true, true, false)
            }
            is SoccerResultListFragment -> {
                FilterState.post2(true, true, false)
            }
            is SoccerFollowingListFragment -> {
                FilterState.post2(false)
            }
        }
    }

    override fun onPause2() {
        val pager = view?.findViewById<ViewPager>(R.id.matchTopTabPages) ?: return
        val item = adapter?.getItem(pager.currentItem)
        (item as? ATorbeTorBasketPageFragment)?.hideEmpty()
    }

    override fun onResume2() {
        val pager = view?.findViewById<ViewPager>(R.id.matchTopTabPages) ?: return
        val item = adapter?.getItem(pager.currentItem)
        (item as? ATorbeTorBasketPageFragment)?.showEmpty()
    }

    /**
     * Only true clears the pending goal popups; false does nothing.
     */
    override fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            liveStateObserver.clearPopups()
        }
    }

    override fun release() {
        val pager = view?.findViewById<ViewPager>(R.id.matchTopTabPages) ?: return
        val item = adapter?.getItem(pager.currentItem)
        (item as? ATorbeTorBasketPageFragment)?.showError()
    }

    override fun setEnabled(enabled: Boolean) {
        val pager = view?.findViewById<ViewPager>(R.id.matchTopTabPages) ?: return
        val item = adapter?.getItem(pager.currentItem)
        (item as? ATorbeTorBasketPageFragment)?.setLoading(enabled)
    }

    override fun getLayoutId(): Int {
        return R.layout.match_list_tab_fragment
    }

    /**
     * Order matters here. The live-state callback is registered first, then the tabs, pages and
     * adapter, then the pager listener and tab link, then the starting selection, the display
     * toggle, the bus observers and the badge.
     */
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        SoccerLiveStateManager.instance.bindCallback(
            this,
            object : LiveStateListener {
                override fun onLiveStateChanged(states: MutableList<GoalChange>) {
                    // When displayRange is 0, changes that arrive while the parent fragment is not
                    // visible are dropped. Any other value delivers them even when it is hidden.
                    val isVisible = parentFragment?.isVisible ?: false
                    if (MatchSettingManager.instance.getSoccerSetting()?.displayRange == 0) {
                        if (isVisible.not()) {
                            return
                        }
                    }

                    // A batch is also dropped while isUnSafeState() is true or when there is no
                    // context. Otherwise every change is queued, and one popup is shown if any
                    // task is pending.
                    if (this@MatchListFragment.isUnSafeState()) return
                    if (context == null) return

                    for (state in states) {
                        liveStateObserver.enqueueTask(state)
                    }
                    if (liveStateObserver.hasPendingTasks()) {
                        liveStateObserver.showNextTask()
                    }
                }
            }
        )

        addTabs(view?.findViewById<TabLayout>(R.id.matchTopTabLayout))

        // The insertion order fixes each page's index, and selectTab, the analytics labels and the
        // tab styling all rely on that index.
        val fragments = mutableListOf<Fragment>().apply {
            instantFragment = SoccerInstantListFragment();
            (instantFragment as? ATorbeTorBasketPageFragment)?.setMatchType(category, this@MatchListFragment)
            add(instantFragment!!)
            scheduleFragment = SoccerScheduleListFragment()
            (scheduleFragment as? ATorbeTorBasketPageFragment)?.setMatchType(category, this@MatchListFragment)
            add(scheduleFragment!!)
            resultFragment = SoccerResultListFragment()
            (resultFragment as? ATorbeTorBasketPageFragment)?.setMatchType(category, this@MatchListFragment)
            add(resultFragment!!)
            followingFragment = SoccerFollowingListFragment()
            (followingFragment as? ATorbeTorBasketPageFragment)?.setMatchType(category, this@MatchListFragment)
            add(followingFragment!!)
        }

        adapter = NoDestroyFragmentPageAdapter(
            childFragmentManager,
            fragments
        )

        view?.findViewById<ViewPager>(R.id.matchTopTabPages)!!.adapter = adapter!!

        view?.findViewById<ViewPager>(R.id.matchTopTabPages)!!
            .addOnPageChangeListener(object : SimpleOnPageChangeListener() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // Posts the same event that a tap on the trace overlay posts, on every scroll
                    // callback while page 0 is the left page on screen.
                    if (position == 0) {
                        LiveEventBus.get<Any>("trace_gray_view_click").post(Any())
                    }
                }

                // Records the page and switches the event tracking and tab styling. It then posts
                // the filter state for the page type; the result page also posts
                // "change_page_to_football_result". Finally it reports the tab label.
                override fun onPageSelected(position: Int) {
                    currentPage = position

                    selectTab(position, true)

                    val fragment = adapter?.getItem(position)

                    val basket = fragment as? ATorbeTorBasketPageFragment ?: return

                    when (basket) {
                        is SoccerInstantListFragment -> {
                            FilterState.post2(true, true, true)
                        }
                        is SoccerScheduleListFragment -> {
                            FilterState.post2(true, true, false)
                        }
                        is SoccerResultListFragment -> {
                            FilterState.post2(true, true, false)
                            LiveEventBus.get<Any>("change_page_to_football_result").post(Any())
                        }
                        is SoccerFollowingListFragment -> {
                            FilterState.post2(false)
                        }
                    }

                    val map = mutableMapOf<String, String>().apply {
                        // Any position above 2 maps to the fourth label.
                        when (position) {
                            0 -> put("tab", "即时")
                            1 -> put("tab", "赛程")
                            2 -> put("tab", "赛果")
                            else -> put("tab", "关注")
                        }
                    }

                    AnalyticsTracker.report("vzhan_soccer_tab_switch", map)
                }
            })

        view?.findViewById<TabLayout>(R.id.matchTopTabLayout)!!
            .setupWithViewPager(view?.findViewById<ViewPager>(R.id.matchTopTabPages), false)
        // With only four pages, a limit of 4 keeps every other page alive and none is destroyed
        // while swiping.
        view?.findViewById<ViewPager>(R.id.matchTopTabPages)!!.offscreenPageLimit = 4

        // When MatchFilterCache reports type "1", the instant page's filter state (true, true,
        // true) is posted at startup.
        if (MatchFilterCache.getMatchType() == "1") {
            FilterState.post2(true, true, true)
        }

        AnalyticsTracker.report(
            "vzhan_soccer_tab_switch", mapOf(
                Pair("tab", "即时")
            )
        )

        // Shows the remembered page, then styles the tabs with notity false so that no earlier
        // page is flushed.
        view?.findViewById<ViewPager>(R.id.matchTopTabPages)!!.setCurrentItem(currentPage)

        selectTab(currentPage, false)

        // Holds "0" when isAboutOdds() hides the toggle or the stored mode is default, and "1"
        // otherwise. The click listener reuses this same map.
        val kv = HashMap<String, String>()
        if (AppConfigManager.instance.isAboutOdds()) {
            view?.findViewById<TextView>(R.id.matchSoccerChangeDisplay)!!.setVisibility(View.GONE)
            kv["click_switch_index_model"] = "0"
        } else {
            view?.findViewById<TextView>(R.id.matchSoccerChangeDisplay)!!.setVisibility(View.VISIBLE)
            val mode = MainSpManager.instance.getPrefs().getNormalType(
                "soccer_list_display_mode",
                String::class.java,
                SoccerDisplayMode.MODE_DEFAULT.value
            )
            if (mode == SoccerDisplayMode.MODE_DEFAULT.value) {
                kv["click_switch_index_model"] = "0"
            } else {
                kv["click_switch_index_model"] = "1"
            }

            updateDisplayModeText()
            // A tap flips the stored mode and then posts "change_soccer_list_display". This
            // fragment observes that event and refreshes the label through updateDisplayModeText.
            view?.findViewById<View>(R.id.matchSoccerChangeDisplay)!!.setIntervalClickListener {
                onChangeDisplayClick()
                LiveEventBus.get<Any>("change_soccer_list_display").post("")
                AnalyticsTracker.report("vzhan_match_page_click", kv)
            }
        }

        // Read after the branch above, so hideTraceView restores GONE or VISIBLE exactly as it was
        // set here.
        displayVisibility = view?.findViewById<TextView>(R.id.matchSoccerChangeDisplay)!!.visibility

        AnalyticsTracker.report("vzhan_match_page_click", kv)

        LiveEventBus.get<Any>("change_soccer_list_display")
            .observe(this, Observer {
                onDisplayModeChanged()
            })

        LiveEventBus.get("soccer_focus_change_key", HotMatchFloatInfo::class.java)
            .observe(this, Observer {
                onFocusCountChanged(it)
            })

        // Any value other than View.VISIBLE, null included, fades the overlay out.
        LiveEventBus.get("trace_view_visible_change", Int::class.java)
            .observe(this, Observer {
                onTraceVisibleChanged(it)
            })

        // 关注角标
        getFocusBadgeView().apply {
            setBadgeTextSize(10f, true)
            setBadgeTextColor(Color.parseColor("#FFFFFF"))
            setExactMode(true)
            setBadgeBackgroundColor(ColorUtils.getColorInt(R.color.c_E2282D))
            bindTarget(this@MatchListFragment.view?.findViewById<View>(R.id.focusTargetView))
        }

        // A tap on the overlay posts the same event that scrolling on page 0 posts.
        view?.findViewById<View>(R.id.traceListFrameView)!!.setIntervalClickListener {
            LiveEventBus.get<Any>("trace_gray_view_click").post(Any())
        }
    }

    private fun onDisplayModeChanged(){
        updateDisplayModeText()
    }

    private fun onFocusCountChanged(focusCount: HotMatchFloatInfo){
        updateFocusBadge(focusCount)
    }

    private fun onTraceVisibleChanged(it: Int?){
        if (it == null || it != View.VISIBLE) {
            hideTraceView()
        } else {
            showTraceView()
        }
    }

    /**
     * Each show or hide reapplies the stored count for the current category, so the badge matches
     * counts that arrived while hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // 同步关注角标
        if(category == "football"){
            getFocusBadgeView().setBadgeNumber(badgeCounts[0])
        }else{
            getFocusBadgeView().setBadgeNumber(badgeCounts[1])
        }
    }

    /**
     * Returns null before the view is created or after it is destroyed.
     */
    override fun getViewPager(): ViewPager? {
        return view?.findViewById(R.id.matchTopTabPages)
    }

    private fun onChangeDisplayClick(){
        switchDisplayMode()
    }
}
