package com.telrelio.modules.match.business.soccer.detail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.callback2.StateCallback
import app.link.UrlRouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.core.component.intentparam.BindIntentParam
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.component.fragment.NoDestroyFragmentPageAdapter
import com.telrelio.modules.businessbase.event.BaseEventParentViewPagerFragment
import com.telrelio.modules.home.view.BlockableTabLayout
import com.telrelio.modules.home.view.BlockableViewPager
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
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 足球比赛详情：头部（赛事、主客队、比分、状态、关注）与 /new-match/football/detail/tab 下发的各 tab 页
 * 数据由 SoccerDetailPresenter 加载，进行中或未开赛的比赛每 10 秒轮询一次
 */
class MatchSoccerDetailFragment : BaseEventParentViewPagerFragment(), SoccerDetailView,
    StateCallback, SoccerRefreshable {

    @BindIntentParam(key = "match_id")
    private var matchId: String? = null

    @BindIntentParam(key = "tab_index")
    private var tabIndex: String? = null

    private var presenter: SoccerDetailPresenter? = null
    private var baseInfo: MatchSoccerBaseInfo? = null
    private var liveFragment: SoccerDetailPageLiveFragment? = null
    private var tabsInitialized = false
    private val timeFormat = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)

    /**
     * 关注状态，CollectStateCallback 在关注/取消成功后更新
     */
    var collectState: MatchCollectStateResp? = null

    override fun getLayoutId(): Int = R.layout.match_basket_detail_fragment

    override fun getEventId(): String = "page_match_detail"

    override fun getEventName(): String = "比赛详情页"

    override fun getViewPager(): ViewPager? = view?.findViewById<BlockableViewPager>(R.id.matchDetailMainPages)

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        contentView.findViewById<View>(R.id.matchDetailBack).setIntervalClickListener { activity?.finish() }
        contentView.findViewById<View>(R.id.matchDetailCollect).setIntervalClickListener {
            val collected = collectState?.collectStatus() == true
            MatchSoccerCollectManager.instance.toggleCollect(matchId, if (collected) 0 else 1, CollectStateCallback(this))
        }
        contentView.findViewById<View>(R.id.tvBasketLeftName).setIntervalClickListener {
            presenter?.loadTeamInfo(baseInfo?.homeInfo?.teamId)
        }
        contentView.findViewById<View>(R.id.tvBasketRightName).setIntervalClickListener {
            presenter?.loadTeamInfo(baseInfo?.awayInfo?.teamId)
        }
        contentView.findViewById<SmartRefreshLayout>(R.id.matchDetailRefreshLayout).setOnRefreshListener {
            presenter?.refreshLiveData()
        }
        if (matchId.isNullOrEmpty()) {
            showError()
            return
        }
        presenter = SoccerDetailPresenter(matchId).also {
            it.bindView(this)
            it.loadData()
            it.refreshLiveData()
        }
    }

    override fun showLiveAndTabs(matchLive: MatchSoccerDetailLiveResp?, detailTab: CommonTabResponse?) {
        if (isViewUncreated()) return
        if (matchLive == null) {
            showError()
            return
        }
        bindHead(matchLive.mMatchSoccerInfo)
        setupTabs(detailTab)
    }

    override fun showHeaderInfo(
        collect: MatchCollectStateResp?,
        bg: MatchBgResponse?,
        weather: MatchSoccerDetailWeatherResp?,
        sameIssue: RunningIndexResp?
    ) {
        collectState = collect
        setCollectIcon(collect?.collectStatus() == true)
    }

    /**
     * 球队主页地址
     */
    override fun showMessage(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            UrlRouter.route(requireContext(), msg)
        }
    }

    override fun setLoading(loading: Boolean) {
        if (isViewUncreated()) return
        requireView().findViewById<SmartRefreshLayout>(R.id.matchDetailRefreshLayout).finishRefresh()
    }

    override fun showError2(msg: String?) {
        ArenaToast.toast(msg)
    }

    override fun showEasyGoal(live: MatchSoccerDetailLiveResp?, easy: EasyGoalResponse?, sameIssue: RunningIndexResp?) {
        if (isViewUncreated()) return
        live?.mMatchSoccerInfo?.let { bindHead(it) }
        liveFragment?.updateLiveDetail(live, easy, sameIssue)
    }

    override fun showAnimUrl(animUrl: String?) {}

    override fun onStateChanged(state: Boolean) {
        if (isViewUncreated()) return
        requireView().findViewById<SmartRefreshLayout>(R.id.matchDetailRefreshLayout).finishRefresh(state)
    }

    override fun refresh() {}

    override fun onBackPressed() {
        activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.onDestroy()
        presenter = null
    }

    /**
     * 收藏铃铛：关注后高亮
     */
    fun performCollectBellAnim(collected: Boolean) {
        setCollectIcon(collected)
    }

    private fun setCollectIcon(collected: Boolean) {
        view?.findViewById<ImageView>(R.id.matchDetailCollect)
            ?.setImageResource(if (collected) R.mipmap.match_detail_focused else R.mipmap.match_detail_focus)
    }

    private fun bindHead(info: MatchSoccerBaseInfo?) {
        baseInfo = info
        val root = view ?: return
        val reverse = info?.tournament?.needReverse() == true
        val home = info?.homeInfo?.cnAlias
        val away = info?.awayInfo?.cnAlias
        root.findViewById<TextView>(R.id.basketHeadTitle).text = info?.tournament?.cnAlias
        root.findViewById<TextView>(R.id.basketHeadSubtitle).text = info?.genStartTime()?.let { timeFormat.format(it) }
        root.findViewById<TextView>(R.id.tvBasketLeftName).text = if (reverse) away else home
        root.findViewById<TextView>(R.id.tvBasketRightName).text = if (reverse) home else away
        val state = info?.checkState()
        root.findViewById<TextView>(R.id.tvBasketSectionView).text = info?.genSubstateStr()
        val score = info?.normalScore
        root.findViewById<TextView>(R.id.tvBasketScoreView).text =
            if (state == SoccerShowState.SHOW_STATE_PLAYING || state == SoccerShowState.SHOW_STATE_OVER) {
                if (reverse) "${score?.team2 ?: 0} - ${score?.team1 ?: 0}" else "${score?.team1 ?: 0} - ${score?.team2 ?: 0}"
            } else {
                "VS"
            }
    }

    private fun setupTabs(tabData: CommonTabResponse?) {
        if (tabsInitialized) return
        tabsInitialized = true
        val tabs = tabData?.list.orEmpty()
        val desired = tabIndex ?: tabData?.tab
        val fragments = ArrayList<Fragment>()
        var selectIndex = 0
        tabs.forEachIndexed { index, tab ->
            if (tab.tab == desired) selectIndex = index
            val page: Fragment = when (tab.tab) {
                "live" -> SoccerDetailPageLiveFragment().also {
                    it.bindParams(tab, matchId, "1", this, baseInfo)
                    it.setLiveListener(this)
                    liveFragment = it
                }
                "data" -> SoccerDetailPageDataFragment().also { it.initArguments(tab, matchId, "1", this, baseInfo) }
                "data_v1", "new_data" -> SoccerNativeDataFragment().also { it.setupParams(tab, matchId, "1", this, baseInfo) }
                "corner" -> SoccerCornerFragment().also { it.bindTab(tab, matchId, "1", this, baseInfo) }
                "lineup" -> SoccerDetailPageLineUpFragment().also { it.bind(tab, matchId, "1", this, baseInfo) }
                "new_zs" -> NewMatchDetailPageIndexSoccerFragment().also { it.setupArgs(tab, matchId, "1", this, baseInfo) }
                "article" -> MatchPageArticleFragment().also { it.configure(tab, matchId, "1", this, baseInfo) }
                "chat" -> MatchChatFragment().also { it.setup(tab, matchId, "1", this, baseInfo) }
                "report" -> MatchReportFragment().also { it.init(tab, matchId, "1", this, baseInfo) }
                else -> PageMatchWebFragment().also { it.setTabData(tab, this, tab.jumpUrl, matchId, "1") }
            }
            fragments.add(page)
        }
        val pager = requireView().findViewById<BlockableViewPager>(R.id.matchDetailMainPages)
        pager.adapter = NoDestroyFragmentPageAdapter(childFragmentManager, fragments)
        pager.offscreenPageLimit = 10
        val tabLayout = requireView().findViewById<BlockableTabLayout>(R.id.matchDetailMainTabList)
        tabLayout.setupWithViewPager(pager, false)
        tabs.forEachIndexed { index, tab -> tabLayout.getTabAt(index)?.text = tab.tabName }
        if (fragments.isNotEmpty()) {
            pager.setCurrentItem(selectIndex, false)
        }
    }
}
