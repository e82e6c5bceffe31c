/*
 * Shows a match detail page whose main list holds index data by type, switched by a segment tab,
 * plus an optional banner ad list and an embedded BetirWebFragment for the betir sub tab.
 * setupArgs must be called before the view is created, because initAfterCreate builds the
 * presenter from those fields through the abstract createPresenter, attaches to it and starts by
 * loading the europe type. The presenter answers through renderDataList and showIndexData, which
 * copy each list into a per-type ArrayList and push it into europeAdapter. Subclasses supply the
 * tab titles and the presenter, and outside refresh requests arrive through onComplete.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.telrelio.core.component.fragment.FragmentUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.clearDefaultAnim
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventChildPageFragment
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.businesscommon.ads.AdItem
import com.telrelio.modules.businesscommon.event.AdClickTracker
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.service.model.CommonTabModel
import com.telrelio.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.telrelio.modules.match.business.matchcommon.detail.page.index.common.IndexEditPage
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexTableDataBean
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.NewMatchIndexBook
import com.telrelio.modules.match.business.matchcommon.detail.page.index.mvp.IndexKaiLiTipsCallback
import com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders.IndexItemListener
import com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders.IndexTableListener
import com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders.NewIndexHistoryPayTitlePresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.web.BetirWebFragment
import com.telrelio.modules.match.business.matchcommon.view.CustomLinearLayoutManager
import com.telrelio.modules.mine.business.login.BottomScrollSelectPop
import com.telrelio.modules.mine.service.LoginObserverAdapter
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.modules.match.business.soccer.detail.contract.SoccerRefreshable
import app.callback2.ResultCallback
import app.callback2.StateCallback
import app.link.UrlRouter

abstract class MatchDetailPageIndexCommonFragment : BaseEventChildPageFragment(), MatchDetailIndexView,
    ResultCallback, IndexItemListener, IndexTableListener, IndexKaiLiTipsCallback {

    private var betirFragment: BetirWebFragment? = null

    private var matchId: String? = null
    private var tournamentId: String? = null
    private var homeTeamId: String? = null
    private var awayTeamId: String? = null
    private var homeCnAlias: String? = null
    private var awayCnAlias: String? = null
    @JvmField protected var sportId: String? = null
    /**
     * True only when the tournament's reverse flag equals 1; any other value or missing info gives
     * false.
     */
    private var isReverse = false
    private var tabModel: CommonTabModel? = null
    private var parent: StateCallback? = null

    /**
     * Compared with each sub tab's tab value to decide which sub tab shows the web fragment and
     * which jumpUrl that fragment loads.
     */
    private val betirTab = "betir"
    private val sameTab = "same"

    /**
     * Single adapter behind matchDetailIndexList for every index type, not only europe; the
     * per-type lists below only keep copies of what was last shown.
     */
    @JvmField protected val europeAdapter = CommonSelfRefreshAdapter()
    private val adsAdapter = CommonSelfRefreshAdapter()

    /**
     * Per-type caches filled by updateTypeData: cleared and refilled on each result, holding one
     * empty-state item when the result is null or empty.
     */
    @JvmField protected val europeData = ArrayList<Any>()

    @JvmField protected val asiaData = ArrayList<Any>()

    @JvmField protected val ballData = ArrayList<Any>()

    @JvmField protected val scoreData = ArrayList<Any>()

    @JvmField protected val kaiLiData = ArrayList<Any>()

    /**
     * Receives results for any type that has no list of its own, such as INDEX_TYPE_BIFA.
     */
    private val defaultData = ArrayList<Any>()

    private var listener: SoccerRefreshable? = null

    @JvmField protected var presenter: MatchDetailIndexPresenter? = null

    @JvmField protected var indexType = IndexType.INDEX_TYPE_EUROPE

    /**
     * Last values from setTipsShown and setLoadingState, passed on to updateIndexType; the base
     * implementation reads only the position.
     */
    private var europeVisible = true

    private var ballVisible = true

    override fun getLayoutId(): Int {
        return R.layout.match_common_detail_page_index
    }

    /**
     * Must run before initAfterCreate, since the presenter is created from these fields there; a
     * null baseInfo leaves the tournament and team values null and isReverse false.
     */
    open fun setupArgs(
        tab: CommonTabModel,
        matchId: String?,
        sportId: String,
        parent: StateCallback,
        baseInfo: MatchBaseInfo?,
    ) {
        this.tabModel = tab
        this.matchId = matchId
        this.parent = parent
        this.sportId = sportId
        this.isReverse = baseInfo?.tournament?.reverse == 1
        this.tournamentId = baseInfo?.tournament?.tournamentId
        this.homeTeamId = baseInfo?.homeInfo?.teamId
        this.awayTeamId = baseInfo?.awayInfo?.teamId
        homeCnAlias = baseInfo?.homeInfo?.cnAlias
        awayCnAlias = baseInfo?.awayInfo?.cnAlias
    }

    protected fun getSportId(): String? {
        return this.sportId
    }

    protected fun setIndexType(indexType: IndexType) {
        this.indexType = indexType
    }

    fun getBetirTab(): String {
        return this.betirTab
    }

    fun getSameTab(): String {
        return this.sameTab
    }

    protected fun getEuropeAdapter(): CommonSelfRefreshAdapter {
        return this.europeAdapter
    }

    protected fun getAsiaData(): ArrayList<Any> {
        return this.asiaData
    }

    protected fun getBallData(): ArrayList<Any> {
        return this.ballData
    }

    protected fun getScoreData(): ArrayList<Any> {
        return this.scoreData
    }

    protected fun getDefaultData(): ArrayList<Any> {
        return this.defaultData
    }

    protected fun getEuropeData(): ArrayList<Any> {
        return this.europeData
    }

    protected fun getKaiLiData(): ArrayList<Any> {
        return this.kaiLiData
    }

    protected fun getTabModel(): CommonTabModel? {
        return this.tabModel
    }

    protected fun getIndexType(): IndexType {
        return this.indexType
    }

    protected fun getPresenter(): MatchDetailIndexPresenter? {
        return this.presenter
    }

    fun setListener(listener: SoccerRefreshable) {
        this.listener = listener
    }

    /**
     * Stores the flag and switches to position 0, which sets INDEX_TYPE_EUROPE and asks the
     * presenter for its empty state.
     */
    override fun setTipsShown(show: Boolean) {
        this.europeVisible = show
        this.updateIndexType(0, show, this.ballVisible)
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // The same list view is looked up for each step: it gets a CustomLinearLayoutManager, no
        // default item animations, europeAdapter and a scroll listener.
        this.requireView().findViewById<RecyclerView>(R.id.matchDetailIndexList)
            .setLayoutManager(CustomLinearLayoutManager(contentView.context))

        this.requireView().findViewById<RecyclerView>(R.id.matchDetailIndexList)
            .clearDefaultAnim()

        this.requireView().findViewById<RecyclerView>(R.id.matchDetailIndexList)
            .setAdapter(this.europeAdapter)

        this.requireView().findViewById<RecyclerView>(R.id.matchDetailIndexList)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Every scroll step calls the listener, which stays null until setListener is
                    // called.
                    listener?.refresh()
                }
            })

        this.requireView().findViewById<ArenaRecyclerView>(R.id.matchIndexAdRecyclerView)
            .setLayoutManager(LinearLayoutManager(contentView.context))

        this.requireView().findViewById<ArenaRecyclerView>(R.id.matchIndexAdRecyclerView)
            .clearAnimation()

        this.requireView().findViewById<ArenaRecyclerView>(R.id.matchIndexAdRecyclerView)
            .setAdapter(this.adsAdapter)

        // Built here, not in setupArgs, so it receives the values setupArgs stored.
        this.presenter = this.createPresenter(
            this.matchId,
            this.tournamentId,
            this.homeTeamId,
            this.awayTeamId,
            this.homeCnAlias,
            this.awayCnAlias,
            this.isReverse
        )

        this.presenter?.attachView(this)

        // The first load always asks for the europe type, matching the default indexType.
        this.presenter?.reloadIndex(IndexType.INDEX_TYPE_EUROPE)

        // The banner ad is added only when isAboutAd is false and the tab's banner has an imgUrl;
        // otherwise the ad list stays empty.
        if (!AppConfigManager.instanceLazy.isAboutAd()) {
            this.tabModel?.let { tabModel ->
                val matchIndexAd = tabModel.banner
                if (matchIndexAd?.imgUrl != null) {
                    val adItem = AdItem(matchIndexAd) {
                        AdClickTracker.trackAdClick(
                            "比赛详情-ZS页广告位",
                            matchIndexAd.url,
                            matchIndexAd.content,
                            matchIndexAd.id
                        )
                    }
                    this.adsAdapter.setDataList(listOf(adItem))
                }
            }
        }

        UserLoginManager.getInstance().bindObserver(this, object : LoginObserverAdapter() {
            override fun onLoginStateChanged(isLogin: Boolean) {
                super.onLoginStateChanged(isLogin)
                // A change of login state in either direction reloads whatever type is current.
                getPresenter()?.reloadIndex(getIndexType())
            }
        })

        // No-op listener: the mask only consumes clicks
        this.requireView().findViewById<View>(R.id.matchDetailIndexSwitchMask)
            .setIntervalClickListener { }

        // A tab counts as betir when the sub tab at the same position has tab equal to betirTab; a
        // position past the end of the list gives false, so the list stays visible and the web
        // container hidden.
        this.requireView().findViewById<SegmentTabLayout>(R.id.matchDetailIndexSwitch)
            .setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    val betir =
                        tabModel?.sub_tab?.list?.getOrNull(position)?.tab == betirTab
                    requireView().findViewById<RecyclerView>(R.id.matchDetailIndexList)
                        .setVisibility(if (betir) View.GONE else View.VISIBLE)
                    // The type is updated even when the betir tab is chosen, so the presenter is
                    // still asked for the empty state of the mapped type.
                    updateIndexType(position, europeVisible, ballVisible)
                    requireView().findViewById<FrameLayout>(R.id.bfFragment)
                        .setVisibility(if (betir) View.VISIBLE else View.GONE)
                }

                override fun onTabReselect(position: Int) {

                }

            })

        this.initTabLayout(this.requireView().findViewById(R.id.matchDetailIndexSwitch))

        var betirJumpUrl: String? = null;
        // If several sub tabs match betirTab, the last one's jumpUrl wins; with no match the
        // fragment gets null.
        if (this.tabModel != null && this.tabModel?.sub_tab != null && this.tabModel?.sub_tab?.list != null) {
            for (item in this.tabModel?.sub_tab?.list!!) {
                if (item.tab == betirTab) {
                    betirJumpUrl = item.jumpUrl
                }
            }
        }

        // A new BetirWebFragment is made on each call and added or shown in bfFragment under a
        // fixed tag.
        this.betirFragment = BetirWebFragment()
        this.betirFragment?.setUrlAndCallback(betirJumpUrl, this.parent)
        FragmentUtil.addOrShowFragment(
            this.childFragmentManager,
            this.betirFragment,
            R.id.bfFragment,
            "BetirWebFragmentTag"
        )
    }

    /**
     * The jumpUrl is passed unchanged to UrlRouter with the hosting activity.
     */
    override fun onSportSelected(jumpUrl: String) {
        UrlRouter.route(requireActivity(), jumpUrl)
    }

    override fun showIndexBook(
        list: ArrayList<NewMatchIndexBook>,
        matchId: String,
        indexType: IndexType
    ) {
        // Returns early when isUnSafeState is true, before requireActivity is reached.
        if (this.isUnSafeState) {
            return
        }
        IndexEditPage.start(requireActivity(), list, matchId, indexType)
    }

    /**
     * The presenter is released after the fragment's own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.presenter?.onDestroy()
    }

    /**
     * Called after the select listener is set, so subclasses fill in the tab titles with the
     * listener already in place.
     */
    abstract fun initTabLayout(tabLayout: SegmentTabLayout?)

    /**
     * Called from initAfterCreate with the values stored by setupArgs; isReverse is never null
     * when passed from there.
     */
    abstract fun createPresenter(
        matchId: String?,
        tournamentId: String?,
        homeTeamId: String?,
        awayTeamId: String?,
        homeCnAlias: String?,
        awayCnAlias: String?,
        isReverse: Boolean?
    ): MatchDetailIndexPresenter

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Params are set only when the page becomes visible, and null ids are sent as empty
            // strings.
            putParam("match_id", this.matchId?.let { it } ?: "")
            putParam("sport_id", this.sportId?.let { it } ?: "")
        }
    }

    /**
     * Stores the flag as ballVisible and moves to position 2, which maps to INDEX_TYPE_BALL.
     */
    override fun setLoadingState(isLoading: Boolean) {
        this.ballVisible = isLoading
        this.updateIndexType(2, this.europeVisible, isLoading)
    }

    /**
     * Unlike showIndexData, the list is stored under the current indexType without checking which
     * type it was loaded for; a null or empty list shows one empty-state item.
     */
    override fun renderDataList(list: List<Any>?, isRefresh: Boolean?) {
        if (this.isUnSafeState) {
            return
        }
        this.parent?.onStateChanged(true)
        this.updateTypeData(this.indexType, list)
        if (list.isNullOrEmpty()) {
            this.europeAdapter.setDataList(listOf(EmptyStates.emptyForType(this.sportId)))
        } else {
            this.europeAdapter.setDataList(list)
        }
    }

    override fun showIndexData(indexType: IndexType, list: List<Any>?) {
        if (this.isUnSafeState) {
            return
        }

        // Results for a type other than the current one are dropped, so a slow reply for an old
        // tab cannot replace the list of the tab now shown; types are compared by their type
        // field.
        if (this.indexType.type == indexType.type) {
            this.updateTypeData(indexType, list)
            this.parent?.onStateChanged(true)
            if (list.isNullOrEmpty()) {
                this.europeAdapter.setDataList(
                    listOf(
                        EmptyStates.emptyForType(
                            this.sportId
                        )
                    )
                )
            } else {
                this.europeAdapter.setDataList(list)
            }
        }
    }

    /**
     * Example: position 0 gives europe, 1 asia, 4 INDEX_TYPE_BIFA, and 2, 3 or any other position
     * ball; INDEX_TYPE_SCORE and INDEX_TYPE_KAI_LI are reached only through setIndexType.
     */
    open fun updateIndexType(position: Int, europeVisible: Boolean, ballVisible: Boolean) {
        this.indexType = when (position) {
            0 -> IndexType.INDEX_TYPE_EUROPE
            1 -> IndexType.INDEX_TYPE_ASIA
            4 -> IndexType.INDEX_TYPE_BIFA
            else -> IndexType.INDEX_TYPE_BALL
        }
        this.presenter?.showEmpty(this.indexType)
    }

    private fun updateTypeData(type: IndexType, list: List<Any>?) {
        // The switch mask swallows clicks until the first result arrives, and any result, empty or
        // not, hides it.
        this.requireView().findViewById<View>(R.id.matchDetailIndexSwitchMask).visibility =
            View.GONE
        val data = when (type) {
            IndexType.INDEX_TYPE_EUROPE -> this.europeData
            IndexType.INDEX_TYPE_ASIA -> this.asiaData
            IndexType.INDEX_TYPE_BALL -> this.ballData
            IndexType.INDEX_TYPE_SCORE -> this.scoreData
            IndexType.INDEX_TYPE_KAI_LI -> this.kaiLiData
            else -> this.defaultData
        }
        data.clear()
        if (list.isNullOrEmpty()) {
            data.add(EmptyStates.emptyForType(this.sportId))
        } else {
            data.addAll(list)
        }
    }

    override fun onTableLoaded(
        currentIndex: Int,
        companyPayList: List<IndexTableDataBean>,
        isHistoryPay: Boolean,
        isHomeTeam: Boolean,
        presenter: NewIndexHistoryPayTitlePresenter
    ) {
        // A null companyName becomes an empty title, so titles keep the same positions as
        // companyPayList and the selected index can be used on that list.
        val tabs: MutableList<String> = ArrayList()
        companyPayList.forEach { indexTableDataBean: IndexTableDataBean ->
            tabs.add(
                if (indexTableDataBean.companyName != null) indexTableDataBean.companyName!! else ""
            )
        }
        val pop = BottomScrollSelectPop().initList(ArrayList(tabs))
        // Picking the row that is already selected does nothing; otherwise the header presenter's
        // position is updated before the data for that company is loaded.
        pop.selectById(currentIndex) { select: Int, _: String ->
            if (currentIndex == select) return@selectById
            presenter.position = select
            getPresenter()?.loadIndexData(
                presenter.indexType, select,
                companyPayList.get(select).companyId, isHistoryPay, isHomeTeam
            )
        }
        pop.show(this.requireFragmentManager(), "pop_index3")
    }

    override fun onComplete() {
        // For sportId "1", the refresh goes to the web fragment while its container is visible; in
        // every other case the current index type is reloaded.
        if (this.sportId == "1") {
            val vis = this.requireView().findViewById<FrameLayout>(R.id.bfFragment).getVisibility()
            if (vis == View.VISIBLE) {
                this.betirFragment?.onComplete()
            } else {
                this.presenter?.reloadIndex(this.indexType)
            }
        } else {
            this.presenter?.reloadIndex(this.indexType)
        }
    }
}
