/*
 * Loads basketball match data for two tabs and turns it into an ordered list of row presenters for
 * a DetailContentView. loadData(0) runs three blocking HTTP requests on the io scheduler, zips
 * their results and builds the first tab from index, promotion chart, score rank, strength rank,
 * head-to-head, recent and upcoming sections. Any other type fetches one feature response for
 * got/lost score, total score and winning-margin rows. Each request wraps its possibly null body
 * in Tuple1, and each builder returns an empty list when its data is missing, so absent sections
 * drop out. Several presenters are cached in fields and reused by title callbacks; a view must be
 * attached when results arrive, and detachView ends all requests.
 */
package com.telrelio.modules.match.business.basket.detail.contract

import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketBaseInfo
import com.telrelio.modules.match.business.basket.detail.model.NativeDataDiffScoreResponse
import com.telrelio.modules.match.business.basket.detail.model.NativeDataFeatureResponse
import com.telrelio.modules.match.business.basket.detail.model.NativeDataGotLossScoreResponse
import com.telrelio.modules.match.business.basket.detail.model.NativeDataPromotionChartNode
import com.telrelio.modules.match.business.basket.detail.model.NativeDataRankPromotionResp
import com.telrelio.modules.match.business.basket.detail.model.NativeDataTotalScoreResponse
import com.telrelio.modules.match.business.basket.detail.model.StrengthRankResp
import com.telrelio.modules.match.business.basket.detail.page.DetailContentView
import com.telrelio.modules.match.business.basket.detail.vhs.BasketballCupPresenter
import com.telrelio.modules.match.business.basket.detail.vhs.BasketballLeaguePresenter
import com.telrelio.modules.match.business.basket.detail.vhs.DataPromotionChartPresenter
import com.telrelio.modules.match.business.basket.detail.vhs.DataTitleJumpPresenter
import com.telrelio.modules.match.business.basket.detail.vhs.DiffScorePresenter
import com.telrelio.modules.match.business.basket.detail.vhs.FeatureTitlePresenter
import com.telrelio.modules.match.business.basket.detail.vhs.GotLossPresenter
import com.telrelio.modules.match.business.basket.detail.vhs.TotalScorePresenter
import com.telrelio.modules.match.business.basket.detail.vhs.StrengthRankPresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexCompanyBean
import com.telrelio.modules.match.business.matchcommon.model.CommonMatchTeamModel
import com.telrelio.modules.match.business.soccer.detail.model.NativeDataPreIndexResponse
import com.telrelio.modules.match.business.soccer.detail.model.NativeMatchModel
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.MatchBattleSubTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.MatchFutureItemPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.MatchFutureTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.MatchHistoryBattlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.MatchRecentBattlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.NewDataCommonTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.NewDataSelectCompanyTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.PreMatchIndexPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.LeagueRankTeamTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.MatchBattleMainTitlePresenter
import com.telrelio.modules.home.business.maintab.fourteen.vhs.EmptyPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.match.request.ZsPreviewRequest
import basketball2.BasketballBasicRequest
import basketball2.BasketballFeatureRequest
import basketball2.BasketballStrengthRankingRequest
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import util.rx.DisposableUtil
import network.RequestManager
import common.Tuple1

/**
 * teamId is the value sent with every request and matched against promotion-chart match_ids.
 * seasonId is sent only with the preview request and is otherwise handed to presenters. matchInfo
 * supplies team names, logos and the needReverse flag, and companyClick is passed unchanged to the
 * company title presenter.
 */
