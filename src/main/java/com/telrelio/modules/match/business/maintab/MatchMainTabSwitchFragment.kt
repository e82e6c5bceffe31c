/*
 * Hosts the match-list pages (hot, soccer, basketball and the two "ele" variants) as child
 * fragments and switches between them from three inputs: the top SegmentTabLayout, the last match
 * type saved in MatchFilterCache, and sticky MATCH_TYPE events from LiveEventBus. Every switch
 * goes through switchTab, which hides the other pages, shows the target, records it in
 * currentFragment and updates the toolbar buttons. The settings, search and filter buttons all
 * read currentFragment to decide what to open or which preference key to use. The filter pop-up
 * loads and saves a FloatFilterCache per sport and per inner page index, and calls HotMatchActions
 * on the shown page.
 */
package com.telrelio.modules.match.business.maintab

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.component.fragment.FragmentUtil
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.simplecallback.SimpleAnimatorLisenter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventFragment
import com.telrelio.modules.businessbase.event.BaseEventParentViewPagerFragment
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.match.business.matchcommon.search.MatchSearchActivity
import com.telrelio.modules.match.business.matchcommon.setting.MatchFilterCache
import com.telrelio.modules.match.business.matchcommon.setting.MatchSettingActivity
import com.telrelio.modules.match.business.soccer.model.MatchConfigCategoryResponse
import analytics.AnalyticsTracker

/**
 * Keeps every created page in a field for the life of the view, so switching only hides and shows
 * pages and never recreates them.
 */
class MatchMainTabSwitchFragment : BaseEventFragment() {
    private var soccerFragment: Fragment? = null
    private var basketballFragment: Fragment? = null
    private var eleSoccerFragment: Fragment? = null
    private var eleBasketballFragment: Fragment? = null
    private var hotMatchFragment: Fragment? = null
    /**
     * The page now shown; switchTab compares it by reference to skip repeated switches, and other
     * handlers read its tag to tell which sport is active.
     */
    private var currentFragment: Fragment? = null
    /**
     * The most recent trace fade animator, so a finished fade-out can tell whether a newer fade
     * has replaced it.
     */
    private var traceAnimator: Animator? = null
    /**
     * Set from FilterState.filterChanged; together with the config flags it decides whether the
     * handicap and score rows appear in the filter pop-up.
     */
    private var scoreFilterAvailable = false
    /**
     * Set from FilterState.filterReset; gates the condition-filter row in the pop-up.
     */
    private var conditionFilterAvailable = false
    private val preferences: PreferencesUtil = MainSpManager.getInstance().prefs

    override fun getLayoutId(): Int {
        return R.layout.match_main_tab_fragment_switch
    }

