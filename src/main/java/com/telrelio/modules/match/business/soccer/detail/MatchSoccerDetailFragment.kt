/*
 * Shows one football match: a header with teams, score, state, a follow bell and an optional
 * animation, plus a pager of tab pages built from the server's tab list. initAfterCreate wires the
 * clicks and the app-state observer, then asks the presenter for data. The presenter answers
 * through the view callbacks: showLiveAndTabs fills the header and builds the tabs once, and
 * showEasyGoal refreshes only the header and the live page. baseInfo, set by bindHead, is shared
 * by the clicks and the tab pages. Interaction stays locked during a load until onStateChanged
 * runs.
 */
package com.telrelio.modules.match.business.soccer.detail

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.callback2.LineupListener
import app.callback2.ResultCallback
import app.callback2.StateCallback
import app.link.UrlRouter
import app.util.StringHelper
import analytics.AnalyticsTracker
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.core.component.activity.BaseActivity
import com.telrelio.core.component.activity.GlobalAppState
import com.telrelio.core.component.intentparam.BindIntentParam
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.simplecallback.SimpleOnPageChangeListener
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.component.fragment.NoDestroyFragmentPageAdapter
import com.telrelio.modules.businessbase.event.BaseEventParentViewPagerFragment
import com.telrelio.modules.businessbase.webkit.ArenaWebView
import com.telrelio.modules.home.view.BlockableTabLayout
import com.telrelio.modules.home.view.BlockableViewPager
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.service.model.CommonTabModel
import com.telrelio.modules.main.service.model.CommonTabResponse
import com.telrelio.modules.match.business.matchcommon.detail.page.article.MatchPageArticleFragment
import com.telrelio.modules.match.business.matchcommon.detail.page.chat.MatchChatFragment
import com.telrelio.modules.match.business.matchcommon.detail.page.index.NewMatchDetailPageIndexSoccerFragment
import com.telrelio.modules.match.business.matchcommon.detail.page.report.MatchReportFragment
import com.telrelio.modules.match.business.matchcommon.detail.page.web.PageMatchWebFragment
import com.telrelio.modules.match.business.soccer.collect.MatchSoccerCollectManager
import com.telrelio.modules.match.business.soccer.detail.contract.SoccerDetailView
import com.telrelio.modules.match.business.soccer.detail.contract.SoccerRefreshable
import com.telrelio.modules.match.business.soccer.detail.model.EasyGoalResponse
import com.telrelio.modules.match.business.soccer.detail.model.MatchBgResponse
import com.telrelio.modules.match.business.soccer.detail.model.MatchCollectStateResp
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerBaseInfo
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveResp
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerDetailWeatherResp
import com.telrelio.modules.match.business.soccer.detail.model.RunningIndexResp
import com.telrelio.modules.match.business.soccer.detail.page.SoccerCornerFragment
import com.telrelio.modules.match.business.soccer.detail.page.SoccerDetailPageDataFragment
import com.telrelio.modules.match.business.soccer.detail.page.SoccerDetailPageLineUpFragment
import com.telrelio.modules.match.business.soccer.detail.page.SoccerDetailPageLiveFragment
import com.telrelio.modules.match.business.soccer.detail.page.SoccerNativeDataFragment
import com.telrelio.modules.match.business.soccer.model.SoccerShowState
import image.ImageLoader
import java.text.SimpleDateFormat

/**
 * 足球比赛详情：头部（赛事、主客队、比分、状态、关注、动画）与 /new-match/football/detail/tab 下发的各 tab 页。
 * 头部与 tab 的搭法同篮球详情 MatchBasketDetailFragment（共用其布局）；数据由 SoccerDetailPresenter 加载，
 * 进行中或未开赛的比赛每 10 秒轮询一次，应用退到后台时停止轮询。
 */
