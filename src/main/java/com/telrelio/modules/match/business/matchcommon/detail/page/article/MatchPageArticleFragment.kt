/*
 * Shows a match's articles (方案) and votes (投票) in one shared pair of lists, switched by a segment
 * tab. ArticlePresenter loads the data and reports back through the ResultCallback and
 * ArticleCallback overrides: onPostArticleData replaces a tab's rows, onListLoaded appends a page,
 * and onComplete reloads the current tab. Each tab's rows are cached, so switching back reuses
 * them without a request. Every full reload passes the current tournamentId and the selected sort
 * and complex filters. A guest vote may go through a login prompt, and a one-shot login observer
 * then submits it.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.article

import app.match.analysis.PredictListResponse
import app.match.analysis.SortItem
import analytics.AnalyticsTracker
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback2.ResultCallback
import app.callback2.StateCallback
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.core.view.rv.setDefault
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventChildPageFragment
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.businesscommon.ads.ScreenWidthAdPresenter
import com.telrelio.modules.businesscommon.event.AdClickTracker
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.service.model.CommonTabModel
import com.telrelio.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayResult
import com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayType
import com.telrelio.modules.mine.business.login.BottomScrollSelectPop
import com.telrelio.modules.mine.business.login.UserLoginActivity
import com.telrelio.modules.mine.service.LoginObserverAdapter
import com.telrelio.modules.mine.service.UserLoginManager
import dialog.CircleDialogFactory
import app.link.UrlRouter
import java.util.Collections

class MatchPageArticleFragment : BaseEventChildPageFragment(), ResultCallback, ArticleCallback {

    // 页面状态回调
    private var stateCallback: StateCallback? = null

    /**
     * Set only by configure and read when initAfterCreate builds the presenter, so configure has
     * to run before the view is created or these stay null.
     */
    private var matchId: String? = null
    private var sportId: String? = null
    private var tab: CommonTabModel? = null

    // 赛事相关
    private var tournamentId: String = "0"

    // 方案相关
    private var sortList: List<SortItem>? = null
    /**
     * Option lists from the latest response. They are replaced only when a response carries a
     * non-empty list, so earlier options remain when a later response omits them.
     */
    private var complexList: List<SortItem>? = null
    /**
     * Changed by the bottom picker dialogs or by onSelectionChanged; null is passed to the
     * presenter as is.
     */
    private var selectedSort: SortItem? = null
    private var selectedComplex: SortItem? = null

    // 是不是需要去刷新
    private var shouldRefreshOnResume = false

    // 登录后投票的一次性监听
    private var pendingLoginObserver: LoginObserverAdapter? = null

    // 其他配置
    private val hasPostKey = "hasPost"
    private var presenter: ArticlePresenter? = null
    /**
     * Shows the rows of whichever tab is active. otherAdapter holds recommendations only on the
     * article tab, and adAdapter holds the banner.
     */
    private var articleAdapter = CommonSelfRefreshAdapter()
    private var otherAdapter = CommonSelfRefreshAdapter()
    private var adAdapter = CommonSelfRefreshAdapter()
    /**
     * Caches for tab switching: articleList includes appended pages, votedList holds the vote
     * rows, and recommendList is filled only once.
     */
    private var articleList = ArrayList<Any>()
    private var votedList = ArrayList<Any>()
    private var recommendList = ArrayList<Any>()

    override fun getLayoutId(): Int = R.layout.match_common_page_articles

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // With isAboutOdds the switch is hidden, so only the article tab (position 0) can be
        // shown.
        if (AppConfigManager.getInstanceLazy().isAboutOdds) {
            requireView().findViewById<FrameLayout>(R.id.pageSwitchFrame).visibility = View.GONE
        }
        requireView().findViewById<SegmentTabLayout>(R.id.pageArticleSwitch)
            .setTabData(arrayOf("方案", "投票"))
        requireView().findViewById<SegmentTabLayout>(R.id.pageArticleSwitch).apply {
            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // Load more is turned back on here because selecting the vote tab turns it
                    // off.
                    if (position == 0) {
                        // 方案
                        requireView().findViewById<SmartRefreshLayout>(R.id.pageArticleRefresh).setEnableLoadMore(true)
                        requireView().findViewById<SmartRefreshLayout>(R.id.pageArticleRefresh).setEnableAutoLoadMore(true)
                        // An empty cache starts a full first-page load; otherwise the cached rows
                        // are restored without a request.
                        if (articleList.isEmpty()) {
                            presenter?.loadAllData(true, tournamentId, selectedSort, selectedComplex)
                        } else {
                            articleAdapter.setDataList(articleList)
                            otherAdapter.setDataList(recommendList)
                        }
                    } else {
                        // 投票
                        requireView().findViewById<SmartRefreshLayout>(R.id.pageArticleRefresh).setEnableLoadMore(false)
                        if (votedList.isEmpty()) {
                            presenter?.loadPredictData()
                        } else {
                            articleAdapter.setDataList(votedList)
                            otherAdapter.setDataList(emptyList<Any>())
                        }
                    }

                    // 切换事件
                    val map = HashMap<String, String>()
                    // Same event name and keys as reportArticleSwitch; sport_id falls back to "1"
                    // when it is null.
                    map["tab"] = if (position == 0) "方案" else "投票"
                    map["sport_id"] = sportId ?: "1"
                    AnalyticsTracker.track("vzhan_match_detail_article_switch", map)
                }

                override fun onTabReselect(position: Int) {

                }
            })
            // 刷新方案
            requireView().findViewById<SmartRefreshLayout>(R.id.pageArticleRefresh).setOnLoadMoreListener { refreshlayout ->
                presenter?.loadAllData(false, tournamentId, selectedSort, selectedComplex)
            }
        }


        requireView().findViewById<ArenaRecyclerView>(R.id.pageArticleRecycler).apply {
            layoutManager = LinearLayoutManager(this@MatchPageArticleFragment.context)
            setDefault(this)
            setAdapter(articleAdapter)
        }
        requireView().findViewById<ArenaRecyclerView>(R.id.pageOtherRecycler).apply {
            layoutManager = LinearLayoutManager(this@MatchPageArticleFragment.context)
            setDefault(this)
            setAdapter(otherAdapter)
        }


        requireView().findViewById<ArenaRecyclerView>(R.id.soccerDetailArticleAdRecycler).apply {
            layoutManager = LinearLayoutManager(this@MatchPageArticleFragment.context)
            setDefault(this)
            setAdapter(adAdapter)
        }
        // The banner is shown only when isAboutAd is false and the tab has a banner with an
        // imgUrl; it becomes a single row in adAdapter.
        if (!AppConfigManager.getInstanceLazy().isAboutAd) {
            tab?.banner?.run {
                if (imgUrl == null) return@run
                adAdapter.setDataList(Collections.singletonList(ScreenWidthAdPresenter(this) {
                    // 广告点击
                    // 【广告位-点击，比赛详情-分析页广告位】
                    AdClickTracker.trackAdClick(
                        "比赛详情-分析页广告位",
                        url,
                        content,
                        id
                    )
                }))
            }
        }


        // Any login change, in or out, reloads the article data with the current filters,
        // whichever tab is showing.
        UserLoginManager.getInstance().bindObserver(this, object : LoginObserverAdapter() {
            override fun onLoginStateChanged(isLogin: Boolean) {
                super.onLoginStateChanged(isLogin)
                presenter?.loadAllData(true, tournamentId, selectedSort, selectedComplex)
            }
        })
        // The lambdas connect presenter clicks back to this fragment. A pay type switch stores the
        // new tournamentId and reloads. The sort and complex clicks open the picker dialogs.
        // jumpAction flags a refresh on resume before routing.
        val articlePresenter = ArticlePresenter(
            matchId = matchId,
            tournamentId = sportId,
            onPayTypeSwitch = {
                tournamentId = it
                presenter?.loadAllData(true, tournamentId, selectedSort, selectedComplex)
            },
            sortClick = {
                showSortChoice()
            },
            complexClick = {
                showComplexChoice()
            },
            jumpAction = {
                shouldRefreshOnResume = true
                UrlRouter.route(requireContext(), it)
            }
        )
        articlePresenter.attachView(this)
        // The first page is loaded as soon as the view is set up; the presenter is assigned to the
        // field only after this call.
        articlePresenter.loadAllData(true, tournamentId, selectedSort, selectedComplex)
        presenter = articlePresenter

        // 上报埋点
        reportArticleSwitch()
    }

    override fun onResume() {
        super.onResume()
        // Back from the login screen without logging in: drop the pending vote.
        pendingLoginObserver?.let {
            // The user came back from the login screen still logged out, so the pending vote is
            // dropped; a later, unrelated login will not submit it.
            if (!UserLoginManager.getInstance().isLoggedIn()) {
                UserLoginManager.getInstance().removeObserver(it)
                pendingLoginObserver = null
            }
        }
        if (shouldRefreshOnResume) {
            shouldRefreshOnResume = false
            presenter?.loadAllData(true, tournamentId, selectedSort, selectedComplex)
        }
    }

    /**
     * Detaching stops presenter callbacks from reaching this fragment, and removing the pending
     * observer keeps a later login from running a vote here.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
        pendingLoginObserver?.let { UserLoginManager.getInstance().removeObserver(it) }
        pendingLoginObserver = null
    }

    /**
     * Runs only when the page becomes visible; it stores the match and sport ids as params, using
     * an empty string when either is null.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            return
        }
        putParam("match_id", matchId ?: "")
        putParam("sport_id", sportId ?: "")
    }


    override fun onLoadingStarted() {
        if (isSafeState()) {
            showLoadingFloatDialog()
        }
    }

    /**
     * The loading dialog is dismissed only while the fragment is in a safe state; the preference
     * and the reload below still run either way.
     */
    override fun onFinishPostArticle(requestCode: Int?) {
        if (isSafeState()) {
            dismissLoadingFloatDialog()
        }
        val instance = UserLoginManager.getInstance()
        // A successful guest post sets hasPostKey, and from then on onPredictPlayResult skips the
        // guest prompt.
        if (!instance.isLoggedIn()) {
            //游客发表成功
            MainSpManager.getInstanceLazy().prefs.saveParam(hasPostKey, true)
        }
        if (requestCode == 5422 && instance.isLoggedIn()) {
            //已投票
            ArenaToast.toast("本地比赛已投票~")
            presenter?.loadPredictData()
        }
    }

    /**
     * Lists the complex option names and preselects the entry whose type matches selectedComplex,
     * falling back to 0. For example, types [A, B, C] with B selected preselect index 1. A null
     * name throws at the !!.
     */
    private fun showComplexChoice() {
        val complexArr = complexList
        if (complexArr.isNullOrEmpty()) return
        val tempList = ArrayList<String>()
        var selectIndex = 0;
        complexArr.forEachIndexed { index, sortItem ->
            if (sortItem.type == selectedComplex?.type) selectIndex = index
            tempList.add(sortItem.name!!)
        }
        val instanceDialog = BottomScrollSelectPop().initList(tempList)
        instanceDialog.selectById(selectIndex) { index, name ->
            if (selectedComplex?.name == name) return@selectById
            // getOrNull ignores an index outside the list; in that case the selection is kept, but
            // the reload below still runs.
            complexList?.getOrNull(index)?.run { selectedComplex = this }
            presenter?.loadAllData(true, tournamentId, selectedSort, selectedComplex)
        }
        instanceDialog.show(requireFragmentManager(), "complex")
    }

    /**
     * Overwrites both selections with what the presenter reports, nulls included, so the next
     * reload uses them.
     */
    override fun onSelectionChanged(sort: SortItem?, complex: SortItem?) {
        selectedSort = sort
        selectedComplex = complex
    }

    /**
     * Same flow as showComplexChoice, but it uses sortList and selectedSort and shows the dialog
     * under the tag "article".
     */
    private fun showSortChoice() {
        val sortArr = sortList
        if (sortArr.isNullOrEmpty()) return
        val tempList = ArrayList<String>()
        var selectIndex = 0;
        sortArr.forEachIndexed { index, sortItem ->
            if (sortItem.type == selectedSort?.type) selectIndex = index
            tempList.add(sortItem.name!!)
        }
        val instanceDialog = BottomScrollSelectPop().initList(tempList)
        instanceDialog.selectById(selectIndex) { index, name ->
            if (selectedSort?.name == name) return@selectById
            sortList?.getOrNull(index)?.run { selectedSort = this }
            presenter?.loadAllData(true, tournamentId, selectedSort, selectedComplex)
        }
        instanceDialog.show(requireFragmentManager(), "article")
    }


    fun configure(
        tab: CommonTabModel,
        matchId: String?,
        sportId: String,
        parent: StateCallback,
        info: MatchBaseInfo?,
    ) {
        this.tab = tab
        this.matchId = matchId
        this.sportId = sportId
        this.stateCallback = parent
    }

    /**
     * Shows the message in a dialog whose only button closes it.
     */
    override fun onErrorMessage(message: String?) {
        CircleDialogFactory.CircleDialogBuilder()
            .setWidthRatio(0.7f)
            .setTitle("提示")
            .onContentParams(ConfigContent@{
                it.text = message
                it.textSize = 14
                it.textColor = Color.parseColor("#FF333333")
            }).onNegativeButtonParams(ConfigButton@{ params ->
                params.textColor = Color.parseColor("#ff2f86f6")
            }).setNegative("确定", null).build()
            .show(childFragmentManager)
    }

    // 投票点击，未登录且游客未投过票时先提示
    override fun onPredictPlayResult(
        playType: ArticlePredictPlayType,
        predictResult: ArticlePredictPlayResult,
    ) {
        // The submit is wrapped in a lambda so it can run now, from the dialog, or after login.
        val action: () -> Unit = {
            presenter?.submitPredict(playType, predictResult)
        }
        val hasPost = MainSpManager.getInstanceLazy().prefs.getNormalType(hasPostKey, Boolean::class.java, false)
        val loggedIn = UserLoginManager.getInstance().isLoggedIn()
        // A guest with no earlier post gets the dialog. "投票" submits anyway, uncounted, and "登录"
        // opens login and submits only if login succeeds.
        if (hasPost || loggedIn) {
            //游客发表成功后，或者已登录
            action.invoke()
        } else {
            //没有游客发表，未登录
            CircleDialogFactory.CircleDialogBuilder()
                .setWidthRatio(0.7f)
                .setTitle("提示")
                .onContentParams(ConfigContent@{
                    it.text = "未登录状态下投票，不计入个人投票统计"
                    it.textSize = 14
                    it.textColor = Color.parseColor("#FF333333")
                }).onPositiveButtonParams(ConfigButton@{
                    it.textColor = Color.parseColor("#ff2f86f6")
                }).onNegativeButtonParams(ConfigButton@{
                    it.textColor = Color.parseColor("#ff2f86f6")
                }).setPositive("投票") {
                    action.invoke()
                }.setNegative("登录") {
                    showLoginThen(action)
                }
                .build()
                .show(childFragmentManager)
        }
    }

    /**
     * The observer removes itself on the first login state change and runs the action only when
     * isLogin is true. Any older pending observer is removed first, so at most one vote waits on
     * login.
     */
    private fun showLoginThen(action: () -> Unit) {
        val singleTime = object : LoginObserverAdapter() {
            override fun onLoginStateChanged(isLogin: Boolean) {
                UserLoginManager.getInstance().removeObserver(this)
                pendingLoginObserver = null
                if (isLogin) {
                    action.invoke()
                }
            }
        }
        pendingLoginObserver?.let { UserLoginManager.getInstance().removeObserver(it) }
        pendingLoginObserver = singleTime
        UserLoginManager.getInstance().addObserver(singleTime)
        UserLoginActivity.launch()
    }

    // 追加方案列表
    override fun onListLoaded(list: List<Any>) {
        // Stops the load-more spinner and appends the page to both the adapter and articleList, so
        // the appended pages come back after a tab switch.
        if (isUnSafeState()) return
        requireView().findViewById<SmartRefreshLayout>(R.id.pageArticleRefresh).finishLoadMore()
        articleAdapter.appendList(list)
        articleList.addAll(list)
    }

    override fun onPostArticleData(
        tabIndex: Int,
        list: List<Any>,
        otherList: List<Any>,
        data: PredictListResponse?,
    ) {
        if (isUnSafeState()) return
        // Tells the parent that data arrived, before the lists are updated.
        stateCallback?.onStateChanged(true)
        val sortArr = data?.sort
        val complexArr = data?.complexKey
        // For example, a response with an empty sort list and two complex keys keeps the old
        // sortList and replaces complexList.
        if (!sortArr.isNullOrEmpty()) sortList = sortArr
        if (!complexArr.isNullOrEmpty()) complexList = complexArr
        // Index 0 replaces the article cache, and recommendations from otherList are kept only the
        // first time; later otherList values are ignored. Any other index replaces the vote cache
        // and clears the recommendations.
        if (tabIndex == 0) {
            articleList.clear()
            articleList.addAll(list)
            if (recommendList.isEmpty()) {
                recommendList.addAll(otherList)
            }
            otherAdapter.setDataList(recommendList)
        } else {
            votedList.clear()
            votedList.addAll(list)
            otherAdapter.setDataList(emptyList<Any>())
        }
        // articleAdapter shows this list for either tab index, replacing any appended pages.
        articleAdapter.setDataList(list)
    }

    // 按当前页签重新加载
    override fun onComplete() {
        // Reloads whatever tab the switch currently shows: page one of the articles with the
        // current filters, or the vote list.
        val position = requireView().findViewById<SegmentTabLayout>(R.id.pageArticleSwitch).currentTab
        if (position == 0) {
            presenter?.loadAllData(true, tournamentId, selectedSort, selectedComplex)
        } else {
            presenter?.loadPredictData()
        }
    }

    /**
     * Sends the events for the starting state: the article tab, and a pay switch event with tab
     * 全部. sport_id falls back to "1".
     */
    private fun reportArticleSwitch() {
        val map = HashMap<String, String>()
        map["tab"] = "方案"
        map["sport_id"] = sportId ?: "1"
        AnalyticsTracker.track("vzhan_match_detail_article_switch", map)

        val map1 = HashMap<String, String>()
        map1["tab"] = "全部"
        map1["sport_id"] = sportId ?: "1"
        AnalyticsTracker.track("vzhan_match_detail_article_pay_switch", map1)
    }
}