    /**
     * Builds the pages, sets up the tab bar, picks the starting page, then wires the buttons and
     * the LiveEventBus listeners; the starting switch must come after the tab data is set, because
     * it writes currentTab.
     */
    override fun initAfterCreate(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        initImmersionBar()

        // The sticky observer calls switchTab with the page fields assigned just below; those
        // fields stay null until the assignments run.
        observeMatchType()
        // 初始化 Fragment
        hotMatchFragment =
            childFragmentManager.findFragmentByTag(PAGE_TAG_HOT_MATCH)?: MatchListHotFragment()
        // Each page is first looked up by its tag, so pages that the fragment manager already
        // holds are reused instead of being added a second time under the same tag.
        soccerFragment =
            childFragmentManager.findFragmentByTag(PAGE_TAG_SOCCER)
                ?: MatchListFragment()
        basketballFragment =
            childFragmentManager.findFragmentByTag(PAGE_TAG_BASKET)
                ?: MatchListBasketFragment()
        eleSoccerFragment =
            childFragmentManager.findFragmentByTag(PAGE_TAG_ELE_SOCCER)
                ?: MatchListFragment()
        eleBasketballFragment =
            childFragmentManager.findFragmentByTag(PAGE_TAG_ELE_BASKET)
                ?: MatchListBasketFragment()

        // 设置 SegmentTabLayout 的列表
        val switchLayoutParams = requireView().findViewById<SegmentTabLayout>(R.id.topSwitchFrame).layoutParams
        // With the hot tab the bar has three labels and is 165dp wide; without it, two labels and
        // 110dp, so every tab index below is shifted by one depending on this flag.
        if (AppConfigManager.getInstance().isHotTabShow){
            requireView().findViewById<SegmentTabLayout>(R.id.topSwitchFrame).apply {
                switchLayoutParams.width = DpiUtil.dp2px(165F)
                setTabData(arrayOf(AppConfigManager.getInstance().hotTabName, "足球", "篮球"))

            }
        }else{
            // 设置宽度
            switchLayoutParams.width = DpiUtil.dp2px(110F)
            requireView().findViewById<SegmentTabLayout>(R.id.topSwitchFrame).setTabData( arrayOf("足球", "篮球"))
        }
        // 重新设置布局参数
        requireView().findViewById<SegmentTabLayout>(R.id.topSwitchFrame).layoutParams = switchLayoutParams



        // 设置 tab 选择监听
        requireView().findViewById<SegmentTabLayout>(R.id.topSwitchFrame)
            .setOnTabSelectListener(object : OnTabSelectListener {
                // Maps a tab index to a page: with the hot tab, index 1 is soccer (index 0 without
                // it). Choosing soccer or basketball also saves "1" or "2" as the match type for
                // the next start; choosing the hot tab saves nothing.
                override fun onTabSelect(position: Int) {
                    if (AppConfigManager.getInstance().isHotTabShow){
                        when (position) {
                            0 -> {
                                // 热门比赛
                                switchTab(
                                    hotMatchFragment, basketballFragment, soccerFragment, eleSoccerFragment, eleBasketballFragment, PAGE_TAG_HOT_MATCH
                                )
                            }
                            1 -> {
                                MatchFilterCache.saveMatchType("1")
                                switchTab(
                                    soccerFragment, basketballFragment, eleSoccerFragment, eleBasketballFragment, hotMatchFragment, PAGE_TAG_SOCCER
                                )
                            }
                            2 -> {
                                MatchFilterCache.saveMatchType("2")
                                switchTab(
                                    basketballFragment, soccerFragment, eleSoccerFragment, eleBasketballFragment, hotMatchFragment, PAGE_TAG_BASKET
                                )
                            }
                        }
                    }else{
                        when (position) {
                            0 -> {
                                MatchFilterCache.saveMatchType("1")
                                // 足球赛事
                                switchTab(
                                    soccerFragment, basketballFragment, eleSoccerFragment, eleBasketballFragment, hotMatchFragment, PAGE_TAG_SOCCER
                                )
                            }
                            1 -> {
                                MatchFilterCache.saveMatchType("2")
                                // 篮球赛事
                                switchTab(
                                    basketballFragment, soccerFragment, eleSoccerFragment, eleBasketballFragment, hotMatchFragment, PAGE_TAG_BASKET
                                )
                            }
                        }
                    }


                }

                // Tapping the selected tab again does nothing.
                override fun onTabReselect(position: Int) {
                    // 可选：处理重复点击
                }
            })

        // 默认显示足球比赛
        var matchType = MatchFilterCache.getMatchType()
        // Restores the saved match type on start; "1" gives soccer, "2" basketball, and any other
        // value, including none saved, falls back to soccer. The hot page is never chosen here, so
        // with the hot tab shown the bar starts at index 1 or 2.
        if (AppConfigManager.getInstance().isHotTabShow){

            when (matchType) {
                "1" -> {
                    // 足球赛事
                    switchTab(
                        soccerFragment, basketballFragment, eleSoccerFragment, eleBasketballFragment, hotMatchFragment, PAGE_TAG_SOCCER
                    )
                    // Sets the tab bar to match the page just shown; writing currentTab does not
                    // call onTabSelect, so the page is not switched a second time.
                    requireView().findViewById<SegmentTabLayout>(R.id.topSwitchFrame).currentTab = 1
                }
                "2" -> {
                    // 篮球赛事
                    switchTab(
                        basketballFragment, soccerFragment, eleSoccerFragment, eleBasketballFragment, hotMatchFragment, PAGE_TAG_BASKET
                    )
                    requireView().findViewById<SegmentTabLayout>(R.id.topSwitchFrame).currentTab = 2
                }
                else->{
                    // 足球赛事
                    switchTab(
                        soccerFragment, basketballFragment, eleSoccerFragment, eleBasketballFragment, hotMatchFragment, PAGE_TAG_SOCCER
                    )
                    requireView().findViewById<SegmentTabLayout>(R.id.topSwitchFrame).currentTab = 1
                }
            }
        }else{

            // Without the hot tab the start switch passes no pages to hide and only adds or shows
            // the chosen one.
            when (matchType) {
                "1" -> {
                    // 足球赛事
                    switchTab(
                        soccerFragment, null, null, null, null, PAGE_TAG_SOCCER
                    )
                    requireView().findViewById<SegmentTabLayout>(R.id.topSwitchFrame).currentTab = 0

                }
                "2" -> {
                    // 篮球赛事
                    switchTab(
                        basketballFragment, null, null, null, null, PAGE_TAG_BASKET
                    )
                    requireView().findViewById<SegmentTabLayout>(R.id.topSwitchFrame).currentTab = 1

                }

                else->{
                    // 足球赛事
                    switchTab(
                        soccerFragment, null, null, null, null, PAGE_TAG_SOCCER
                    )
                    requireView().findViewById<SegmentTabLayout>(R.id.topSwitchFrame).currentTab = 0
                }
            }
        }

        // The filter button opens the pop-up built in showFloatFilterWin, which depends on the
        // current page.
        requireView().findViewById<View>(R.id.matchTopFilterBt).setIntervalClickListener {
            showFloatFilterWin()
        }

        // 比赛设置
        requireView().findViewById<View>(R.id.matchSettingBt).setIntervalClickListener {
            // Soccer and ele soccer open settings with type "1"; any other tag, or no current page
            // at all, opens them with type "2" and logs the basketball label.
            if (currentFragment?.tag == PAGE_TAG_SOCCER) {
                MatchSettingActivity().start(activity, "1")

                AnalyticsTracker.trackEvent("vzhan_match_setting", mapOf("setting" to "足球设置"))
            } else if (currentFragment?.tag == PAGE_TAG_ELE_SOCCER) {
                MatchSettingActivity().start(activity, "1")
                AnalyticsTracker.trackEvent("vzhan_match_setting", mapOf("setting" to "足球设置"))
            } else {
                MatchSettingActivity().start(activity, "2")
                AnalyticsTracker.trackEvent("vzhan_match_setting", mapOf("setting" to "篮球设置"))
            }
        }

        // 搜索
        requireView().findViewById<View>(R.id.matchSearchBt).setIntervalClickListener {
            startActivity(Intent(activity, MatchSearchActivity::class.java))
            AnalyticsTracker.trackEvent("vzhan_match_page_click", mapOf("click_search" to "搜索"))
        }

        // Page lists post FilterState here; its flags decide the filter button's visibility and
        // which rows the pop-up may show.
        LiveEventBus.get(MATCH_LIST_FILTER_STATE, FilterState::class.java)
            .observe(this) { state -> updateFilterState(state) }

        // Only an exact View.VISIBLE value fades the trace overlay in; null or any other value
        // fades it out.
        LiveEventBus.get("trace_view_visible_change", Int::class.java).observe(this) { visible ->
            if (visible != null && visible == View.VISIBLE) {
                showTraceFrame()
            } else {
                hideTraceFrame()
            }

        }
        // A tap on the trace overlay is forwarded as an event carrying no data, for whichever
        // component observes it.
        requireView().findViewById<View>(R.id.traceFrameView).setIntervalClickListener {
            // 处理追踪视图点击事件
            LiveEventBus.get<Any>("trace_gray_view_click").post(Any())
        }

        // Posts the initial FilterState only when the start-up switch landed on soccer.
        if (currentFragment?.tag == PAGE_TAG_SOCCER) {
            FilterState.post2(true, true, true)
        }
    }