class MatchSoccerDetailFragment : BaseEventParentViewPagerFragment(), SoccerDetailView,
    StateCallback, SoccerRefreshable {

    /**
     * Read from the launching intent; a null or empty id makes initAfterCreate show the error
     * state and skip loading.
     */
    @BindIntentParam(key = "match_id")
    private var matchId: String? = null

    /**
     * Key of the tab to open first; when set, it wins over the default tab sent by the server.
     */
    @BindIntentParam(key = "tab_index")
    private var tabIndex: String? = null

    /**
     * Sent as the source value with every tab-switch analytics event, or empty when absent.
     */
    @BindIntentParam(key = "source")
    private var source: String? = null

    /**
     * Created in initAfterCreate and cleared in onDestroyView, so each created view gets its own
     * presenter.
     */
    private var presenter: SoccerDetailPresenter? = null
    /**
     * Latest match info from bindHead. It is read by teamIdAt and the tournament title click, and
     * handed to tab pages when they are built.
     */
    private var baseInfo: MatchSoccerBaseInfo? = null
    /**
     * Set only when the tab list has a live tab. showEasyGoal pushes poll results to it, and while
     * it is null those results are dropped.
     */
    private var liveFragment: SoccerDetailPageLiveFragment? = null
    /**
     * One handler per tab, in the same order as the pager's fragments, so one pager position
     * indexes both.
     */
    private var tabItems: List<SoccerTabTouchHandler>? = null
    /**
     * The page selectTabAt last found at the pager's current item; refresh stays off while it is
     * the chat page.
     */
    private var currentPage: Fragment? = null
    /**
     * -1 means no tab has been selected yet, so selectTabAt has no earlier page whose event it
     * must flush.
     */
    private var currentTabIndex = -1
    /**
     * Stays true after the first animation load, so later animation urls do not reload the web
     * view.
     */
    private var animLoaded = false
    /**
     * Cleared for good the first time a red-dot tab is selected, which hides the dot on every tab
     * from then on.
     */
    private var redDotVisible = true
    /**
     * Formats the match start time for the header subtitle, using the device's default locale and
     * time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

    /**
     * 为 true 时，下一次收到的数据会用来初始化 Tab
     */
    private var tabsInitialized = true

    /**
     * 关注状态，CollectStateCallback 在关注/取消成功后更新
     */
    var collectState: MatchCollectStateResp? = null

    override fun getLayoutId(): Int = R.layout.match_basket_detail_fragment

    override fun immersionBarEnabled(): Boolean = true

    override fun getEventId(): String = "page_match_detail"

    override fun getEventName(): String = "比赛详情页"

    /**
     * Returns null before the view exists and after it is destroyed.
     */
    override fun getViewPager(): BlockableViewPager? = view?.findViewById(R.id.matchDetailMainPages)

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        // The sport id "1" here is the same value every tab page receives in setupTabs; a missing
        // match id is stored as an empty string.
        putParam("sport_id", "1")
        putParam("match_id", matchId ?: "")
        // The presenter is null on first creation and again after onDestroyView, so a recreated
        // view binds a new one.
        if (presenter == null) {
            presenter = SoccerDetailPresenter(matchId)
            presenter?.bindView(this)
        }
        // Pull-to-refresh locks the tabs and paging but leaves refresh enabled, because the layout
        // is already refreshing; onStateChanged unlocks them when the page reports back.
        contentView.findViewById<SmartRefreshLayout>(R.id.matchDetailRefreshLayout).setOnRefreshListener {
            lockInteraction(false)
            refreshCurrentPage()
        }
        contentView.findViewById<View>(R.id.matchDetailBack).setIntervalClickListener { onBackPressed() }
        contentView.findViewById<View>(R.id.matchDetailCollect).setIntervalClickListener {
            // 关注状态未加载前点击无效；1 为已关注，点击取消
            val state = collectState ?: return@setIntervalClickListener
            MatchSoccerCollectManager.instance.toggleCollect(matchId, if (state.status == 1) 0 else 1, CollectStateCallback(this))
        }
        // Swaps the header for the animation frame; onBackPressed swaps them back.
        contentView.findViewById<View>(R.id.tvBasketChangeAnim).setIntervalClickListener {
            contentView.findViewById<ConstraintLayout>(R.id.headInfoFrame).visibility = View.INVISIBLE
            contentView.findViewById<View>(R.id.basketHeadTitleRoot).visibility = View.INVISIBLE
            contentView.findViewById<ConstraintLayout>(R.id.matchAnimFrame).visibility = View.VISIBLE
        }
        contentView.findViewById<View>(R.id.basketHeadTitleRoot).setIntervalClickListener {
            // Does nothing until bindHead has stored match info whose tournament has a jump url.
            baseInfo?.tournament?.jump_url?.let { UrlRouter.route(requireContext(), it) }
        }
        // 点击球队名称取球队主页地址，由 showMessage 打开
        contentView.findViewById<View>(R.id.tvBasketLeftName).setIntervalClickListener {
            // teamIdAt maps the tapped side to home or away, so a reversed tournament still opens
            // the team shown on that side.
            presenter?.loadTeamInfo(teamIdAt(true))
        }
        contentView.findViewById<View>(R.id.tvBasketRightName).setIntervalClickListener {
            presenter?.loadTeamInfo(teamIdAt(false))
        }
        // Observed with this fragment as the lifecycle owner, so polling stops when the app goes
        // to the background and resumes when it returns.
        LiveEventBus.get("app_state", GlobalAppState::class.java).observe(this) {
            when (it) {
                GlobalAppState.FOREGROUND -> presenter?.startPolling()
                GlobalAppState.BACKGROUND -> presenter?.stopPolling()
                else -> Unit
            }
        }
        // Checked after the click handlers are attached, so the back button still works on the
        // error state.
        if (matchId.isNullOrEmpty()) {
            showError()
            return
        }
        // The first load also disables pull-to-refresh. The dialog closes in showLiveAndTabs, and
        // the lock lifts in onStateChanged.
        showLoadingFloatDialog()
        lockInteraction(true)
        // Both the full load and the live-data refresh start here; their results come back through
        // the view callbacks.
        presenter?.loadData()
        presenter?.refreshLiveData()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // titleBar makes room for the status bar above the given view, and the status bar is
        // painted black.
        ImmersionBar.with(this)
            .titleBar(view?.findViewById<View>(R.id.basketStatusBar))
            .statusBarColor(R.color.c_black)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    /**
     * 左侧显示主队，赛事需要反转时左侧为客队
     */
    private fun teamIdAt(left: Boolean): String? {
        // For example, the left side gives home without reversal and away with it; the right side
        // gives the opposite team in both cases.
        val reverse = baseInfo?.tournament?.needReverse() == true
        return if (left != reverse) baseInfo?.homeInfo?.teamId else baseInfo?.awayInfo?.teamId
    }

    /**
     * The loading dialog closes whether or not data arrived; null live data shows the host
     * activity's error page and builds no tabs.
     */
    override fun showLiveAndTabs(matchLive: MatchSoccerDetailLiveResp?, detailTab: CommonTabResponse?) {
        if (isViewUncreated()) return
        dismissLoadingFloatDialog()
        if (matchLive == null) {
            (activity as? BaseActivity)?.showBaseActError()
            return
        }
        // bindHead runs before setupTabs, so baseInfo is already set when it is handed to each new
        // tab page.
        bindHead(matchLive.mMatchSoccerInfo)
        setupTabs(detailTab)
    }

    override fun showHeaderInfo(
        collect: MatchCollectStateResp?,
        bg: MatchBgResponse?,
        weather: MatchSoccerDetailWeatherResp?,
        sameIssue: RunningIndexResp?
    ) {
        if (isViewUncreated()) return
        // Storing the state enables the follow click, which ignores taps while this is null.
        collectState = collect
        setCollectIcon(collect?.collectStatus() ?: false)
        // The same image serves as placeholder and error image, so a missing or failed background
        // still shows it.
        Glide.with(this)
            .load(bg?.imgUrl?.url)
            .apply(
                RequestOptions.errorOf(R.mipmap.match_basket_detail_head_not_ing)
                    .placeholder(R.mipmap.match_basket_detail_head_not_ing)
            )
            .into(requireView().findViewById<ImageView>(R.id.matchHeadBg))
    }

    /**
     * 球队主页地址
     */
    override fun showMessage(msg: String?) {
        // A null or empty url is ignored.
        if (!msg.isNullOrEmpty()) {
            UrlRouter.route(requireContext(), msg)
        }
    }

    override fun setLoading(loading: Boolean) {
        // The loading flag is passed on as onStateChanged's state, which finishRefresh then takes
        // as its success flag.
        onStateChanged(loading)
    }

    override fun showError2(msg: String?) {
        ArenaToast.toast(msg)
    }

    /**
     * 轮询结果：只更新头部和直播页，不重建 tab
     */
    override fun showEasyGoal(live: MatchSoccerDetailLiveResp?, easy: EasyGoalResponse?, sameIssue: RunningIndexResp?) {
        // Poll results skip setupTabs, so the tabs built on the first load stay as they are;
        // missing match info leaves the header unchanged.
        if (isViewUncreated()) return
        live?.mMatchSoccerInfo?.let { bindHead(it) }
        liveFragment?.updateLiveDetail(live, easy, sameIssue)
    }

    override fun showAnimUrl(animUrl: String?) {
        if (isViewUncreated()) return
        // An empty url hides the button that switches to the animation.
        if (TextUtils.isEmpty(animUrl)) {
            requireView().findViewById<ImageView>(R.id.tvBasketChangeAnim).visibility = View.GONE
            return
        }
        // The null check also lets animUrl be used as a non-null String below.
        if (animLoaded || animUrl == null) return
        val webView = requireView().findViewById<ArenaWebView>(R.id.basketDetailHeadAnim)
        // Fixes the page's text zoom at 100 percent.
        webView.settings.textZoom = 100
        webView.loadUrl(animUrl)
        animLoaded = true
    }

    override fun onStateChanged(state: Boolean) {
        if (isViewUncreated()) return
        // state is used as the refresh success flag, and the lock from lockInteraction is lifted
        // either way.
        requireView().findViewById<SmartRefreshLayout>(R.id.matchDetailRefreshLayout).finishRefresh(state)
        unlockInteraction()
    }

    override fun refresh() {}

    /**
     * 动画显示时先收起动画，否则关闭页面
     */
    override fun onBackPressed() {
        val root = view
        if (root != null && root.findViewById<ConstraintLayout>(R.id.matchAnimFrame).visibility == View.VISIBLE) {
            root.findViewById<ConstraintLayout>(R.id.matchAnimFrame).visibility = View.INVISIBLE
            root.findViewById<ConstraintLayout>(R.id.headInfoFrame).visibility = View.VISIBLE
            root.findViewById<View>(R.id.basketHeadTitleRoot).visibility = View.VISIBLE
        } else {
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        // The web view is destroyed while it can still be found, before super tears down the view.
        view?.findViewById<ArenaWebView>(R.id.basketDetailHeadAnim)?.destroy()
        super.onDestroyView()
        // The presenter is destroyed and dropped, so initAfterCreate builds a new one for the next
        // view.
        presenter?.onDestroy()
        presenter = null
    }

    /**
     * 关注成功后的铃铛状态
     */
    fun performCollectBellAnim(collected: Boolean) {
        setCollectIcon(collected)
    }

    private fun setCollectIcon(collected: Boolean) {
        if (isUnSafeState()) return
        view?.findViewById<ImageView>(R.id.matchDetailCollect)
            ?.setImageResource(if (collected) R.mipmap.match_detail_focused else R.mipmap.match_detail_focus)
    }

    /**
     * 反转时交换名称、队徽、比分；主队名前加 "(主)"
     */
    private fun bindHead(info: MatchSoccerBaseInfo?) {
        // baseInfo is stored before the view check, so clicks and tab pages still get the newest
        // info when there is no view.
        baseInfo = info
        val root = view ?: return
        val reverse = info?.tournament?.needReverse() == true
        root.findViewById<TextView>(R.id.basketHeadTitle).text = info?.tournament?.cnAlias
        // Empty when there is no start time. The subtitle is the time, two spaces, then the
        // substate text or, failing that, the state's display text.
        val time = info?.genStartTime()?.let { dateFormat.format(it) }.orEmpty()
        val state = info?.checkState()
        root.findViewById<TextView>(R.id.basketHeadSubtitle).text = "$time  ${info?.genSubstateStr() ?: state?.showStr.orEmpty()}"

        // The "(主)" prefix is added before any swap, so on a reversed tournament it moves to the
        // right-hand name along with the home team.
        var hostName: String? = "(主)" + info?.homeInfo?.cnAlias.orEmpty()
        var hostLogo = info?.homeInfo?.logo?.url
        var guestName = info?.awayInfo?.cnAlias
        var guestLogo = info?.awayInfo?.logo?.url
        var hostScore = info?.normalScore?.team1
        var guestScore = info?.normalScore?.team2
        if (reverse) {
            // a = b.also { b = a } swaps the pair: also returns the old b, its block writes the
            // old a into b, and a then takes the old b.
            hostName = guestName.also { guestName = hostName }
            hostLogo = guestLogo.also { guestLogo = hostLogo }
            hostScore = guestScore.also { guestScore = hostScore }
        }
        // Scores show only while the match is playing or over and both sides are non-empty. For
        // example, 2 and 1 give "2  :  1" in the header and "2:1" in the title bar; otherwise both
        // read VS.
        val hasScore = (state == SoccerShowState.SHOW_STATE_PLAYING || state == SoccerShowState.SHOW_STATE_OVER)
                && !TextUtils.isEmpty(hostScore) && !TextUtils.isEmpty(guestScore)
        root.findViewById<TextView>(R.id.tvBasketScoreView).text = if (hasScore) "$hostScore  :  $guestScore" else "VS"
        root.findViewById<TextView>(R.id.headTitleVs).text = if (hasScore) "$hostScore:$guestScore" else "VS"
        root.findViewById<TextView>(R.id.tvBasketSectionView).visibility = if (hasScore) View.VISIBLE else View.GONE
        root.findViewById<TextView>(R.id.tvBasketSectionView).text = info?.genSubstateStr()
        // The difference and total-score views of the shared layout stay hidden for football.
        root.findViewById<TextView>(R.id.tvBasketDiffView).visibility = View.GONE
        root.findViewById<TextView>(R.id.tvBasketTotalScoreView).visibility = View.GONE
        root.findViewById<TextView>(R.id.headTitleHostName).text = hostName
        root.findViewById<TextView>(R.id.headTitleGuestName).text = guestName
        root.findViewById<TextView>(R.id.tvBasketLeftName).text = hostName
        root.findViewById<TextView>(R.id.tvBasketRightName).text = guestName
        ImageLoader.loadImage(root.findViewById<WebImageView>(R.id.iconBasketLeft), hostLogo)
        ImageLoader.loadImage(root.findViewById<WebImageView>(R.id.iconBasketRight), guestLogo)
    }

    /**
     * Pull-to-refresh passes false because refresh must stay enabled while it runs; the first load
     * passes true.
     */
    private fun lockInteraction(disableRefresh: Boolean) {
        if (disableRefresh) {
            requireView().findViewById<SmartRefreshLayout>(R.id.matchDetailRefreshLayout).setEnableRefresh(false)
        }
        requireView().findViewById<BlockableTabLayout>(R.id.matchDetailMainTabList).canClick = false
        requireView().findViewById<BlockableViewPager>(R.id.matchDetailMainPages).setCanScroll(false)
    }

    /**
     * 聊天页不开启下拉刷新
     */
    private fun unlockInteraction() {
        if (currentPage !is MatchChatFragment) {
            requireView().findViewById<SmartRefreshLayout>(R.id.matchDetailRefreshLayout).setEnableRefresh(true)
        }
        requireView().findViewById<BlockableTabLayout>(R.id.matchDetailMainTabList).canClick = true
        requireView().findViewById<BlockableViewPager>(R.id.matchDetailMainPages).setCanScroll(true)
    }

    /**
     * 下拉刷新：直播页重新拉取实况，其余页各自刷新
     */
    private fun refreshCurrentPage() {
        // With no adapter or no pages yet, the refresh is finished at once as failed, so the
        // spinner and the lock do not stay.
        val pager = requireView().findViewById<BlockableViewPager>(R.id.matchDetailMainPages)
        val adapter = pager.adapter as? NoDestroyFragmentPageAdapter
        if (adapter == null || adapter.count <= 0) {
            onStateChanged(false)
            return
        }
        // Cases are tried in order, so a page that is both ResultCallback and LineupListener only
        // gets onComplete; any other page finishes as successful right away.
        when (val page = adapter.getItem(pager.currentItem)) {
            is SoccerDetailPageLiveFragment -> presenter?.refreshLiveData()
            is ResultCallback -> page.onComplete()
            is LineupListener -> page.refreshPage()
            else -> onStateChanged(true)
        }
    }

    private fun setupTabs(tabData: CommonTabResponse?) {
        // Runs only once per fragment instance, so later data never rebuilds the tabs or adds a
        // second page listener.
        if (!tabsInitialized) return
        tabsInitialized = false
        val desiredTab = tabIndex ?: tabData?.tab
        val config = AppConfigManager.getInstanceLazy()
        // Each listed tab key is dropped when its AppConfigManager check is true, and the article
        // tab only when both of its checks are true; any other key is kept.
        val tabList = (tabData?.list ?: emptyList<CommonTabModel>()).filter { tab ->
            when (tab.tab) {
                "member" -> !config.getIsAboutVip()
                "new_zs" -> !config.getIsAboutOdds()
                "article" -> !(config.isExpertV() && config.isExpertOverseas())
                "ai" -> !config.getIsAboutModule()
                "chat" -> !config.getIsMatchChart()
                else -> true
            }
        }
        val fragments = mutableListOf<Fragment>()
        val handlers = mutableListOf<SoccerTabTouchHandler>()
        var preselectIndex = 0
        // If several tabs share the wanted key, the last one wins; with no match, the first tab
        // opens.
        tabList.forEachIndexed { index, tab ->
            if (desiredTab != null && desiredTab == tab.tab) preselectIndex = index
            // Each page gets the tab, the match id, the sport id "1", this fragment and the
            // current baseInfo; an unknown key opens the tab's jumpUrl in a web page.
            val page: Fragment = when (tab.tab) {
                "live" -> SoccerDetailPageLiveFragment().also {
                    it.bindParams(tab, matchId, "1", this, baseInfo)
                    it.setLiveListener(this)
                    // Kept so that showEasyGoal can push poll results to it.
                    liveFragment = it
                }
                "data" -> SoccerDetailPageDataFragment().also { it.initArguments(tab, matchId, "1", this, baseInfo) }
                "data_v1" -> SoccerNativeDataFragment().also {
                    it.setupParams(tab, matchId, "1", this, baseInfo)
                    it.setListener(this)
                }
                "corner" -> SoccerCornerFragment().also { it.bindTab(tab, matchId, "1", this, baseInfo) }
                "lineup" -> SoccerDetailPageLineUpFragment().also { it.bind(tab, matchId, "1", this, baseInfo) }
                "new_zs" -> NewMatchDetailPageIndexSoccerFragment().also { it.setupArgs(tab, matchId, "1", this, baseInfo) }
                "article" -> MatchPageArticleFragment().also { it.configure(tab, matchId, "1", this, baseInfo) }
                "chat" -> MatchChatFragment().also { it.setup(tab, matchId, "1", this, baseInfo) }
                "report" -> MatchReportFragment().also { it.init(tab, matchId, "1", this, baseInfo) }
                else -> PageMatchWebFragment().also { it.setTabData(tab, this, tab.jumpUrl, matchId, "1") }
            }
            fragments.add(page)
            // A handler is added for every page, so tabItems stays index-aligned with the
            // fragments.
            handlers.add(SoccerTabTouchHandler(tab))
        }
        tabItems = handlers
        val tabLayout = requireView().findViewById<BlockableTabLayout>(R.id.matchDetailMainTabList)
        val pager = requireView().findViewById<BlockableViewPager>(R.id.matchDetailMainPages)
        pager.adapter = NoDestroyFragmentPageAdapter(childFragmentManager, fragments)
        pager.addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Selecting a red-dot tab clears the flag, and the selectTabAt call right after
                // re-binds every tab, so all the dots hide.
                if (tabItems?.getOrNull(position)?.tabModel?.isRedDot() == 1) {
                    redDotVisible = false
                }
                selectTabAt(position)
                val params = hashMapOf<String, String>()
                // tabList and the pager share positions, so the name comes from the filtered list.
                params["tab"] = tabList.getOrNull(position)?.tabName ?: ""
                params["source"] = source ?: ""
                AnalyticsTracker.onEvent("vzhan_match_soccer_detail_tab_switch", params)
            }
        })
        // Keeps up to ten pages on each side of the current one alive.
        pager.offscreenPageLimit = 10
        // false stops the tab layout from rebuilding its tabs when the adapter changes, which
        // keeps the custom views set by bindTabItem.
        tabLayout.setupWithViewPager(pager, false)
        // setCurrentItem reports a selection only when the item changes, so the explicit
        // selectTabAt covers index 0; both are skipped when filtering left no tab.
        if (fragments.isNotEmpty()) {
            selectTabAt(preselectIndex)
            pager.setCurrentItem(preselectIndex, false)
        }
    }

    /**
     * 先结束上一页的统计再开始新一页；聊天页关闭下拉刷新
     */
    private fun selectTabAt(index: Int) {
        // The earlier page's event is flushed before the new page's event starts, so each page's
        // event ends before the next begins.
        if (currentTabIndex >= 0) {
            getChildFragment(currentTabIndex)?.flushEvent(true)
        }
        currentTabIndex = index
        getChildFragment(index)?.startEvent(true)
        val tabLayout = requireView().findViewById<BlockableTabLayout>(R.id.matchDetailMainTabList)
        // Every tab is re-bound on each selection, so only the chosen one is bold and blue and
        // shows the indicator, and each tab keeps its touch handler.
        tabItems?.forEachIndexed { i, item ->
            val tab = tabLayout.getTabAt(i)
            bindTabItem(tabLayout.context, item.tabModel, tab, index == i)
            tab?.customView?.setOnTouchListener(item.touchListener)
        }
        val pager = requireView().findViewById<BlockableViewPager>(R.id.matchDetailMainPages)
        // Read from the pager rather than from index, so it is the page the pager currently shows.
        currentPage = (pager.adapter as? NoDestroyFragmentPageAdapter)?.getItem(pager.currentItem)
        requireView().findViewById<SmartRefreshLayout>(R.id.matchDetailRefreshLayout)
            .setEnableRefresh(currentPage !is MatchChatFragment)
    }

    private fun bindTabItem(context: Context, tab: CommonTabModel?, item: TabLayout.Tab?, selected: Boolean) {
        item ?: return
        // The custom view is inflated once per tab and reused on later binds.
        if (item.customView == null) {
            item.setCustomView(R.layout.match_tab_layout_item)
        }
        item.customView?.findViewById<TextView>(R.id.matchTabItemTitle)?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)
            typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            setTextColor(ContextCompat.getColor(context, if (selected) R.color.c_1678FC else R.color.c_666666))
            text = tab?.tabName
        }
        item.customView?.findViewById<ImageView>(R.id.hotIcon)?.visibility =
            if (tab?.is_hot() == 1) View.VISIBLE else View.GONE
        item.customView?.findViewById<View>(R.id.matchTabItemIndicator)?.visibility =
            if (selected) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the dot's space, so the title does not shift when the
        // dot hides.
        item.customView?.findViewById<TextView>(R.id.matchTabDot)?.visibility =
            if (tab?.isRedDot() == 1 && redDotVisible) View.VISIBLE else View.INVISIBLE
    }
}