class BasketNativeDataPresenter(
    val seasonId: String?,
    val teamId: String?,
    private val matchInfo: MatchBasketBaseInfo?,
    private val companyClick: (Int?, List<IndexCompanyBean>) -> Unit,
) {
    /**
     * Null while detached. Every result callback reads it at delivery time and drops the result if
     * it is null.
     */
    private var view: DetailContentView? = null
    /**
     * Holds only the latest loadData subscription. Earlier ones stay in disposables, so detachView
     * still ends them.
     */
    private var requestDisposable: Disposable? = null
    /**
     * Once it has been disposed in detachView, RxJava disposes anything added to it later at once.
     * A loadData after detachView therefore ends its own request immediately.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set on every tab-0 load, even to null. buildIndexItems reads it only when it first creates
     * its two cached presenters.
     */
    private var preIndexResponse: NativeDataPreIndexResponse? = null
    /**
     * Created once and reused. Later calls to buildIndexItems only change its selectedIndex.
     */
    private var indexCompanyVh: NewDataSelectCompanyTitlePresenter? = null
    /**
     * Same lifecycle as indexCompanyVh, and both always get the same selectedIndex.
     */
    private var newIndexVh: PreMatchIndexPresenter? = null
    /**
     * Stored by convertHistoryBattle and used only when historyBattleVh is first created.
     */
    private var historyBattleList: List<NativeMatchModel>? = null
    private var historyBattleVh: MatchHistoryBattlePresenter? = null
    /**
     * Stored by convertRecentBattle so that buildRecentBattleItems can create recentBattleVh from
     * these lists.
     */
    private var homeHistoryList: List<NativeMatchModel>? = null
    private var awayHistoryList: List<NativeMatchModel>? = null
    /**
     * Shared by the initial build and by the section title's listener, which only calls
     * updateState on it.
     */
    private var recentBattleVh: MatchRecentBattlePresenter? = null
    /**
     * Replaced on every feature load. The got/lost title callback reads this field when it is
     * toggled, so it reaches the latest presenters.
     */
    var gotLossHomeVh: GotLossPresenter? = null
        private set
    var gotLossAwayVh: GotLossPresenter? = null
        private set
    /**
     * Follows the same pattern as the got/lost pair, but the winning-margin title toggles
     * highlighted instead of selected.
     */
    var diffScoreHomeVh: DiffScorePresenter? = null
        private set
    var diffScoreAwayVh: DiffScorePresenter? = null
        private set

    /**
     * Must happen before results arrive, because callbacks never keep a result for a view attached
     * later.
     */
    fun attachView(view: DetailContentView) {
        this.view = view
    }

    fun detachView() {
        this.view = null
        // Disposing requestDisposable and then the composite covers the current request and every
        // earlier one that loadData added.
        DisposableUtil.dispose(requestDisposable)
        disposables.dispose()
    }

    /**
     * With type 0, the built rows go to appendContent; with any other value, they go to
     * showContent. Both paths add a single empty-state row when nothing is built or the request
     * fails.
     */
    fun loadData(type: Int) {
        if (type == 0) {
            // The three sources each subscribe on their own io worker, so they run concurrently.
            // zip waits for one item from each, and since each emits at most one Tuple1, zip emits
            // once.
            requestDisposable = Observable.zip(
                requestPreIndex(),
                requestStrengthRank(),
                requestRankPromotion(),
            ) { d1, d2, d3 ->
                Triple(d1.value, d2.value, d3.value)
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ triple ->
                    val v = this.view ?: return@subscribe
                    // The order of these calls fixes the order of the appended rows: index,
                    // promotion, score rank, strength rank, head-to-head, recent, upcoming.
                    val tab0List: MutableList<Any> = mutableListOf()
                    // This must run on each load, because it stores the response that
                    // buildIndexItems reads when it first creates its presenters.
                    tab0List.addAll(buildPreIndexItems(triple.first))
                    val rankPromotionResp = triple.third
                    tab0List.addAll(buildPromotionItems(rankPromotionResp))

                    tab0List.addAll(buildScoreRankItems(rankPromotionResp))
                    tab0List.addAll(buildStrengthRankItems(triple.second))

                    // All three match sections come from the rank-promotion response rather than
                    // from their own requests.
                    val scheduleResults = rankPromotionResp?.schedule_results
                    val historyBattle = scheduleResults?.historyBattle
                    tab0List.addAll(convertHistoryBattle(historyBattle))
                    val homeHistory = scheduleResults?.homeHistoryMatch
                    val awayHistory = scheduleResults?.awayHistoryMatch
                    tab0List.addAll(convertRecentBattle(homeHistory, awayHistory))
                    val homeFuture = scheduleResults?.homeFutureMatch
                    val awayFuture = scheduleResults?.awayFutureMatch
                    tab0List.addAll(buildScheduleItems(homeFuture, awayFuture))
                    // Only when every section is empty does the tab get a single empty-state row.
                    if (tab0List.isEmpty()) {
                        tab0List.add(EmptyStates.basketEmpty())
                    }
                    v.appendContent(tab0List)
                }, {
                    // If any of the three requests errors, zip errors, and the tab gets only the
                    // empty-state row, appended as a success would be.
                    val v = this.view ?: return@subscribe
                    v.appendContent(listOf(EmptyStates.basketEmpty()))
                })
        } else {
            // requestFeatureData already subscribes on io, so only the observing thread is set
            // here.
            requestDisposable = requestFeatureData().observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
                val view = this.view ?: return@subscribe
                val tab1List = mutableListOf<Any>()
                // The three builders each return an empty list for a null part, so a null response
                // leaves tab1List empty.
                tab1List.addAll(convertGotLossScore(result.value?.scoreGotLoss))
                tab1List.addAll(buildTotalScoreItems(result.value?.sumScoreGap))
                tab1List.addAll(convertDiffScore(result.value?.winScoreGap))
                if (tab1List.isEmpty()) {
                    tab1List.add(EmptyStates.basketEmpty())
                }
                view.showContent(tab1List)
            }, {
                // The view is read again here. A detached presenter shows nothing on error.
                view?.let {
                    it.showContent(
                        listOf(
                            EmptyStates.basketEmpty()
                        )
                    )
                }
            })
        }
        // Kept in the composite even after the request completes, until detachView disposes it.
        requestDisposable?.let { disposables.add(it) }
    }

    // 获取预览、指数数据
    private fun requestPreIndex(): Observable<Tuple1<NativeDataPreIndexResponse?>> {
        // Observable.just plus map defers the blocking call until subscription, so it runs on the
        // io thread set by subscribeOn. The result is wrapped in Tuple1 because RxJava 2 rejects
        // null items, and a missing body must still reach zip.
        return Observable.just("").map {
            // When isAboutOdds is true, no request is sent and the entity is null, so the index
            // section is left out.
            val aboutOuds = AppConfigManager.instanceLazy.isAboutOdds
            val entity = if (aboutOuds) {
                null
            } else {
                val request = ZsPreviewRequest(teamId, seasonId)
                val httpResp = RequestManager.getInstance().executeSync<NativeDataPreIndexResponse?>(
                    request,
                    NativeDataPreIndexResponse::class.java
                )
                // A null or unsuccessful response becomes null rather than an error, so zip can
                // still complete with the other two results.
                if (httpResp != null && httpResp.isSucceed) {
                    httpResp.get()
                } else {
                    null
                }
            }
            Tuple1(entity)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Stores g before checking it, then yields the index rows only when newList has entries.
     * Otherwise it returns an empty list and the section is skipped.
     */
    private fun buildPreIndexItems(g: NativeDataPreIndexResponse?): MutableList<Any> {
        preIndexResponse = g
        val items = mutableListOf<Any>()
        val list = g?.newList
        if (list.isNullOrEmpty()) {
            return items
        }
        // g is non-null here because its newList had entries. currentBookId becomes the initial
        // selection for both presenters.
        items.addAll(buildIndexItems(g?.currentBookId))
        return items
    }

    /**
     * Returns the company title presenter and the index presenter. Both are created on the first
     * call from preIndexResponse, and later calls only update selectedIndex. Because the instances
     * are cached, a later tab-0 load keeps the book list and index list of the first response.
     */
    fun buildIndexItems(selectedIndex: Int?): MutableList<Any> {
        val items = mutableListOf<Any>()
        var indexCompanyVh = indexCompanyVh
        if (indexCompanyVh == null) {
            val preIndex = preIndexResponse
            indexCompanyVh = NewDataSelectCompanyTitlePresenter(
                preIndex?.bookList, false,
                ConfigDecryptor.instance.secretKey?.index_pre_match.toString(),
                companyClick
            )
            this.indexCompanyVh = indexCompanyVh
        }
        indexCompanyVh.selectedIndex = selectedIndex
        items.add(indexCompanyVh)

        var newIndexVh = newIndexVh
        if (newIndexVh == null) {
            val preIndex = preIndexResponse
            newIndexVh = PreMatchIndexPresenter(
                preIndex?.newList,
                seasonId, preIndex?.reverse == 1
            )
            this.newIndexVh = newIndexVh
        }
        newIndexVh.selectedIndex = selectedIndex
        items.add(newIndexVh)

        return items
    }

    // 获取最近战绩排名数据
    private fun requestRankPromotion(): Observable<Tuple1<NativeDataRankPromotionResp?>> {
        // Same deferred, null-tolerant pattern as requestPreIndex, keyed only by teamId.
        return Observable.just("").map {
            val request = BasketballBasicRequest(teamId)
            val httpResp = RequestManager.getInstance().executeSync<NativeDataRankPromotionResp?>(
                request,
                NativeDataRankPromotionResp::class.java
            )
            val entity = if (httpResp != null && httpResp.isSucceed) {
                httpResp.get()
            } else {
                null
            }
            Tuple1(entity)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Only the first promotion_chart entry is used. If its root node already lists teamId, one
     * title and one chart built from the root alone are added. Otherwise the tree below the root
     * is searched.
     */
    private fun buildPromotionItems(rankPromotionResp: NativeDataRankPromotionResp?): MutableList<Any> {
        val items = mutableListOf<Any>()

        val promotion = rankPromotionResp?.promotion_chart?.firstOrNull()
        val list = promotion?.list
        if (list != null) {
            if (containsTeamId(list.match_ids)) {
                items.add(
                    DataTitleJumpPresenter(
                        "赛事历程",
                        rankPromotionResp?.tournament_info_jump_url,
                        "查看详情"
                    )
                )
                // A null parent marks a match at the root. Unlike nested matches, this case does
                // not check whether the root has children.
                val presenter = DataPromotionChartPresenter(null, list)
                items.add(presenter)
            } else {
                appendPromotionNodes(
                    list,
                    rankPromotionResp?.tournament_info_jump_url,
                    items,
                )
            }
        }

        return items
    }

    /**
     * Walks the tree depth first. For each child whose match_ids holds teamId and which has
     * children, it adds a title row and a chart built from the parent and that child. The search
     * does not stop at a hit: with root → A ("1,2", has children) → C ("1", has children) and
     * teamId "1", both (root, A) and (A, C) are added.
     */
    private fun appendPromotionNodes(
        node: NativeDataPromotionChartNode?,
        tournamentInfoJumpUrl: String?,
        items: MutableList<Any>,
    ) {
        node ?: return
        val children = node.children
        if (children == null) {
            return
        }
        for (item in children) {
            val ids = item.match_ids
            val contains = containsTeamId(ids)
            if (contains) {
                // 找到了： 将标题+列表 和 项 -> 加到集合中
                val nodes = item.children
                // A matching node without children adds no rows.
                if (!nodes.isNullOrEmpty()) {
                    items.add(
                        DataTitleJumpPresenter(
                            "赛事历程",
                            tournamentInfoJumpUrl,
                            "查看详情"
                        )
                    )
                    val presenter = DataPromotionChartPresenter(node, item)
                    items.add(presenter)
                }
            }
            // Recursion runs for every child, matched or not, so the search depth follows the
            // tree's depth.
            appendPromotionNodes(item, tournamentInfoJumpUrl, items)
        }
    }

    /**
     * Splits on commas and compares whole entries exactly, without trimming: for "101,202", teamId
     * "202" matches but "20" does not, and for "101, 202" it does not match either. A null teamId
     * never matches, and null or empty ids return false.
     */
    private fun containsTeamId(ids: String?): Boolean {
        if (ids.isNullOrEmpty()) {
            return false
        }
        val matchIds = ids.split(",")
        return matchIds.contains(teamId)
    }

    /**
     * Builds up to two sections, cup ranks and then league ranks, each with its own title; both
     * appear when both fields are present.
     */
    private fun buildScoreRankItems(rankPromotionResp: NativeDataRankPromotionResp?): MutableList<Any> {
        val items: MutableList<Any> = mutableListOf()
        val cupScoreRanks = rankPromotionResp?.cup_score_rank
        if (cupScoreRanks != null && cupScoreRanks.isNotEmpty()) {
            val tournamentInfoJumpUrl = rankPromotionResp?.tournament_info_jump_url
            items.add(
                DataTitleJumpPresenter(
                    "积分排名",
                    tournamentInfoJumpUrl,
                    "完整排名"
                )
            )
            // Transparent 5dp spacers go between cup rows only. Three ranks give title, row, gap,
            // row, gap, row, then the closing 10dp gap: seven rows in all.
            cupScoreRanks.forEachIndexed { index, model ->
                if (index > 0) {
                    val iconPairState = EmptyStates.iconPairState(
                        ColorUtils.getColorInt(R.color.c_transparent),
                        DpiUtil.dp2px(5f)
                    )
                    items.add(iconPairState)
                }
                val vh = BasketballCupPresenter(model)
                items.add(vh)
            }
            val iconPairState = EmptyStates.iconPairState(
                ColorUtils.getColorInt(R.color.c_transparent),
                DpiUtil.dp2px(10f)
            )
            items.add(iconPairState)
        }
        val leagueScoreRank = rankPromotionResp?.league_score_rank
        // league_score_rank only has to be non-null. Its home and away tables and areas are passed
        // on as they are, even when null.
        if (leagueScoreRank != null) {
            val tournamentInfoJumpUrl = rankPromotionResp?.tournament_info_jump_url
            items.add(
                DataTitleJumpPresenter(
                    "积分排名",
                    tournamentInfoJumpUrl,
                    "完整排名"
                )
            )
            // 是否反转
            val isReversed = matchInfo?.tournament?.needReverse() == true
            if (isReversed) {
                // 反转：先客队，后主队
                val awayPresenter = BasketballLeaguePresenter(
                    matchInfo?.awayInfo?.logo?.url,
                    matchInfo?.awayInfo?.cnAlias,
                    leagueScoreRank.away_table,
                    leagueScoreRank.away_area
                )
                items.add(awayPresenter)

                items.add(
                    EmptyStates.iconPairState(
                        ColorUtils.getColorInt(R.color.c_transparent),
                        DpiUtil.dp2px(5f)
                    )
                )

                val homePresenter = BasketballLeaguePresenter(
                    matchInfo?.homeInfo?.logo?.url,
                    matchInfo?.homeInfo?.cnAlias,
                    leagueScoreRank.home_table,
                    leagueScoreRank.home_area
                )
                items.add(homePresenter)
            } else {
                // 正常主队客队
                val homePresenter = BasketballLeaguePresenter(
                    matchInfo?.homeInfo?.logo?.url,
                    matchInfo?.homeInfo?.cnAlias,
                    leagueScoreRank.home_table,
                    leagueScoreRank.home_area
                )
                items.add(homePresenter)

                items.add(
                    EmptyStates.iconPairState(
                        ColorUtils.getColorInt(R.color.c_transparent),
                        DpiUtil.dp2px(5f)
                    )
                )

                val awayPresenter = BasketballLeaguePresenter(
                    matchInfo?.awayInfo?.logo?.url,
                    matchInfo?.awayInfo?.cnAlias,
                    leagueScoreRank.away_table,
                    leagueScoreRank.away_area
                )
                items.add(awayPresenter)
            }

            // A 10dp gap closes the league section, the same as the cup section.
            val iconPairState = EmptyStates.iconPairState(
                ColorUtils.getColorInt(R.color.c_transparent),
                DpiUtil.dp2px(10f)
            )
            items.add(iconPairState)
        }

        return items
    }

    /**
     * Same deferred, null-tolerant pattern as the other requests, keyed by teamId.
     */
    private fun requestStrengthRank(): Observable<Tuple1<StrengthRankResp?>> {
        return Observable.just("").map {
            val request = BasketballStrengthRankingRequest(teamId)
            val httpResp = RequestManager.getInstance().executeSync<StrengthRankResp?>(
                request,
                StrengthRankResp::class.java
            )
            val entity = if (httpResp != null && httpResp.isSucceed) {
                httpResp.get()
            } else {
                null
            }
            Tuple1(entity)
        }.subscribeOn(Schedulers.io())
    }

    private fun buildStrengthRankItems(rankResp: StrengthRankResp?): MutableList<Any> {
        val items = mutableListOf<Any>()

        // Both team entries are required; if either is missing, the whole strength section is
        // hidden.
        if (
            rankResp == null
            || rankResp.home_match == null
            || rankResp.away_match == null
        ) {
            return items
        }
        items.add(
            NewDataCommonTitlePresenter(
                "实力排名"
            )
        )
        val isReversed = matchInfo?.tournament?.needReverse() == true
        // Team order is left to the presenter through isReversed, unlike the league rows, which
        // are ordered here.
        items.add(StrengthRankPresenter(rankResp, isReversed))

        return items
    }

    /**
     * Stores both lists before the empty check, so recentBattleVh uses them if it is created
     * later. The section appears when at least one team has matches: one null list and one list
     * with two matches still give a title and a presenter.
     */
    private fun convertRecentBattle(h: List<NativeMatchModel>?, a: List<NativeMatchModel>?): MutableList<Any> {
        homeHistoryList = h
        awayHistoryList = a
        val items = mutableListOf<Any>()
        if (h.isNullOrEmpty() && a.isNullOrEmpty()) {
            return items
        }
        // The listener calls buildRecentBattleItems only for its updateState effect on the cached
        // presenter; the returned list is dropped.
        val listener: (Boolean, Boolean, Boolean) -> Unit = { homeRation, awayReplay, selected ->
            buildRecentBattleItems(homeRation, awayReplay, selected)
        }
        items.add(
            MatchBattleMainTitlePresenter(
                "近期比赛",
                listener
            )
        )
        // 最近比赛：主队和客队
        val recentVhs = buildRecentBattleItems(false, false, true)
        items.addAll(recentVhs)
        return items
    }

    /**
     * Creates the presenter once from the stored lists. Later calls, including those from a new
     * load, only change its state, so it keeps the lists it was first built with.
     */
    private fun buildRecentBattleItems(homeRation: Boolean, awayReplay: Boolean, selected: Boolean): List<Any> {
        val items = mutableListOf<Any>()
        var recentBattleVh = recentBattleVh
        if (recentBattleVh == null) {
            recentBattleVh = MatchRecentBattlePresenter(
                matchInfo,
                homeHistoryList, awayHistoryList, seasonId
            )
            this.recentBattleVh = recentBattleVh
        }
        recentBattleVh.updateState(homeRation, awayReplay, selected)
        items.add(recentBattleVh)
        return items
    }

    /**
     * Needs a non-empty head-to-head list. It adds the main title, a subtitle with needReverse as
     * given (null when tournament is missing), and the shared presenter.
     */
    private fun convertHistoryBattle(
        h: List<NativeMatchModel>?,
    ): MutableList<Any> {
        historyBattleList = h
        val items = mutableListOf<Any>()
        if (h.isNullOrEmpty()) {
            return items
        }
        val listener: (Boolean, Boolean, Boolean) -> Unit = { homeRation, awayRation, c ->
            buildHistoryBattleItems(homeRation, awayRation, c)
        }
        items.add(
            MatchBattleMainTitlePresenter(
                "历史交锋",
                listener
            )
        )
        items.add(
            MatchBattleSubTitlePresenter(
                seasonId,
                matchInfo?.tournament?.needReverse()
            )
        )
        items.addAll(buildHistoryBattleItems(false, false, true))
        return items
    }

    /**
     * Created lazily once with the stored list. Every call, including those from the title
     * listener, passes its three flags to updateState and returns the same instance.
     */
    private fun buildHistoryBattleItems(homeTeamRation: Boolean, awayTeamRation: Boolean, reverse: Boolean): List<Any> {
        val items = mutableListOf<Any>()

        var historyBattleVh = historyBattleVh
        if (historyBattleVh == null) {
            historyBattleVh = MatchHistoryBattlePresenter(seasonId, matchInfo, historyBattleList)
            this.historyBattleVh = historyBattleVh
        }
        historyBattleVh.updateState(homeTeamRation, awayTeamRation, reverse)
        items.add(historyBattleVh)
        return items
    }

    private fun buildScheduleItems(
        homeFuture: List<NativeMatchModel>?,
        awayFuture: List<NativeMatchModel>?,
    ): MutableList<Any> {
        val items = mutableListOf<Any>()
        // Both teams need upcoming matches. Unlike the recent section, a single empty list hides
        // the whole schedule.
        if (homeFuture.isNullOrEmpty() || awayFuture.isNullOrEmpty()) {
            return items
        }
        items.add(
            NewDataCommonTitlePresenter(
                "赛程安排"
            )
        )
        val isReversed = matchInfo?.tournament?.needReverse() == true
        if (isReversed) {
            // 反转：先客队，后主队
            appendFutureItems(matchInfo?.awayInfo, awayFuture, items)
            appendFutureItems(matchInfo?.homeInfo, homeFuture, items)
        } else {
            // 正常主队客队
            appendFutureItems(matchInfo?.homeInfo, homeFuture, items)
            appendFutureItems(matchInfo?.awayInfo, awayFuture, items)
        }
        return items
    }

    // 一支球队的赛程：队名标题、表头、每场比赛，最后是分隔线和间距
    private fun appendFutureItems(
        team: CommonMatchTeamModel?,
        matches: List<NativeMatchModel>,
        items: MutableList<Any>,
    ) {
        items.add(LeagueRankTeamTitlePresenter(team?.cnAlias, team?.logo?.url))
        items.add(MatchFutureTitlePresenter())
        // index starts at 0 for each team, so every row knows its position within that team's own
        // list.
        matches.forEachIndexed { index, model ->
            items.add(
                MatchFutureItemPresenter(
                    model,
                    team?.teamId,
                    matchInfo?.matchId,
                    matchInfo?.startTime,
                    matchInfo?.tournament?.needReverse(),
                    index
                )
            )
        }
        // Each team block ends with a 0.5dp item in c_EDEDED and then an 8dp item, which keeps the
        // two team blocks apart.
        items.add(
            EmptyPresenter(
                DpiUtil.dp2px(0.5f),
                ColorUtils.getColorInt(R.color.c_EDEDED),
                null,
                DpiUtil.dp2px(12f)
            )
        )
        items.add(EmptyPresenter(DpiUtil.dp2px(8f)))
    }

    /**
     * Used only by the feature tab, so it needs no zip. A failed response yields Tuple1(null),
     * which the builders turn into the empty state.
     */
    private fun requestFeatureData(): Observable<Tuple1<NativeDataFeatureResponse?>> {
        return Observable.just("").map {
            val request = BasketballFeatureRequest(teamId)
            val httpResp = RequestManager.getInstance().executeSync<NativeDataFeatureResponse?>(
                request,
                NativeDataFeatureResponse::class.java
            )
            val entity = if (httpResp != null && httpResp.isSucceed) {
                httpResp.get()
            } else {
                null
            }
            Tuple1(entity)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Needs both teams. The first row shows the away team when needReverse is true and the home
     * team otherwise, and the second row shows the other team. The boolean passed with each row is
     * true exactly for the row showing homeTeam, in either order.
     */
    private fun convertGotLossScore(scoreGotLoss: NativeDataGotLossScoreResponse?): MutableList<Any> {
        val items: MutableList<Any> = mutableListOf()
        if (scoreGotLoss?.homeTeam == null || scoreGotLoss.awayTeam == null) {
            return items
        }
        // The lambda reads the fields when it is toggled, not when it is built, so it reaches the
        // presenters assigned below.
        val onSelectedChanged: (Boolean) -> Unit = { selected ->
            gotLossHomeVh?.selected = selected
            gotLossAwayVh?.selected = selected
        }
        val featureTitle = FeatureTitlePresenter(
            "得分/失分", "（本赛季）", false, onSelectedChanged
        )
        items.add(featureTitle)

        // 反转判断： 是 ： 显示客队 ； 否 : 主队
        val needReversed = matchInfo?.tournament?.needReverse() == true
        val homePresenter = GotLossPresenter(
            if (needReversed) scoreGotLoss.awayTeam else scoreGotLoss.homeTeam,
            !needReversed
        )
        gotLossHomeVh = homePresenter
        items.add(homePresenter)

        val awayPresenter = GotLossPresenter(
            if (matchInfo?.tournament?.needReverse() == true) scoreGotLoss.homeTeam else scoreGotLoss.awayTeam,
            matchInfo?.tournament?.needReverse() == true,
            true
        )
        gotLossAwayVh = awayPresenter
        items.add(awayPresenter)

        return items
    }

    /**
     * All four home/away values must be present, or the section is skipped. The title text comes
     * from the decrypted config and falls back to empty when missing, and team order is left to
     * TotalScorePresenter through reverse.
     */
    private fun buildTotalScoreItems(sumScoreGap: NativeDataTotalScoreResponse?): MutableList<Any> {
        val items: MutableList<Any> = mutableListOf()
        if (
            sumScoreGap?.homeTeam?.home == null
            || sumScoreGap.homeTeam?.away == null
            || sumScoreGap.awayTeam?.home == null
            || sumScoreGap.awayTeam?.away == null
        ) {
            return items
        }
        val totalScoreTitle = ConfigDecryptor.instance.secretKey?.total_score.orEmpty()
        val titlePresenter = NewDataCommonTitlePresenter(totalScoreTitle, null, "（本赛季）")
        items.add(titlePresenter)

        val reverse = matchInfo?.tournament?.needReverse() == true
        val totalScorePresenter = TotalScorePresenter(sumScoreGap, reverse)
        items.add(totalScorePresenter)

        return items
    }

    /**
     * Mirrors convertGotLossScore. The first row shows the away team when reversed, and the flag
     * is true for the row showing homeTeam. The title callback sets highlighted on both cached
     * rows through the fields assigned below.
     */
    private fun convertDiffScore(response: NativeDataDiffScoreResponse?): MutableList<Any> {
        val items: MutableList<Any> = mutableListOf()
        if (response?.homeTeam == null || response.awayTeam == null) {
            return items
        }
        val featureTitle = FeatureTitlePresenter(
            "胜分差", "（本赛季）"
        ) { selected ->
            diffScoreHomeVh?.highlighted = selected
            diffScoreAwayVh?.highlighted = selected
        }
        items.add(featureTitle)
        val reverse = matchInfo?.tournament?.needReverse() == true
        val homePresenter = DiffScorePresenter(if (reverse) response.awayTeam else response.homeTeam, !reverse)
        items.add(homePresenter)
        diffScoreHomeVh = homePresenter

        val awayPresenter = DiffScorePresenter(if (reverse) response.homeTeam else response.awayTeam, reverse)
        items.add(awayPresenter)
        diffScoreAwayVh = awayPresenter

        return items
    }

}