    /**
     * A null state counts as all flags false, which clears both pop-up flags and hides the filter
     * button.
     */
    private fun updateFilterState(state: FilterState?) {
        scoreFilterAvailable = state?.filterChanged ?: false
        conditionFilterAvailable = state?.filterReset ?: false
        if (state?.filterEnabled == true) {
            requireView().findViewById<ImageView>(R.id.matchTopFilterBt).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.matchTopFilterBt).visibility = View.GONE
        }
    }

    /**
     * Shows target in topSwitchContainer under tag and hides up to four other pages; a null page
     * is skipped. Tag alone, not the target instance, drives the toolbar buttons and the analytics
     * label, so callers must pass the tag that goes with target.
     */
    private fun switchTab(
        target: Fragment?,
        hide1: Fragment?,
        hide2: Fragment?,
        hide3: Fragment?,
        hide4: Fragment?,
        tag: String,
    ) {
        // Re-selecting the shown page returns here, so the hint dialog and the switch analytics
        // fire only on a real change.
        if (currentFragment == target) return
        hide1?.let { FragmentUtil.hideFragment(childFragmentManager, it) }
        hide2?.let { FragmentUtil.hideFragment(childFragmentManager, it) }
        hide3?.let { FragmentUtil.hideFragment(childFragmentManager, it) }
        hide4?.let { FragmentUtil.hideFragment(childFragmentManager, it) }
        target?.let {
            FragmentUtil.addOrShowFragment(
                childFragmentManager, it, R.id.topSwitchContainer, tag
            )
        }
        // Recorded before the button and analytics steps, so they and later handlers already see
        // the new page.
        currentFragment = target

        // The hot page hides both the settings and filter buttons; any other page shows both
        // again, overriding what the last FilterState set until a new one arrives.
        if (tag == PAGE_TAG_HOT_MATCH) {
            requireView().findViewById<ImageView>(R.id.matchSettingBt).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.matchTopFilterBt).visibility = View.GONE

        } else {
            requireView().findViewById<ImageView>(R.id.matchSettingBt).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.matchTopFilterBt).visibility = View.VISIBLE


        }

        (target as? HotMatchActions)?.clearItems()

        // When the odds flag is on, the switch stops here and skips both the one-time hint and the
        // switch analytics.
        if(AppConfigManager.getInstance().isAboutOdds){
            return
        }


        // The hint dialog opens only the first time soccer is shown; the flag is written before
        // the dialog starts, so the dialog is not shown again even if it is closed at once.
        if (tag == PAGE_TAG_SOCCER &&
            (preferences.getNormalType(
                "show_soccer_filter_hint",
                Boolean::class.javaPrimitiveType,
                false
            ) as Boolean)==false
        ) {
            preferences.saveParam("show_soccer_filter_hint", true)
            activity?.startActivity(
                Intent(
                    context,
                    MatchFilterHintDialogActivity::class.java,
                )
            )
        }

        // 打点
        when (tag) {
            // Ele pages log no switch event, since neither of their tags is listed.
            PAGE_TAG_BASKET -> {
                AnalyticsTracker.trackEvent("vzhan_match_type_switch", mapOf("type" to "篮球"))
            }
            PAGE_TAG_SOCCER -> {
                AnalyticsTracker.trackEvent("vzhan_match_type_switch", mapOf("type" to "足球"))
            }
            PAGE_TAG_HOT_MATCH -> {
                AnalyticsTracker.trackEvent("vzhan_match_type_switch", mapOf("type" to "热门"))
            }
        }

    }


    // 追踪
    private fun hideTraceFrame() {
        // Fades the overlay from alpha 1 to 0 over 200 ms, then sets it GONE.
        val fadeOut = ObjectAnimator.ofFloat(view?.findViewById<View>(R.id.traceFrameView), "alpha", 1f, 0f)
        fadeOut.addListener(object : SimpleAnimatorLisenter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The GONE step runs only if this animator is still the latest one; if
                // showTraceFrame started a fade-in meanwhile, that fade-in replaced traceAnimator
                // and the overlay stays visible.
                if (animation == traceAnimator && view?.findViewById<View>(R.id.traceFrameView) != null) {
                    view?.findViewById<View>(R.id.traceFrameView)?.visibility = View.GONE
                }
            }
        })
        // Stored before start() so the end check above compares against this animator.
        traceAnimator = fadeOut
        fadeOut.setDuration(200).start()
    }

    private fun showTraceFrame() {
        // Fades the overlay from alpha 0 to 1 over 200 ms.
        val fadeIn = ObjectAnimator.ofFloat(view?.findViewById<View>(R.id.traceFrameView), "alpha", 0f, 1f)
        fadeIn.addListener(object : SimpleAnimatorLisenter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // The view is made VISIBLE when the fade starts, because a GONE view would not
                // show the animated alpha.
                requireView().findViewById<View>(R.id.traceFrameView).visibility = View.VISIBLE
            }
        })
        traceAnimator = fadeIn
        fadeIn.setDuration(200).start()
    }


    /**
     * Sticky observer: the latest MATCH_TYPE event is also delivered to a new observer, so a type
     * posted before this page was built still picks its page.
     */
    private fun observeMatchType(){
        LiveEventBus
            .get(MATCH_TYPE, MatchConfigCategoryResponse::class.java)
            .observeSticky(this, Observer { t ->
                when(t?.type){
                    // Soccer and basketball also move the tab bar, with index 1 or 2 when the hot
                    // tab is shown and 0 or 1 when it is not.
                    SPORT_TYPE_FOOTBALL ->{
                        //  足球赛事
                        switchTab(
                            soccerFragment, basketballFragment, eleSoccerFragment, eleBasketballFragment, hotMatchFragment, PAGE_TAG_SOCCER
                        )
                        requireView().findViewById<SegmentTabLayout>(R.id.topSwitchFrame).currentTab =
                            if (AppConfigManager.getInstance().isHotTabShow) 1 else 0
                    }
                    SPORT_TYPE_BASKETBALL ->{
                        //  篮球赛事
                        switchTab(
                            basketballFragment, soccerFragment, eleSoccerFragment, eleBasketballFragment, hotMatchFragment, PAGE_TAG_BASKET
                        )
                        requireView().findViewById<SegmentTabLayout>(R.id.topSwitchFrame).currentTab =
                            if (AppConfigManager.getInstance().isHotTabShow) 2 else 1
                    }
                    // The ele pages have no tab in the bar, so currentTab is left as it was.
                    SPORT_TYPE_ELE_BASKETBALL ->{
                        //  电子篮球赛事
                        switchTab(
                            eleBasketballFragment, soccerFragment, basketballFragment, eleSoccerFragment, hotMatchFragment, PAGE_TAG_ELE_BASKET
                        )
                    }
                    SPORT_TYPE_ELE_FOOTBALL ->{
                        //  电子足球赛事
                        switchTab(
                            eleSoccerFragment, soccerFragment, basketballFragment, eleBasketballFragment, hotMatchFragment, PAGE_TAG_ELE_SOCCER
                        )
                    }
                    else -> {
                        // 热门赛事
                        switchTab(
                            hotMatchFragment, soccerFragment, eleSoccerFragment, basketballFragment, eleBasketballFragment, PAGE_TAG_HOT_MATCH
                        )
                    }
                }
            })

    }

    /**
     * Stores the pop-up state under a key chosen by sport and inner page index. The key table must
     * match the one in showFloatFilterWin, or saved values will not be read back.
     */
    private fun saveFloatFilterCache(floatFilterCache: FloatFilterCache){
        val tag = currentFragment?.tag

        // 电子比赛不保存
        if (tag == PAGE_TAG_ELE_SOCCER || tag == PAGE_TAG_ELE_BASKET) {
            return
        }

        // Example: basketball with inner page 2 writes "float_filter_basket_result". Any tag other
        // than basketball uses the soccer keys.
        if (tag == PAGE_TAG_BASKET) {
            // 篮球赛事
            when ((currentFragment as? BaseEventParentViewPagerFragment)?.getCurrentPageIndex()) {
                1 -> {
                    preferences.saveObjectAsJson("float_filter_basket_schedule", floatFilterCache)
                }
                2 -> {
                    preferences.saveObjectAsJson("float_filter_basket_result", floatFilterCache)
                }
                3 -> {
                    preferences.saveObjectAsJson("float_filter_basket_follow", floatFilterCache)
                }
                else -> {
                    // Index 0, or a null index when the current page is not a
                    // BaseEventParentViewPagerFragment, uses the "instant" key.
                    preferences.saveObjectAsJson("float_filter_basket_instant", floatFilterCache)
                }
            }
        } else {
            // 足球赛事
            when ((currentFragment as? BaseEventParentViewPagerFragment)?.getCurrentPageIndex()) {
                1 -> {
                    preferences.saveObjectAsJson("float_filter_soccer_schedule", floatFilterCache)
                }
                2 -> {
                    preferences.saveObjectAsJson("float_filter_soccer_result", floatFilterCache)
                }
                3 -> {
                    preferences.saveObjectAsJson("float_filter_soccer_follow", floatFilterCache)
                }
                else -> {
                    preferences.saveObjectAsJson("float_filter_soccer_instant", floatFilterCache)
                }
            }
        }
    }



    /**
     * Builds a new pop-up on each tap: loads the cached toggles, shows or hides rows from config
     * and filter flags, wires the buttons, then anchors it under the filter button.
     */
    private fun showFloatFilterWin(){

        // 弹出悬浮过滤windown窗口
        var popupWindow = PopupWindow(context)

        val floatFilterWinLayout = LayoutInflater.from(context).inflate(R.layout.float_filter_win_layout,null)
        // The two row labels come from ConfigDecryptor.secretKey; if it is null, the text is set
        // to null.
        floatFilterWinLayout.findViewById<TextView>(R.id.let_goal_filter_tv).text = ConfigDecryptor.secretKey?.let_goal_filter
        floatFilterWinLayout.findViewById<TextView>(R.id.goal_num_filter_tv).text = ConfigDecryptor.secretKey?.goal_num_filter


        var tag = currentFragment?.tag

        // Ele pages always start from a fresh FloatFilterCache and saveFloatFilterCache skips
        // them, so their toggles last only until the pop-up closes.
        var floatFilterCache:FloatFilterCache? = null
        // 电子比赛不读取缓存
        if (tag == PAGE_TAG_ELE_SOCCER || tag == PAGE_TAG_ELE_BASKET) {
            floatFilterCache= FloatFilterCache()
        }else{
            // Same key table as saveFloatFilterCache: e.g. soccer with inner page 3 reads
            // "float_filter_soccer_follow".
            if (tag == PAGE_TAG_BASKET) {
                // 篮球赛事
                when ((currentFragment as? BaseEventParentViewPagerFragment)?.getCurrentPageIndex()) {
                    1 -> {
                        floatFilterCache = preferences.getObjectFromJson("float_filter_basket_schedule",FloatFilterCache::class.java)
                    }
                    2 -> {
                        floatFilterCache = preferences.getObjectFromJson("float_filter_basket_result",FloatFilterCache::class.java)
                    }
                    3 -> {
                        floatFilterCache = preferences.getObjectFromJson("float_filter_basket_follow",FloatFilterCache::class.java)
                    }
                    else -> {
                        floatFilterCache = preferences.getObjectFromJson("float_filter_basket_instant",FloatFilterCache::class.java)
                    }
                }
            } else {
                // 足球赛事
                when ((currentFragment as? BaseEventParentViewPagerFragment)?.getCurrentPageIndex()) {
                    1 -> {
                        floatFilterCache = preferences.getObjectFromJson("float_filter_soccer_schedule",FloatFilterCache::class.java)
                    }
                    2 -> {
                        floatFilterCache = preferences.getObjectFromJson("float_filter_soccer_result",FloatFilterCache::class.java)
                    }
                    3 -> {
                        floatFilterCache = preferences.getObjectFromJson("float_filter_soccer_follow",FloatFilterCache::class.java)
                    }
                    else -> {
                        floatFilterCache = preferences.getObjectFromJson("float_filter_soccer_instant",FloatFilterCache::class.java)
                    }
                }
            }

            // A missing or unreadable entry falls back to a default FloatFilterCache, so the code
            // below never sees null.
            if (floatFilterCache==null){
                floatFilterCache = FloatFilterCache()
            }

        }


        // 查看情报
        floatFilterWinLayout.findViewById<ImageView>(R.id.filterInformationIcon).setImageDrawable(
            if (floatFilterCache.cacheInformation==1) ContextCompat.getDrawable(this.requireContext(), R.mipmap.more_filter_selected)
            else ContextCompat.getDrawable(this.requireContext(), R.mipmap.more_filter_normal)
        )

        // 查看方案
        floatFilterWinLayout.findViewById<ImageView>(R.id.filterPlanIcon).setImageDrawable(
            if (floatFilterCache.cachePlan==1) ContextCompat.getDrawable(this.requireContext(), R.mipmap.more_filter_selected)
            else ContextCompat.getDrawable(this.requireContext(), R.mipmap.more_filter_normal)
        )

        // 让球筛选
        floatFilterWinLayout.findViewById<LinearLayout>(R.id.rangFilterLayout).visibility = if (AppConfigManager.getInstance().isAboutOdds){
            // The odds flag hides this row even when the filter state and isAsFilter would allow
            // it; for example, scoreFilterAvailable true and isAsFilter true show it only when
            // isAboutOdds is false.
            View.GONE
        } else if (scoreFilterAvailable && AppConfigManager.getInstance().isAsFilter){
            View.VISIBLE
        }else{
            View.GONE
        }
        // Same rule as the row above, but gated by isTlFilter.
        floatFilterWinLayout.findViewById<LinearLayout>(R.id.filterScoreLayout).visibility = if (AppConfigManager.getInstance().isAboutOdds){
            View.GONE
        } else if (scoreFilterAvailable && AppConfigManager.getInstance().isTlFilter){
            View.VISIBLE
        }else{
            View.GONE
        }
        // Uses conditionFilterAvailable and isConditionFilter, still overridden by the odds flag.
        floatFilterWinLayout.findViewById<LinearLayout>(R.id.windowConditionFilterContainer).visibility = if (AppConfigManager.getInstance().isAboutOdds){
            View.GONE
        } else if (conditionFilterAvailable && AppConfigManager.getInstance().isConditionFilter){
            View.VISIBLE
        }else{
            View.GONE
        }

        // 方案
        floatFilterWinLayout.findViewById<LinearLayout>(R.id.filterPlanButton).visibility = if (AppConfigManager.getInstance().isExpertV){
            // The plan row shows only when isExpertV is false.
            View.GONE
        }else{
            View.VISIBLE
        }
        // 赛事筛选
        floatFilterWinLayout.findViewById<LinearLayout>(R.id.filterMatchButton).setIntervalClickListener{
            (currentFragment as? HotMatchActions)?.reload()
            // Each action closes the pop-up after calling the page; the call is skipped if the
            // current page does not implement HotMatchActions.
            popupWindow.dismiss()

            AnalyticsTracker.trackEvent("vzhan_match_dialog_filter", mapOf("dialog_filter_name" to "赛事筛选"))
        }
        // 总血让球
        floatFilterWinLayout.findViewById<LinearLayout>(R.id.filterRangButton).setIntervalClickListener{
            (currentFragment as? HotMatchActions)?.onResume2()
            // The analytics label is the same config string shown on this row; when secretKey is
            // null it is logged as the text "null".
            popupWindow.dismiss()
            AnalyticsTracker.trackEvent("vzhan_match_dialog_filter", mapOf("dialog_filter_name" to ConfigDecryptor.secretKey?.let_goal_filter.toString()))
        }
        // 是用率
        floatFilterWinLayout.findViewById<LinearLayout>(R.id.filterScoreButton).setIntervalClickListener{
            (currentFragment as? HotMatchActions)?.onPause2()

            popupWindow.dismiss()
            AnalyticsTracker.trackEvent("vzhan_match_dialog_filter", mapOf("dialog_filter_name" to ConfigDecryptor.secretKey?.goal_num_filter.toString()))

        }
        // 条件筛选
        floatFilterWinLayout.findViewById<LinearLayout>(R.id.filterTiaoButton).setIntervalClickListener{
            (currentFragment as? HotMatchActions)?.release()

            popupWindow.dismiss()

            AnalyticsTracker.trackEvent("vzhan_match_dialog_filter", mapOf("dialog_filter_name" to "条件筛选"))

        }
        // 查看情报
        floatFilterWinLayout.findViewById<LinearLayout>(R.id.filterInformationButton).setIntervalClickListener{
            // Toggles between 0 and 1: 0 becomes 1, and any other stored value becomes 0. The icon
            // above shows as selected only for exactly 1.
            val newStatus = if(floatFilterCache.cacheInformation==0) 1 else 0
            floatFilterCache.cacheInformation = newStatus

            // 保存这里
            saveFloatFilterCache(floatFilterCache)


            (currentFragment as? HotMatchActions)?.setEnabled(newStatus == 1)

            popupWindow.dismiss()

            if (newStatus == 1) {
                AnalyticsTracker.trackEvent("vzhan_match_dialog_filter", mapOf("dialog_filter_name" to "查看情报"))
            }
        }
        // 查看方案
        floatFilterWinLayout.findViewById<LinearLayout>(R.id.filterPlanButton).setIntervalClickListener{

            // Same toggle for the plan flag; the change is saved before the page is told the new
            // state, and analytics fire only when it is switched on.
            val newStatus = if(floatFilterCache.cachePlan==0) 1 else 0
            floatFilterCache.cachePlan = newStatus

            // 保存这里
            saveFloatFilterCache(floatFilterCache)
            // 通知更新列表状态
            (currentFragment as? HotMatchActions)?.setLoading(newStatus==1)
            popupWindow.dismiss()
            if (newStatus==1){
                AnalyticsTracker.trackEvent("vzhan_match_dialog_filter", mapOf("dialog_filter_name" to "查看方案"))
            }
        }



        // Width and height wrap the inflated layout, which is needed for the fixed offsets below
        // to line up.
        popupWindow.contentView = floatFilterWinLayout
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT

        //修改背景为透明，需要设置此步骤，否则除去弹窗内容布局后，没有背景将半透明显示popupWindow
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        // 点击除过pupWindow其他地方，window消失,如果背景为Window，而不是时透明，就不会消失了
        popupWindow.isOutsideTouchable = true
        // Focusable lets the pop-up take the back key and outside taps, so either one closes it.
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true

        // Anchored with Gravity.END to the filter button and shifted 145dp left and 10dp up, so
        // the pop-up lines up under the right side of the toolbar.
        popupWindow.showAsDropDown(view?.findViewById<View>(R.id.matchTopFilterBt),-DpiUtil.dp2px(145F), -DpiUtil.dp2px(10F) , Gravity.END)


    }



    override fun immersionBarEnabled(): Boolean = true

    /**
     * Binds the status-bar colour and dark icons to the placeholder view in this layout; auto dark
     * mode switches the icons once the bar colour's luminance passes 0.2.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarView(view?.findViewById(R.id.MatchMainTabStatusBarView))
            .statusBarColor(R.color.c_white)
            .autoDarkModeEnable(true, 0.2f)
            .keyboardEnable(true)
            .statusBarDarkFont(true)
            .init()
    }

    override fun getEventName(): String = "比赛tab"

    override fun getEventId(): String = "page_match_tab"


    /**
     * Passes the hidden flag to each of the four list pages that implement HotMatchActions; the
     * hot page is not included.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        (soccerFragment as? HotMatchActions)?.setRefreshing(hidden)
        (basketballFragment as? HotMatchActions)?.setRefreshing(hidden)
        (eleSoccerFragment as? HotMatchActions)?.setRefreshing(hidden)
        (eleBasketballFragment as? HotMatchActions)?.setRefreshing(hidden)
    }

    /**
     * The page tags double as fragment-manager tags, so changing one also stops findFragmentByTag
     * from finding pages saved under the old value.
     */
    companion object {
        private const val PAGE_TAG_HOT_MATCH = "PAGE_TAG_HOT_MATCH"
        private const val PAGE_TAG_SOCCER = "PAGE_TAG_SOCCER"
        private const val PAGE_TAG_BASKET = "PAGE_TAG_BASKET"
        private const val PAGE_TAG_ELE_SOCCER = "PAGE_TAG_ELE_SOCCER"
        private const val PAGE_TAG_ELE_BASKET = "PAGE_TAG_ELE_BASKET"

        /**
         * MATCH_TYPE carries a MatchConfigCategoryResponse; MATCH_LIST_FILTER_STATE carries a
         * FilterState.
         */
        private const val MATCH_TYPE = "match_type"
        private const val MATCH_LIST_FILTER_STATE = "MATCH_LIST_FILTER_STATE"

        /**
         * Compared with MatchConfigCategoryResponse.type; any other value, including null, selects
         * the hot page.
         */
        private const val SPORT_TYPE_FOOTBALL = "football"
        private const val SPORT_TYPE_BASKETBALL = "basketball"
        private const val SPORT_TYPE_ELE_BASKETBALL = "ele_basketball"
        private const val SPORT_TYPE_ELE_FOOTBALL = "ele_football"
    }
}
