/*
 * Builds the row lists for the data-analysis pages of a soccer match detail screen and hands them
 * to an attached SoccerDetailView. loadData picks one of three flows. Type 0 zips five background
 * requests and renders to showFutureItems, type 1 loads tech statistics into showTopItems, and any
 * other type loads corner data into showHistoryItems. Responses are kept in fields so later loads
 * reuse them. Many row presenters are created once and afterwards only receive new selection state
 * through callbacks handed to title presenters. attachView must come before results arrive or
 * rendering is skipped, and destroy detaches the view and disposes every subscription.
 */
package com.telrelio.modules.match.business.soccer.detail.contract

import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businesscommon.article.publish.model.MatchBaseInfoResponse
import com.telrelio.modules.home.business.maintab.fourteen.vhs.LineDividerPresenter
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.match.business.basket.detail.model.NativeDataPromotionChartNode
import com.telrelio.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexCompanyBean
import com.telrelio.modules.match.business.soccer.detail.model.CornerBallModel
import com.telrelio.modules.match.business.soccer.detail.model.FirstGoalAvgTimeModel
import com.telrelio.modules.match.business.soccer.detail.model.FirstGoalGradeModel
import com.telrelio.modules.match.business.soccer.detail.model.GoalAvgModel
import com.telrelio.modules.match.business.soccer.detail.model.GoalStatisticNumberModel
import com.telrelio.modules.match.business.soccer.detail.model.GoalTeamStaticModel
import com.telrelio.modules.match.business.soccer.detail.model.LeaguePartTeamModel
import com.telrelio.modules.match.business.soccer.detail.model.NativeDataBasicModel
import com.telrelio.modules.match.business.soccer.detail.model.NativeDataCompareModel
import com.telrelio.modules.match.business.soccer.detail.model.NativeDataMatchScheduleResp
import com.telrelio.modules.match.business.soccer.detail.model.NativeDataPreIndexResponse
import com.telrelio.modules.match.business.soccer.detail.model.NativeDataTechResp
import com.telrelio.modules.match.business.soccer.detail.model.NativeMatchModel
import com.telrelio.modules.match.business.soccer.detail.model.NativeMultiDimensionResp
import com.telrelio.modules.match.business.soccer.detail.model.NativeTeamDataCompareEdit
import com.telrelio.modules.match.business.soccer.detail.model.RecordFeatureModel
import com.telrelio.modules.match.business.soccer.detail.model.RedYellowModel
import com.telrelio.modules.match.business.soccer.detail.model.SoccerCornerModel
import com.telrelio.modules.match.business.soccer.detail.model.SoccerCornerResp
import com.telrelio.modules.match.business.soccer.detail.model.TeamRankModel
import com.telrelio.modules.match.business.soccer.detail.model.TechOtherModel
import com.telrelio.modules.match.business.soccer.detail.model.TechStateModel
import com.telrelio.modules.match.business.soccer.detail.model.WinHandicapStaticsModel
import com.telrelio.modules.match.business.soccer.detail.page.SoccerDetailView
import com.telrelio.modules.match.business.soccer.detail.vhs.PromotionRoundOnePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.PromotionRoundOtherPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.SoccerGroupAwayRankListPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.SoccerGroupHomeRankListPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.VipInfoPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.PromotionTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.corner.CornerBattlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.corner.CornerHandicapPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.corner.CornerHistoryBattlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.corner.TeamMatchCornerPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.CornerBallTeamTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.CornerBallValueItem
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.CupRankTeamTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.CupRankValuePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.FirstGoalAvgTimePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.FirstGoalAvgTimeTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.FirstGoalGradePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.GoalNumAvgPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.GoalStaticCommonSubTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.GoalStaticCommonTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.GoalTimePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.GoalTimeTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.GoldNumAvgBottomPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.GoldNumStaticItemPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.GoldNumStaticTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.LeagueRankCommonTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.LeagueRankTeamTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.LeagueRankValueItemPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.MatchBattleMainTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.MatchBattleSubTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.MatchFutureItemPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.MatchFutureTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.MatchHistoryBattlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.MatchRecentBattlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.NewDataCommonTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.NewDataComparePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.NewDataCornerBallTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.NewDataCupSwitchTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.NewDataLeagueSwitchTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.NewDataSelectCompanyTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.PreMatchIndexPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.RecordFeatureItemPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.RecordFeatureTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.RedYellowTeamTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.RedYellowValueItemPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.SoccerNativeMultiPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.TechStateItemPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.TechStateTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.WinHandicapItemPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.WinHandicapSubtitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.WinHandicapTitlePresenter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import app.match.request.BasicDetailRequest
import app.match.request.ConnerGoalRequest
import app.match.request.MultiDimensionRequest
import app.match.request.ScheduleResultsRequest
import app.match.request.TechStatsRequest
import app.match.request.ZsPreviewRequest
import sport.MatchBaseInfoRequest
import common.Tuple1
import common.Tuple5
import network.RequestManager
import app.link.UrlRouter
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 足球详情-数据分析
 */
class SoccerNativeDataPresenter(
    val matchId: String?,
    val teamId: String?,
    val matchBaseInfo: MatchBaseInfo?,
    private val companyClickListener: (index: Int?, companyList: List<IndexCompanyBean>) -> Unit,
    private val editClickListener: () -> Unit,
) {
    /**
     * Read only by buildCompareList, which loads the saved compare-edit settings from it on every
     * compare render.
     */
    private var preferences: PreferencesUtil = MainSpManager.instance.prefs


    // ---------- 缓存复用 ----------
    private var compareModel: NativeDataCompareModel? = null
    /**
     * Created on the first compare render from compareModel as it was at that moment. Later
     * renders only push edit settings into the same object, so a newer compareModel does not reach
     * this presenter.
     */
    private var compareVh: NewDataComparePresenter? = null


    // 红黄牌
    private fun buildYellowRedItems(model: RedYellowModel?): List<Any> {
        // Returns an empty list when the model is null or both sides are missing, so
        // showBasicItems adds no red/yellow section. If only one side is missing, all three value
        // rows are still built, with that side null.
        val list = mutableListOf<Any>()
        if (model == null || (model.home == null && model.away == null)) return list
        list.add(NewDataCommonTitlePresenter("红黄牌", subtitle = "（本赛季场均）"))
        // Team names come from matchInfoResponse, which requestMatchInfo fills during the same
        // zip. If that request yielded null, the string template writes the text null before each
        // suffix.
        list.add(
            NewDataCornerBallTitlePresenter(
                "${matchInfoResponse?.homeTeam?.teamName}（主）",
                "${matchInfoResponse?.awayTeam?.teamName}（客）"
            )
        )
        list.add(RedYellowTeamTitlePresenter(matchInfoResponse?.tournament?.tournamentName))
        // The three rows receive the same home and away data and differ only in the leading row
        // code 1, 2 or 3, which the presenter interprets.
        list.add(RedYellowValueItemPresenter(1, model.home, model.away))
        list.add(RedYellowValueItemPresenter(2, model.home, model.away))
        list.add(RedYellowValueItemPresenter(3, model.home, model.away))
        return list
    }

    /**
     * Stores the model even when it is null, so a later compareVh construction sees the latest
     * response. A null model yields no compare rows.
     */
    private fun buildCompareItems(resp: NativeDataCompareModel?): List<Any> {
        compareModel = resp
        val items = mutableListOf<Any>()
        resp ?: return items
        // Delegates to the public buildCompareList, which also serves re-renders after the compare
        // settings are edited elsewhere.
        items.addAll(buildCompareList())
        return items
    }

    // 晋级图
    private fun buildPromotionChartItems(resp: NativeDataBasicModel?): List<Any> {
        val list = ArrayList<Any>()
        // Only the first promotion chart is used. A null resp, no charts or no first list gives an
        // empty result, and after this point resp is known to be non-null.
        val firstList = resp?.promotion_chart?.getOrNull(0)?.list ?: return list
        // If teamId does not appear in the root node's match_ids, the tree below the root is
        // searched depth first. Otherwise the root itself is rendered.
        if (!containsFocusTeam(firstList.match_ids)) {
            addPromotionNodes(resp, firstList, resp.schedule_jump_url, list)
            return list
        }
        // buildPromotionMatchItems gives one PromotionRoundOtherPresenter only when the root has
        // exactly two children. With any other child count it returns nothing, and then neither
        // the title nor the spacer is added.
        val matchItems = buildPromotionMatchItems(firstList)
        if (matchItems.isNotEmpty()) {
            list.add(PromotionTitlePresenter(resp.schedule_jump_url))
            list.addAll(matchItems)
            // A transparent 10dp spacer closes the promotion block.
            list.add(EmptyStates.iconPairState(ColorUtils.getColorInt(R.color.c_transparent), DpiUtil.dp2px(10f)))
        }
        return list
    }

    private fun addPromotionNodes(
        resp: NativeDataBasicModel?,
        node: NativeDataPromotionChartNode?,
        jumpUrl: String?,
        list: ArrayList<Any>,
    ) {
        val current = node ?: return
        // Children are visited in order, and each child is checked before its own subtree. A
        // matching parent's block therefore comes before any matching descendant's block, and
        // every matching node adds its own title.
        current.children?.forEach { child ->
            if (containsFocusTeam(child.match_ids)) {
                // A matching child that has children goes through buildPromotionMatchItems, which
                // needs exactly two children. A matching leaf instead writes its title, optional
                // first-round row, group tables and spacer straight into list inside apply, and
                // subItems is the empty receiver, so the takeIf step below adds nothing more for
                // it.
                val subItems = if (!child.children.isNullOrEmpty()) buildPromotionMatchItems(child) else {
                    emptyList<Any>().apply {
                        list.add(PromotionTitlePresenter(jumpUrl))
                        // The first-round row is shown only when hasFinishedPromotion accepts the
                        // leaf's match list; the group tables are added either way.
                        if (hasFinishedPromotion(child)) list.add(PromotionRoundOnePresenter(child))
                        list.addAll(buildCupScoreItems(resp))
                        list.add(EmptyStates.iconPairState(ColorUtils.getColorInt(R.color.c_transparent), DpiUtil.dp2px(10f)))
                    }
                }
                // Non-empty inner rows are wrapped with the same title and 10dp spacer used for
                // the root case.
                subItems.takeIf { it.isNotEmpty() }?.let {
                    list.add(PromotionTitlePresenter(jumpUrl))
                    list.addAll(it)
                    list.add(EmptyStates.iconPairState(ColorUtils.getColorInt(R.color.c_transparent), DpiUtil.dp2px(10f)))
                }
            }
            // Recursion runs for every child, matching or not, so deeper matches are still found;
            // a null children list ends that branch. Example: root → A (match, two children) → A1
            // (match, leaf) gives A's block followed by A1's leaf block.
            addPromotionNodes(resp, child, jumpUrl, list)
        }
    }

    // 近期战绩
    private fun buildRecordFeatureItems(model: RecordFeatureModel?): List<Any> {
        val list = mutableListOf<Any>()
        // With isAboutOdds set, the whole recent-record section is dropped whatever the data
        // holds.
        if (AppConfigManager.instance.isAboutOdds) return list
        // Empty only when all four halves are null. Otherwise the title is added and each present
        // half gets its own row: codes 1 and 2 for home before/after, and 3 and 4 for away
        // before/after.
        if (model?.home?.before == null && model?.home?.after == null && model?.away?.before == null && model?.away?.after == null) return list
        list.add(RecordFeatureTitlePresenter(model?.home_rank, model?.away_rank))
        if (model?.home?.before != null) list.add(RecordFeatureItemPresenter(1, model.home?.before))
        if (model?.home?.after != null) list.add(RecordFeatureItemPresenter(2, model.home?.after))
        if (model?.away?.before != null) list.add(RecordFeatureItemPresenter(3, model.away?.before))
        if (model?.away?.after != null) list.add(RecordFeatureItemPresenter(4, model.away?.after))
        // A 2dp spacer with color value 0 ends the recent-record section.
        list.add(EmptyStates.iconPairState(0, DpiUtil.dp2px(2f)))
        return list
    }

    // 角球数据
    private fun buildCornerBallItems(model: CornerBallModel?): List<Any> {
        val items = mutableListOf<Any>()
        // Same rule as red/yellow cards: nothing when the model is null or both sides are null;
        // otherwise all three value rows.
        if (model == null || (model.home == null && model.away == null)) return items
        items.add(NewDataCommonTitlePresenter("角球数据", subtitle = "（本赛季场均）"))
        // This title joins strings with +, which on a null team name also yields the text null.
        items.add(NewDataCornerBallTitlePresenter(matchInfoResponse?.homeTeam?.teamName + "（主）", matchInfoResponse?.awayTeam?.teamName + "（客）"))
        items.add(CornerBallTeamTitlePresenter(matchInfoResponse?.tournament?.tournamentName))
        items.add(CornerBallValueItem(1, model.home, model.away))
        items.add(CornerBallValueItem(2, model.home, model.away))
        items.add(CornerBallValueItem(3, model.home, model.away))
        return items
    }

    // ---------- 拉取 ----------
    private fun fetchBasicStream(): Observable<Tuple1<NativeDataBasicModel?>> {
        // The single emitted item only triggers requestBasic on an io thread; its value is
        // ignored. Wrapping the result in Tuple1 lets a null model travel through RxJava, which
        // does not allow null emissions.
        return Observable.just("")
            .map { requestBasic(it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Same shape as fetchBasicStream. Its request also fills matchInfoResponse, which most
     * builders read for team names, ids and the tournament name.
     */
    private fun fetchMatchInfoStream(): Observable<Tuple1<MatchBaseInfoResponse?>> {
        return Observable.just("")
            .map { requestMatchInfo(it) }
            .subscribeOn(Schedulers.io())
    }

    private fun fetchPreIndexStream(): Observable<Tuple1<NativeDataPreIndexResponse?>> {
        // Feeds the pre-match index section; the value also ends up in preIndexResponse, which
        // buildPreIndexList reads directly.
        return Observable.just("")
            .map { requestPreIndex(it) }
            .subscribeOn(Schedulers.io())
    }

    private fun fetchScheduleStream(): Observable<Tuple1<NativeDataMatchScheduleResp?>> {
        // Supplies history battles, recent matches and future fixtures, all of which
        // showBasicItems reads from the fifth tuple slot.
        return Observable.just("")
            .map { requestSchedule(it) }
            .subscribeOn(Schedulers.io())
    }

    private fun fetchMultiDimensionStream(): Observable<Tuple1<NativeMultiDimensionResp?>> {
        // Its result decides whether multiDimensionVh is built, which in turn feeds a flag to the
        // company title in buildPreIndexList.
        return Observable.just("")
            .map { requestMultiDimension(it) }
            .subscribeOn(Schedulers.io())
    }


    private fun fetchTechStream(): Observable<Tuple1<NativeDataTechResp?>> {
        // Used only by the type 1 branch of loadData; the other five streams feed the type 0 zip.
        return Observable.just("")
            .map { requestTech(it) }
            .subscribeOn(Schedulers.io())
    }

    // ---------- Request ----------
    private fun requestBasic(it: String): Tuple1<NativeDataBasicModel?> {
        // Fetches only while basicModel is null. A successful response is kept and reused by every
        // later type 0 load, while a failed response stores null so the next load asks again.
        if (basicModel == null) {
            val response = RequestManager.getInstance()
                .execute(BasicDetailRequest(teamId), NativeDataBasicModel::class.java)
            // An unsuccessful or absent response becomes null rather than an error, so the zip
            // still completes and the affected sections render empty.
            basicModel = if (response != null && response.isSucceed) response.get() else null
        }
        return Tuple1(basicModel)
    }

    private fun requestMatchInfo(it: String): Tuple1<MatchBaseInfoResponse?> {
        // Same fetch-once rule. matchId is force-unwrapped here, so a null matchId throws, and
        // that exception ends the zip in showBasicError.
        if (matchInfoResponse == null) {
            val response = RequestManager.getInstance()
                .execute(MatchBaseInfoRequest(matchId!!, teamId), MatchBaseInfoResponse::class.java)
            matchInfoResponse = if (response != null && response.isSucceed) response.get() else null
        }
        return Tuple1(matchInfoResponse)
    }

    private fun requestSchedule(it: String): Tuple1<NativeDataMatchScheduleResp?> {
        // Same fetch-once rule for schedule results; a failure leaves the field null for a retry
        // on the next type 0 load.
        if (scheduleResponse == null) {
            val response = RequestManager.getInstance()
                .execute(ScheduleResultsRequest(matchId, teamId), NativeDataMatchScheduleResp::class.java)
            scheduleResponse = if (response != null && response.isSucceed) response.get() else null
        }
        return Tuple1(scheduleResponse)
    }

    private fun requestMultiDimension(it: String): Tuple1<NativeMultiDimensionResp?> {
        // Same fetch-once rule; a response that fails stays null, and buildMultiDimensionItems
        // then adds nothing.
        if (multiDimensionModel == null) {
            val response = RequestManager.getInstance()
                .execute(MultiDimensionRequest(matchId, teamId), NativeMultiDimensionResp::class.java)
            multiDimensionModel = if (response != null && response.isSucceed) response.get() else null
        }
        return Tuple1(multiDimensionModel)
    }

    private fun requestPreIndex(it: String): Tuple1<NativeDataPreIndexResponse?> {
        // Same fetch-once rule. The stored object is the one buildPreIndexList later reads for
        // bookList, newList and reverse.
        if (preIndexResponse == null) {
            val response = RequestManager.getInstance()
                .execute(ZsPreviewRequest(teamId, matchId), NativeDataPreIndexResponse::class.java)
            preIndexResponse = if (response != null && response.isSucceed) response.get() else null
        }
        return Tuple1(preIndexResponse)
    }

    private fun requestTech(it: String): Tuple1<NativeDataTechResp?> {
        // Fetches only while techResponse is null, so repeated type 1 loads reuse one response
        // until clearTechCache resets it.
        if (techResponse == null) {
            val response = RequestManager.getInstance()
                .execute(TechStatsRequest(matchId, teamId), NativeDataTechResp::class.java)
            techResponse = if (response != null && response.isSucceed) response.get() else null
        }
        return Tuple1(techResponse)
    }

    // ---------- Render ----------
    private fun showBasicItems(resp: Tuple5<NativeMultiDimensionResp?, NativeDataPreIndexResponse?,
            NativeDataBasicModel?, MatchBaseInfoResponse?, NativeDataMatchScheduleResp?>) {
        // Rendering is skipped when no view is attached or after destroy; the cached responses
        // stay in place for the next load.
        val view = view ?: return
        val items = mutableListOf<Any>()
        // On-screen section order follows these calls. buildMultiDimensionItems must run before
        // buildPreIndexItems, because the company title presenter is created with a flag that
        // reads whether multiDimensionVh exists.
        items.addAll(buildMultiDimensionItems(resp.first))
        items.addAll(buildPreIndexItems(resp.second))
        items.addAll(buildCompareItems(resp.third?.dataCompare))
        // Rank rows need both the match info, for the tournament type and team data, and the basic
        // model, for the rank tables.
        items.addAll(buildRankItems(resp.fourth, resp.third))
        items.addAll(buildPromotionChartItems(resp.third))
        // A null schedule response makes these nullable reads yield null, and each builder then
        // returns an empty list.
        items.addAll(buildHistoryBattleItems(resp.fifth?.historyBattle))
        items.addAll(buildRecentBattleItems(resp.fifth?.homeHistoryMatch, resp.fifth?.awayHistoryMatch))
        items.addAll(buildRecordFeatureItems(resp.third?.recordFeature))
        items.addAll(buildCornerBallItems(resp.third?.cornerBall))
        items.addAll(buildYellowRedItems(resp.third?.yellowRedCard))
        items.addAll(
            buildFutureMatchItems(
                resp.fifth?.homeFutureMatch,
                resp.fifth?.awayFutureMatch,
                resp.fifth?.home_future_jump_url,
                resp.fifth?.away_future_jump_url
            )
        )

        // Non-empty content ends with a 20dp spacer. When every section is empty, a single full
        // empty state with a tip replaces the list.
        if (items.isNotEmpty()) {
            items.add(EmptyStates.iconPairState(0, DpiUtil.dp2px(20f)))
        } else {
            items.add(EmptyStates.fullEmpty(tip = "暂无数据～"))
        }
        view.showFutureItems(items)
    }

    /**
     * Any exception from any of the five zipped streams ends up here and replaces the page with a
     * plain full empty state. Unsuccessful responses do not come here, since they become null
     * values.
     */
    private fun showBasicError(e: Throwable) {
        val view = view ?: return
        val items = mutableListOf<Any>()
        items.add(EmptyStates.fullEmpty())
        view.showFutureItems(items)
    }

    /**
     * After destroy the view is null, so results still in flight are dropped by the view checks.
     * Per RxJava's CompositeDisposable contract, a subscription added after disposal is disposed
     * at once, so later loadData calls on this instance do not render.
     */
    fun destroy() {
        view = null
        // disposable holds only the latest subscription; disposing the composite also covers
        // earlier ones.
        DisposableUtil.dispose(disposable)
        disposables.dispose()
    }

    /**
     * 清理战力相关缓存
     */
    fun clearTechCache() {
        // The tech response and the goal-time presenter are dropped, so the next type 1 load
        // requests and renders them again. Basic and match-info caches stay.
        techResponse = null
        goalTimeVh = null
    }

    /**
     * Set by attachView and cleared by destroy; every show method returns early while it is null.
     */
    private var view: SoccerDetailView? = null
    /**
     * Overwritten by each loadData call, so only the most recent subscription is reachable here;
     * all of them are also in disposables.
     */
    private var disposable: Disposable? = null
    /**
     * Collects every subscription made by loadData so destroy can dispose them together.
     */
    private val disposables = CompositeDisposable()

    fun attachView(view: SoccerDetailView) {
        this.view = view
    }

    /**
     * Types 0 and 1 use the constructor's matchId and teamId through the request methods. Only the
     * corner branch uses the teamId argument, and the matchId argument is not read. A new call
     * does not cancel an earlier one, so two loads of the same type can both render.
     */
    fun loadData(type: Int, matchId: String?, teamId: String?) {
        when (type) {
            0 -> {
                // 基础
                disposable = Observable.zip(
                    fetchMultiDimensionStream(),
                    fetchPreIndexStream(),
                    fetchBasicStream(),
                    fetchMatchInfoStream(),
                    fetchScheduleStream(),
                ) { multiDimension, preIndex, basic, matchInfo, schedule ->
                    zipBasicResults(multiDimension, preIndex, basic, matchInfo, schedule)
                }
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ resp -> showBasicItems(resp) }, { e -> showBasicError(e) })
            }

            1 -> {
                // 战力
                disposable = Observable.just("")
                    .flatMap { fetchTechStream() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ resp -> showTechItems(resp) }, { e -> showTechError(e) })
            }

            else -> {
                // 角球
                disposable = Observable.just("")
                    .map { requestCorner(teamId, it) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ resp -> showCornerItems(resp) }, { e -> showCornerError(e) })
            }
        }
        // Each new subscription joins the composite so that destroy can dispose all of them.
        disposable?.let { disposables.add(it) }
    }

    /**
     * Cup rank row presenters are reused when switching between whole and half tables, as long as
     * the row count matches.
     */
    private var rankRows = ArrayList<CupRankValuePresenter>()
    /**
     * The last goal-time model seen. It is read only when goalTimeVh is first created.
     */
    private var goalStaticModel: GoalTeamStaticModel? = null
    /**
     * Cleared by clearTechCache; otherwise it is kept across tech renders and goal-time tab
     * switches.
     */
    private var goalTimeVh: GoalTimePresenter? = null

    // 进球统计（本赛季场均）
    private fun buildGoalStatItems(resp: NativeDataTechResp?): List<Any> {
        // The three parts are built first. The header is inserted at index 0 only when at least
        // one part produced rows, so an empty part set yields no header.
        val items = mutableListOf<Any>()
        items.addAll(buildGoalTimeItems(resp?.goalStaticTimeNum))
        items.addAll(buildGoalCountItems(resp?.goalStaticNum))
        items.addAll(buildGoalAvgItems(resp?.goalStaticNumAvg))
        if (items.isNotEmpty()) {
            // Without isAboutVip, the header is followed by a VipInfoPresenter carrying vip_info
            // and the goal-time match_analysis. With it, only the title is inserted.
            if (!AppConfigManager.instance.isAboutVip) {
                items.addAll(
                    0,
                    listOf(
                        NewDataCommonTitlePresenter("进球统计", subtitle = "（本赛季场均）"),
                        VipInfoPresenter(
                            resp?.vip_info,
                            resp?.goalStaticTimeNum?.match_analysis,
                            "开通会员可查看所有赛事进球统计结果"
                        )
                    )
                )
            } else items.addAll(
                0,
                listOf(NewDataCommonTitlePresenter("进球统计", subtitle = "（本赛季场均）"))
            )
        }
        return items
    }

    private fun buildGoalTimeItems(model: GoalTeamStaticModel?): List<Any> {
        // Stored even when null, so a goal-time presenter created later reads the model from this
        // render.
        goalStaticModel = model
        val items = mutableListOf<Any>()
        if (model?.home != null && model.away != null) {
            // The title gets a callback that rebuilds the single goal-time row for the tapped
            // index, treating a null index as 0. The first render uses index 0.
            items.add(GoalTimeTitlePresenter(model.jumpUrl) { index -> buildGoalTimeList(index ?: 0) })
            items.addAll(buildGoalTimeList(0))
        }
        return items
    }

    private fun buildGoalTimeList(index: Int): List<Any> {
        val items = ArrayList<Any>()
        // Created once with the matchInfoResponse and goalStaticModel of that moment. Later calls,
        // including title callbacks, only change selectedIndex on the same object until
        // clearTechCache drops it.
        if (goalTimeVh == null) {
            goalTimeVh = GoalTimePresenter(matchInfoResponse, goalStaticModel)
        }
        goalTimeVh?.selectedIndex = index
        goalTimeVh?.let { items.add(it) }
        return items
    }

    private fun buildGoalCountItems(model: GoalStatisticNumberModel?): List<Any> {
        val items = mutableListOf<Any>()
        if (model?.home != null && model.away != null) {
            items.add(GoalStaticCommonTitlePresenter("进球数统计", model.jumpUrl))
            items.add(GoldNumStaticTitlePresenter())
            // Each threshold row divides that threshold's count by total matches per side. For
            // example, 7 matches over 0.5 goals out of 10 gives 0.7f. A zero or missing total
            // gives 0f instead of the Infinity or NaN that a float division by zero would produce.
            val homeTotal = model.home.total_matches ?: 0
            val awayTotal = model.away.total_matches ?: 0
            val home05 = model.home.total_normal_05 ?: 0
            val away05 = model.away.total_normal_05 ?: 0
            items.add(
                GoldNumStaticItemPresenter(
                    "0.5+",
                    if (homeTotal == 0) 0f else home05.toFloat() / homeTotal,
                    if (awayTotal == 0) 0f else away05.toFloat() / awayTotal
                )
            )
            // Same ratio rule for the 1.5 threshold, using the totals computed above for both
            // sides.
            val home15 = model.home.total_normal_15 ?: 0
            val away15 = model.away.total_normal_15 ?: 0
            items.add(
                GoldNumStaticItemPresenter(
                    "1.5+",
                    if (homeTotal == 0) 0f else home15.toFloat() / homeTotal,
                    if (awayTotal == 0) 0f else away15.toFloat() / awayTotal
                )
            )
            val home25 = model.home.total_normal_25 ?: 0
            val away25 = model.away.total_normal_25 ?: 0
            items.add(
                GoldNumStaticItemPresenter(
                    "2.5+",
                    if (homeTotal == 0) 0f else home25.toFloat() / homeTotal,
                    if (awayTotal == 0) 0f else away25.toFloat() / awayTotal
                )
            )
            val home35 = model.home.total_normal_35 ?: 0
            val away35 = model.away.total_normal_35 ?: 0
            items.add(
                GoldNumStaticItemPresenter(
                    "3.5+",
                    if (homeTotal == 0) 0f else home35.toFloat() / homeTotal,
                    if (awayTotal == 0) 0f else away35.toFloat() / awayTotal
                )
            )
        }
        return items
    }

    private fun buildGoalAvgItems(model: GoalAvgModel?): List<Any> {
        val items = mutableListOf<Any>()
        if (model?.home != null && model.away != null) {
            items.add(GoalStaticCommonTitlePresenter("场均进球统计", model.jumpUrl))
            items.add(GoalStaticCommonSubTitlePresenter(matchInfoResponse?.homeTeam?.teamName, matchInfoResponse?.awayTeam?.teamName))
            items.add(GoalNumAvgPresenter(1, model))
            items.add(GoalNumAvgPresenter(2, model))
            // Null entries are removed from jumpArr before it reaches the bottom link presenter; a
            // null jumpArr stays null.
            items.add(GoldNumAvgBottomPresenter(model.jumpArr?.filterNotNull()))
        }
        return items
    }

    // 积分榜
    private fun buildRankItems(
        teamInfo: MatchBaseInfoResponse?,
        basicModel: NativeDataBasicModel?,
    ): MutableList<Any> {
        val rankItems = mutableListOf<Any>()
        // tournamenType 1 reads leagueScoreRank and needs both whole and half to be non-null. Type
        // 2 reads cupScoreRank and needs both lists non-empty. Any other value yields no rank
        // rows.
        if (teamInfo?.tournamenType == 1) {
            if (basicModel?.leagueScoreRank?.whole == null || basicModel.leagueScoreRank.half == null)
                return rankItems
            // The switch title gets a callback that rebuilds league rows for the table the user
            // picks; the first render shows the whole table.
            rankItems.add(
                NewDataLeagueSwitchTitlePresenter(
                    basicModel.rankJumpUrl,
                    basicModel.leagueScoreRank.whole,
                    basicModel.leagueScoreRank.half, { whole ->
                        buildLeagueRankItems(whole)
                    })
            )
            rankItems.addAll(buildLeagueRankItems(basicModel.leagueScoreRank.whole))
        }
        if (teamInfo?.tournamenType == 2) {
            if (!basicModel?.cupScoreRank?.whole.isNullOrEmpty() && !basicModel?.cupScoreRank?.half.isNullOrEmpty()) {
                // Cup branch: the switch callback rebuilds cup rows for the chosen list, and the
                // initial rows come from the whole list.
                rankItems.add(
                    NewDataCupSwitchTitlePresenter(
                        basicModel?.rankJumpUrl,
                        basicModel?.cupScoreRank?.whole,
                        basicModel?.cupScoreRank?.half, { whole ->
                            buildCupRankItems(whole)
                        })
                )
                rankItems.add(
                    CupRankTeamTitlePresenter()
                )
                rankItems.addAll(buildCupRankItems(basicModel?.cupScoreRank?.whole))
            }
        }
        return rankItems
    }

    private fun buildCupRankItems(list: List<TeamRankModel>?): List<Any> {
        val items = ArrayList<Any>()
        if (list.isNullOrEmpty()) return items
        // Rows are updated in place when the new list has as many entries as the cached rows, and
        // rebuilt otherwise. Example: whole with 8 teams creates 8 rows; switching to a half list
        // of 8 rewrites selectedRank on those rows; a half list of 6 clears them and builds 6 new
        // rows.
        if (rankRows.isNotEmpty() && rankRows.size == list.size) {
            for (index in rankRows.indices) {
                rankRows[index].selectedRank = list[index]
            }
            items.addAll(rankRows)
        } else {
            rankRows.clear()
            for (index in list.indices) {
                // Each row keeps its index and the home and away team ids taken from
                // matchInfoResponse at creation time.
                val row = CupRankValuePresenter(
                    index,
                    matchInfoResponse?.homeTeam?.teamId,
                    matchInfoResponse?.awayTeam?.teamId
                )
                row.selectedRank = list[index]
                items.add(row)
                rankRows.add(row)
            }
        }
        return items
    }

    // 联赛积分：主队、客队各一组，缓存复用
    private var homeRankTitleVh: LeagueRankTeamTitlePresenter? = null
    /**
     * Ten cached presenters, one title and four value rows per side, are created on first use and
     * then only given new values, so switching between whole and half data reuses the same
     * objects.
     */
    private var homeTotalVh: LeagueRankValueItemPresenter? = null
    private var homeHomeVh: LeagueRankValueItemPresenter? = null
    private var homeAwayVh: LeagueRankValueItemPresenter? = null
    private var homeRecentVh: LeagueRankValueItemPresenter? = null
    private var awayRankTitleVh: LeagueRankTeamTitlePresenter? = null
    private var awayTotalVh: LeagueRankValueItemPresenter? = null
    private var awayHomeVh: LeagueRankValueItemPresenter? = null
    private var awayAwayVh: LeagueRankValueItemPresenter? = null
    private var awayRecentVh: LeagueRankValueItemPresenter? = null

    private fun buildLeagueRankItems(model: LeaguePartTeamModel?): List<Any> {
        val items = ArrayList<Any>()
        // Created once with the home name and logo; later calls update only the grade text shown
        // in it.
        if (homeRankTitleVh == null) {
            homeRankTitleVh = LeagueRankTeamTitlePresenter(
                matchInfoResponse?.homeTeam?.teamName,
                matchInfoResponse?.homeTeam?.logoUrl
            )
        }
        homeRankTitleVh?.selectedText = model?.home_table?.grade
        homeRankTitleVh?.let { items.add(it) }
        // The tournament sub-title is a new object on every call, unlike the cached team rows.
        items.add(LeagueRankCommonTitlePresenter(matchInfoResponse?.tournament?.tournamentName))
        // Each of total, home, away and recent6 adds its row only when present. A null home table
        // adds none of these and no thin divider, but the 8dp white gap below is always added.
        model?.home_table?.let { table ->
            table.total?.let { total ->
                if (homeTotalVh == null) homeTotalVh = LeagueRankValueItemPresenter("total")
                homeTotalVh?.teamRank = total
                homeTotalVh?.let { items.add(it) }
            }
            table.home?.let { home ->
                if (homeHomeVh == null) homeHomeVh = LeagueRankValueItemPresenter("home")
                homeHomeVh?.teamRank = home
                homeHomeVh?.let { items.add(it) }
            }
            table.away?.let { away ->
                if (homeAwayVh == null) homeAwayVh = LeagueRankValueItemPresenter("away")
                homeAwayVh?.teamRank = away
                homeAwayVh?.let { items.add(it) }
            }
            table.recent6?.let { recent ->
                if (homeRecentVh == null) homeRecentVh = LeagueRankValueItemPresenter("recent")
                homeRecentVh?.teamRank = recent
                homeRecentVh?.let { items.add(it) }
            }
            // A thin divider ends the home table, without the 12dp margin that the away table's
            // divider uses.
            items.add(LineDividerPresenter(DpiUtil.dp2px(0.5f), ColorUtils.getColorInt(R.color.c_EDEDED)))
        }
        items.add(LineDividerPresenter(DpiUtil.dp2px(8f), ColorUtils.getColorInt(R.color.c_white)))
        if (awayRankTitleVh == null) {
            awayRankTitleVh = LeagueRankTeamTitlePresenter(
                matchInfoResponse?.awayTeam?.teamName,
                matchInfoResponse?.awayTeam?.logoUrl
            )
        }
        // Away side mirrors the home side with its own cached presenters, so home and away rows
        // never share an object.
        awayRankTitleVh?.selectedText = model?.away_table?.grade
        awayRankTitleVh?.let { items.add(it) }
        items.add(LeagueRankCommonTitlePresenter(matchInfoResponse?.tournament?.tournamentName))
        model?.away_table?.let { table ->
            table.total?.let { total ->
                if (awayTotalVh == null) awayTotalVh = LeagueRankValueItemPresenter("total")
                awayTotalVh?.teamRank = total
                awayTotalVh?.let { items.add(it) }
            }
            table.home?.let { home ->
                if (awayHomeVh == null) awayHomeVh = LeagueRankValueItemPresenter("home")
                awayHomeVh?.teamRank = home
                awayHomeVh?.let { items.add(it) }
            }
            table.away?.let { away ->
                if (awayAwayVh == null) awayAwayVh = LeagueRankValueItemPresenter("away")
                awayAwayVh?.teamRank = away
                awayAwayVh?.let { items.add(it) }
            }
            table.recent6?.let { recent ->
                if (awayRecentVh == null) awayRecentVh = LeagueRankValueItemPresenter("recent")
                awayRecentVh?.teamRank = recent
                awayRecentVh?.let { items.add(it) }
            }
            items.add(
                LineDividerPresenter(
                    DpiUtil.dp2px(0.5f),
                    ColorUtils.getColorInt(R.color.c_EDEDED),
                    margin = DpiUtil.dp2px(12f)
                )
            )
        }
        items.add(LineDividerPresenter(DpiUtil.dp2px(8f), ColorUtils.getColorInt(R.color.c_white)))
        return items
    }

    // ---------- TechView rebuild ----------
    private var techResponse: NativeDataTechResp? = null


    /**
     * Tech results go to the top list. A null response makes buildTechItems return nothing, which
     * leads to the empty state with a tip.
     */
    private fun showTechItems(data: Tuple1<NativeDataTechResp?>) {
        val view = view ?: return
        val items = mutableListOf<Any>()
        items.addAll(buildTechItems(data.value))
        if (items.isNotEmpty()) {
            items.add(EmptyStates.iconPairState(0, DpiUtil.dp2px(20f)))
        } else {
            items.add(EmptyStates.fullEmpty(tip = "暂无数据～"))
        }
        view.showTopItems(items)
    }

    /**
     * Any exception in the tech stream replaces the top list with a plain full empty state.
     */
    private fun showTechError(e: Throwable) {
        val view = view ?: return
        val items = mutableListOf<Any>()
        items.add(EmptyStates.fullEmpty())
        view.showTopItems(items)
    }

    // ---------- Corner ----------
    private var homeCornerList: List<SoccerCornerModel>? = null
    /**
     * Set by buildMatchCornerItems and read by buildTeamCornerList only when it first creates a
     * side's presenter.
     */
    private var awayCornerList: List<SoccerCornerModel>? = null
    private var homeCornerVh: TeamMatchCornerPresenter? = null
    private var awayCornerVh: TeamMatchCornerPresenter? = null

    /**
     * Stores nothing, so each corner load hits the network. A failed response gives Tuple1(null),
     * and the page then shows the empty state.
     */
    private fun requestCorner(teamId: String?, it: String): Tuple1<SoccerCornerResp?> {
        val response = RequestManager.getInstance()
            .execute(ConnerGoalRequest(teamId), SoccerCornerResp::class.java)
        val resp = if (response != null && response.isSucceed) response.get() else null
        return Tuple1(resp)
    }

    private fun showCornerItems(resp: Tuple1<SoccerCornerResp?>) {
        val view = view ?: return
        val items = buildCornerItems(resp.value)
        // An empty item list, including a null response, is shown as a full empty state; errors
        // use the network-error state instead.
        if (items.isEmpty()) {
            view.showHistoryItems(listOf(EmptyStates.fullEmpty()))
        } else {
            view.showHistoryItems(items)
        }
    }

    private fun buildCornerItems(resp: SoccerCornerResp?): MutableList<Any> {
        val items = mutableListOf<Any>()
        // A null response gives no items; otherwise history battles come before the per-team
        // corner section.
        resp ?: return items
        items.addAll(buildCornerHistoryItems(resp.fightInfo))
        items.addAll(buildMatchCornerItems(resp.homeRanking, resp.awayRanking))
        return items
    }

    private fun showCornerError(e: Throwable) {
        val view = view ?: return
        // Errors in the corner stream show the network-error empty state, unlike the plain empty
        // state used by the other two flows.
        view.showHistoryItems(listOf(EmptyStates.genNetErrorEmpty()))
    }

    // 双方历史交锋（角球）
    private fun buildCornerHistoryItems(list: List<SoccerCornerModel>?): List<Any> {
        val items = ArrayList<Any>()
        if (list.isNullOrEmpty()) return items
        // Both corner sections pass false as the title's second argument, while the other common
        // titles here leave it at its default.
        items.add(NewDataCommonTitlePresenter("双方历史交锋", false))
        items.add(CornerBattlePresenter())
        for (index in list.indices) {
            // Each history row gets its position and the home team id from matchBaseInfo, not from
            // matchInfoResponse.
            items.add(CornerHistoryBattlePresenter(list[index], index, matchBaseInfo?.homeInfo?.teamId))
        }
        items.add(LineDividerPresenter(DpiUtil.dp2px(10f), ColorUtils.getColorInt(R.color.c_F7F7F8)))
        return items
    }

    // 比赛角球
    private fun buildMatchCornerItems(home: List<SoccerCornerModel>?, away: List<SoccerCornerModel>?): List<Any> {
        // Lists are stored before the empty check because buildTeamCornerList builds its
        // presenters from these fields.
        homeCornerList = home
        awayCornerList = away
        val items = ArrayList<Any>()
        if (home.isNullOrEmpty() && away.isNullOrEmpty()) return items
        items.add(NewDataCommonTitlePresenter("比赛角球", false))
        // Each side has a handicap selector whose callback rebuilds that side's row with the
        // chosen line, converted to Float, and the chosen index.
        items.add(CornerHandicapPresenter(matchBaseInfo?.homeInfo?.cnAlias) { pan, index ->
            buildTeamCornerList(true, pan.toFloat(), index)
        })
        // The first render uses the 9.5 line at index 0 for both sides.
        items.addAll(buildTeamCornerList(true, 9.5f, 0))
        items.add(CornerHandicapPresenter(matchBaseInfo?.awayInfo?.cnAlias) { pan, index ->
            buildTeamCornerList(false, pan.toFloat(), index)
        })
        items.addAll(buildTeamCornerList(false, 9.5f, 0))
        return items
    }

    private fun buildTeamCornerList(isHome: Boolean, handicap: Float, index: Int): List<Any> {
        val items = ArrayList<Any>()
        if (isHome) {
            // Created once with the list held at that moment. Later corner loads on this instance
            // only call updateSelection on it, so newer lists do not reach it.
            if (homeCornerVh == null) {
                homeCornerVh = TeamMatchCornerPresenter(homeCornerList, matchBaseInfo?.homeInfo?.teamId)
            }
            homeCornerVh?.updateSelection(handicap, index)
            homeCornerVh?.let { items.add(it) }
        } else {
            if (awayCornerVh == null) {
                awayCornerVh = TeamMatchCornerPresenter(awayCornerList, matchBaseInfo?.awayInfo?.teamId)
            }
            awayCornerVh?.updateSelection(handicap, index)
            awayCornerVh?.let { items.add(it) }
        }
        return items
    }

    // ---------- TechView ----------
    private fun buildTechItems(resp: NativeDataTechResp?): MutableList<Any> {
        val items = mutableListOf<Any>()
        // Tech sections appear in this order: goal statistics, first-goal data, win handicap,
        // other statistics, state comparison.
        items.addAll(buildGoalStatItems(resp))
        // 首球数据
        items.addAll(buildFirstGoalItems(resp))
        // The win-handicap section is skipped entirely when isAboutOdds is set.
        items.addAll(
            if (!AppConfigManager.instance.isAboutOdds) buildWinHandicapItems(resp?.winHandicapStatics)
            else mutableListOf<Any>()
        )
        // 其他统计
        items.addAll(buildOtherStatItems(resp?.techOther))
        // 状态对比
        items.addAll(buildTechStateItems(resp?.techState))
        return items
    }

    private fun buildFirstGoalItems(resp: NativeDataTechResp?): List<Any> {
        val items = mutableListOf<Any>()
        items.addAll(buildFirstGoalAvgItems(resp?.firstGoalTimeAvg))
        items.addAll(buildFirstGoalWinItems(resp?.firstGoalGrade))
        items.addAll(buildFirstGoalConcedeItems(resp?.firstGoalGrade))
        if (items.isNotEmpty()) {
            // Same header rule as the goal statistics, written the other way round: with
            // isAboutVip only the title is added, and without it a VipInfoPresenter follows it.
            if (AppConfigManager.instance.isAboutVip) items.addAll(
                0,
                listOf(NewDataCommonTitlePresenter("首球数据"
                ))
            )
            else items.addAll(
                0, listOf(
                    NewDataCommonTitlePresenter("首球数据"),
                    VipInfoPresenter(
                        resp?.vip_info,
                        resp?.firstGoalTimeAvg?.match_analysis,
                        "开通会员可查看所有赛事首进球统计结果"
                    )
                )
            )
        }
        return items
    }

    private fun buildFirstGoalAvgItems(model: FirstGoalAvgTimeModel?): List<Any> {
        val items = mutableListOf<Any>()
        // Needs both sides. The three rows share the model and differ by code 1 to 3.
        if (model?.home != null && model.away != null) {
            items.add(GoalStaticCommonTitlePresenter("首球平均时间", model.jumpUrl))
            items.add(FirstGoalAvgTimeTitlePresenter(matchInfoResponse))
            items.add(FirstGoalAvgTimePresenter(1, model))
            items.add(FirstGoalAvgTimePresenter(2, model))
            items.add(FirstGoalAvgTimePresenter(3, model))
        }
        return items
    }

    private fun buildFirstGoalWinItems(model: FirstGoalGradeModel?): List<Any> {
        val items = mutableListOf<Any>()
        if (model?.home != null && model.away != null) {
            // The score section links through jumpScoreUrl and the concede section below through
            // jumpOpponentUrl; both read the same firstGoalGrade model.
            items.add(GoalStaticCommonTitlePresenter("先进球成绩", model.jumpScoreUrl))
            items.add(GoalStaticCommonSubTitlePresenter(matchInfoResponse?.homeTeam?.teamName, matchInfoResponse?.awayTeam?.teamName))
            items.add(FirstGoalGradePresenter(1, model))
        }
        return items
    }

    private fun buildFirstGoalConcedeItems(model: FirstGoalGradeModel?): List<Any> {
        val items = mutableListOf<Any>()
        if (model?.home != null && model.away != null) {
            items.add(GoalStaticCommonTitlePresenter("先丢球成绩", model.jumpOpponentUrl))
            items.add(GoalStaticCommonSubTitlePresenter(matchInfoResponse?.homeTeam?.teamName, matchInfoResponse?.awayTeam?.teamName))
            items.add(FirstGoalGradePresenter(2, model))
            // The bottom link row appears only when isAboutOdds is not set.
            if (!AppConfigManager.instance.isAboutOdds) {
                items.add(GoldNumAvgBottomPresenter(model.jumpArr?.filterNotNull()))
            }
        }
        return items
    }

    private fun buildWinHandicapItems(model: WinHandicapStaticsModel?): List<Any> {
        val items = mutableListOf<Any>()
        if (model?.home != null && model.away != null) {
            items.add(
                WinHandicapTitlePresenter(
                    ConfigDecryptor.getSecretKeyModel()?.win_index_statistics.toString(),
                    matchInfoResponse,
                    model.jumpUrl
                )
            )
            items.add(WinHandicapSubtitlePresenter())
            items.add(WinHandicapItemPresenter(1, model))
            items.add(WinHandicapItemPresenter(2, model))
            items.add(WinHandicapItemPresenter(3, model))
        }
        return items
    }

    private fun buildOtherStatItems(model: TechOtherModel?): List<Any> {
        val items = mutableListOf<Any>()
        if (model?.home != null && model.away != null) {
            items.add(NewDataCommonTitlePresenter("其他统计"))
            items.add(GoldNumStaticTitlePresenter())
            // Same ratio rule as the goal counts. For example, both teams scored in 4 of 10
            // matches gives 0.4f, and a zero total gives 0f.
            val homeTotal = model.home.total_matches ?: 0
            val awayTotal = model.away.total_matches ?: 0
            val homeBts = model.home.total_normal_bts ?: 0
            val awayBts = model.away.total_normal_bts ?: 0
            items.add(
                GoldNumStaticItemPresenter(
                    "双方进球",
                    if (homeTotal == 0) 0f else homeBts.toFloat() / homeTotal,
                    if (awayTotal == 0) 0f else awayBts.toFloat() / awayTotal
                )
            )
            val homeCs = model.home.total_normal_cs ?: 0
            val awayCs = model.away.total_normal_cs ?: 0
            items.add(
                GoldNumStaticItemPresenter(
                    "零封对手",
                    if (homeTotal == 0) 0f else homeCs.toFloat() / homeTotal,
                    if (awayTotal == 0) 0f else awayCs.toFloat() / awayTotal
                )
            )
            val homeHalfGoal = model.home.total_half_normal_goal ?: 0
            val awayHalfGoal = model.away.total_half_normal_goal ?: 0
            items.add(
                GoldNumStaticItemPresenter(
                    "上下半场进球",
                    if (homeTotal == 0) 0f else homeHalfGoal.toFloat() / homeTotal,
                    if (awayTotal == 0) 0f else awayHalfGoal.toFloat() / awayTotal
                )
            )
            val homeHalfLoss = model.home.total_half_normal_loss_goal ?: 0
            val awayHalfLoss = model.away.total_half_normal_loss_goal ?: 0
            items.add(
                GoldNumStaticItemPresenter(
                    "上下半场丢球",
                    if (homeTotal == 0) 0f else homeHalfLoss.toFloat() / homeTotal,
                    if (awayTotal == 0) 0f else awayHalfLoss.toFloat() / awayTotal
                )
            )
        }
        return items
    }

    private fun buildTechStateItems(model: TechStateModel?): List<Any> {
        val items = mutableListOf<Any>()
        if (model?.home != null && model.away != null) {
            // Reuses the win-handicap title presenter with a fixed title for the state comparison.
            items.add(WinHandicapTitlePresenter("状态对比", matchInfoResponse, model.jumpUrl))
            items.add(TechStateTitlePresenter())
            items.add(TechStateItemPresenter(1, model))
            items.add(TechStateItemPresenter(2, model))
            items.add(TechStateItemPresenter(3, model))
        }
        return items
    }

    private fun zipBasicResults(
        multiDimension: Tuple1<NativeMultiDimensionResp?>,
        preIndex: Tuple1<NativeDataPreIndexResponse?>,
        basic: Tuple1<NativeDataBasicModel?>,
        matchInfo: Tuple1<MatchBaseInfoResponse?>,
        schedule: Tuple1<NativeDataMatchScheduleResp?>,
    ): Tuple5<NativeMultiDimensionResp?, NativeDataPreIndexResponse?, NativeDataBasicModel?, MatchBaseInfoResponse?, NativeDataMatchScheduleResp?> {
        // Unwraps the five Tuple1 values in the same order that showBasicItems reads as first to
        // fifth.
        return Tuple5(multiDimension.value, preIndex.value, basic.value, matchInfo.value, schedule.value)
    }

    /**
     * Filled by requestPreIndex; buildPreIndexList reads its bookList, newList and reverse flag
     * directly.
     */
    private var preIndexResponse: NativeDataPreIndexResponse? = null


    /**
     * Filled only by requestMatchInfo in the type 0 flow, yet read by both basic and tech
     * builders. Tech rows built before a type 0 load finishes see null here.
     */
    private var matchInfoResponse: MatchBaseInfoResponse? = null


    /**
     * Schedule cache; it stays null after a failure so the next type 0 load retries.
     */
    private var scheduleResponse: NativeDataMatchScheduleResp? = null

    /**
     * Basic-data cache behind compare, rank, promotion, record, corner and card sections.
     */
    private var basicModel: NativeDataBasicModel? = null
    private var multiDimensionModel: NativeMultiDimensionResp? = null
    /**
     * Created on the first render that has both sides. Its presence also becomes a constructor
     * flag for the company title presenter.
     */
    private var multiDimensionVh: SoccerNativeMultiPresenter? = null

    private var selectCompanyVh: NewDataSelectCompanyTitlePresenter? = null
    private var preMatchIndexVh: PreMatchIndexPresenter? = null

    /**
     * Set on every basic render, but read only when historyBattleVh is first created.
     */
    private var historyBattleList: List<NativeMatchModel>? = null
    private var historyBattleVh: MatchHistoryBattlePresenter? = null
    /**
     * Both recent lists are set on every render and read when recentBattleVh is first created.
     */
    private var homeRecentList: List<NativeMatchModel>? = null
    private var awayRecentList: List<NativeMatchModel>? = null
    private var recentBattleVh: MatchRecentBattlePresenter? = null

    // 多维数据
    private fun buildMultiDimensionItems(resp: NativeMultiDimensionResp?): List<Any> {
        val items = ArrayList<Any>()
        // Built only when both sides exist, and only once: later responses are not passed to the
        // existing presenter.
        if (resp?.home != null && resp.away != null) {
            if (multiDimensionVh == null) {
                multiDimensionVh = SoccerNativeMultiPresenter(resp, matchBaseInfo)
            }
            multiDimensionVh?.let { items.add(it) }
        }
        return items
    }

    // 赛前指数
    private fun buildPreIndexItems(response: NativeDataPreIndexResponse?): List<Any> {
        val items = ArrayList<Any>()
        // Empty when newList is empty or isAboutOdds is set. Otherwise the response's
        // currentBookId becomes the initial selection.
        if (response?.newList.isNullOrEmpty()) return items
        if (AppConfigManager.instance.isAboutOdds) return items
        items.addAll(buildPreIndexList(response?.currentBookId))
        return items
    }

    /**
     * Public so the rows can be rebuilt for another bookId. Both presenters keep the data they
     * were built with, and only selectedIndex changes, possibly to null.
     */
    fun buildPreIndexList(bookId: Int?): List<Any> {
        val items = ArrayList<Any>()
        if (selectCompanyVh == null) {
            selectCompanyVh = NewDataSelectCompanyTitlePresenter(
                preIndexResponse?.bookList,
                multiDimensionVh != null,
                ConfigDecryptor.getSecretKeyModel()?.index_pre_match.toString(),
                companyClickListener
            )
        }
        selectCompanyVh?.selectedIndex = bookId
        selectCompanyVh?.let { items.add(it) }
        if (preMatchIndexVh == null) {
            preMatchIndexVh = PreMatchIndexPresenter(
                preIndexResponse?.newList,
                matchId,
                preIndexResponse?.reverse == 1
            )
        }
        preMatchIndexVh?.selectedIndex = bookId
        preMatchIndexVh?.let { items.add(it) }
        return items
    }

    fun buildCompareList(): List<Any> {
        val items = ArrayList<Any>()
        // Saved edit settings are read on each call, with a default object used when the lookup
        // returns null.
        val edit = preferences.getObjectFromJson("key_native_data_compare_edit", NativeTeamDataCompareEdit::class.java)
            ?: NativeTeamDataCompareEdit()
        if (compareVh == null) {
            compareVh = NewDataComparePresenter(compareModel, editClickListener)
        }
        // The existing presenter is updated with the latest edit settings on every render.
        compareVh?.updateEditInfo(edit)
        compareVh?.let { items.add(it) }
        return items
    }

    // 历史交锋
    private fun buildHistoryBattleItems(list: List<NativeMatchModel>?): List<Any> {
        // Stored before the empty check because buildHistoryBattleList creates its presenter from
        // this field.
        historyBattleList = list
        val items = ArrayList<Any>()
        if (list.isNullOrEmpty()) return items
        // The title's callback rebuilds the battle row with the three chosen filters; the first
        // render uses false, false, true.
        items.add(MatchBattleMainTitlePresenter("历史交锋") { sameHomeAway, sameTournament, latest ->
            buildHistoryBattleList(sameHomeAway, sameTournament, latest)
        })
        items.add(MatchBattleSubTitlePresenter(matchId, matchBaseInfo?.tournament?.needReverse()))
        items.addAll(buildHistoryBattleList(false, false, true))
        return items
    }

    private fun buildHistoryBattleList(sameHomeAway: Boolean, sameTournament: Boolean, latest: Boolean): List<Any> {
        val items = ArrayList<Any>()
        // Created once; later calls only apply new filter state to the same object.
        if (historyBattleVh == null) {
            historyBattleVh = MatchHistoryBattlePresenter(matchId, matchBaseInfo, historyBattleList)
        }
        historyBattleVh?.updateState(sameHomeAway, sameTournament, latest)
        historyBattleVh?.let { items.add(it) }
        return items
    }

    // 近期比赛
    private fun buildRecentBattleItems(home: List<NativeMatchModel>?, away: List<NativeMatchModel>?): List<Any> {
        homeRecentList = home
        awayRecentList = away
        val items = ArrayList<Any>()
        // Either side having matches is enough to show the section.
        if (homeRecentList.isNullOrEmpty() && awayRecentList.isNullOrEmpty()) return items
        items.add(MatchBattleMainTitlePresenter("近期比赛") { sameHomeAway, sameTournament, latest ->
            buildRecentBattleList(sameHomeAway, sameTournament, latest)
        })
        items.addAll(buildRecentBattleList(false, false, true))
        return items
    }

    private fun buildRecentBattleList(sameHomeAway: Boolean, sameTournament: Boolean, latest: Boolean): List<Any> {
        val items = ArrayList<Any>()
        if (recentBattleVh == null) {
            // Created once with the recent lists of the first render; filters are applied
            // afterwards through updateState.
            recentBattleVh = MatchRecentBattlePresenter(matchBaseInfo, homeRecentList, awayRecentList, matchId)
        }
        recentBattleVh?.updateState(sameHomeAway, sameTournament, latest)
        recentBattleVh?.let { items.add(it) }
        return items
    }

    // 赛程安排
    private fun buildFutureMatchItems(
        home: List<NativeMatchModel>?,
        away: List<NativeMatchModel>?,
        homeJumpUrl: String?,
        awayJumpUrl: String?,
    ): List<Any> {
        val items = ArrayList<Any>()
        // Either side having fixtures shows the section; each side gets its own block only when
        // its list is non-empty.
        if (home.isNullOrEmpty() && away.isNullOrEmpty()) return items
        items.add(NewDataCommonTitlePresenter("赛程安排"))
        if (!home.isNullOrEmpty()) {
            items.add(
                LeagueRankTeamTitlePresenter(
                    matchInfoResponse?.homeTeam?.teamName,
                    matchInfoResponse?.homeTeam?.logoUrl
                ) {
                    // Tapping the team title opens that side's jump URL through UrlRouter, but
                    // only while the view can supply a context.
                    view?.getContext2()?.let { context -> UrlRouter.open(context, homeJumpUrl) }
                }
            )
            items.add(MatchFutureTitlePresenter())
            for (index in home.indices) {
                // Each fixture row gets the team id of its side, the current match id and time
                // from matchInfoResponse, the reverse flag and its position.
                items.add(
                    MatchFutureItemPresenter(
                        home[index],
                        matchInfoResponse?.homeTeam?.teamId,
                        matchInfoResponse?.matchId,
                        matchInfoResponse?.matchTime,
                        matchBaseInfo?.tournament?.needReverse(),
                        index
                    )
                )
            }
            items.add(
                LineDividerPresenter(
                    DpiUtil.dp2px(0.5f),
                    ColorUtils.getColorInt(R.color.c_EDEDED),
                    margin = DpiUtil.dp2px(12f)
                )
            )
        }
        if (!away.isNullOrEmpty()) {
            // The away block is preceded by an 8dp white gap, and both blocks end with a thin
            // divider with a 12dp margin.
            items.add(LineDividerPresenter(DpiUtil.dp2px(8f), ColorUtils.getColorInt(R.color.c_white)))
            items.add(
                LeagueRankTeamTitlePresenter(
                    matchInfoResponse?.awayTeam?.teamName,
                    matchInfoResponse?.awayTeam?.logoUrl
                ) {
                    view?.getContext2()?.let { context -> UrlRouter.open(context, awayJumpUrl) }
                }
            )
            items.add(MatchFutureTitlePresenter())
            for (index in away.indices) {
                items.add(
                    MatchFutureItemPresenter(
                        away[index],
                        matchInfoResponse?.awayTeam?.teamId,
                        matchInfoResponse?.matchId,
                        matchInfoResponse?.matchTime,
                        matchBaseInfo?.tournament?.needReverse(),
                        index
                    )
                )
            }
            items.add(
                LineDividerPresenter(
                    DpiUtil.dp2px(0.5f),
                    ColorUtils.getColorInt(R.color.c_EDEDED),
                    margin = DpiUtil.dp2px(12f)
                )
            )
        }
        return items
    }

    // match_ids 为逗号分隔的比赛 id 列表
    private fun containsFocusTeam(matchIds: String?): Boolean {
        // A null or empty string gives false without splitting.
        if (matchIds.isNullOrEmpty()) return false
        // Pieces are compared exactly with teamId. Example: "12,34" with teamId "34" is true,
        // while "12, 34" is false because of the space. A null teamId never matches.
        return matchIds.split(",").contains(teamId)
    }

    // 第一场已完赛（status 为 "3"）且不止一场
    private fun hasFinishedPromotion(node: NativeDataPromotionChartNode?): Boolean {
        val matchList = node?.match_list
        // Example: statuses "3","1" give true; "1","3" give false; a single match with status "3"
        // gives false.
        return !matchList.isNullOrEmpty() && matchList.size > 1 && matchList[0].status == "3"
    }

    private fun buildPromotionMatchItems(node: NativeDataPromotionChartNode?): List<Any> {
        val items = ArrayList<Any>()
        if (node == null) return items
        // Exactly two children are required; one, three or a null children list yields nothing.
        if (node.children?.size != 2) return items
        items.add(PromotionRoundOtherPresenter(node))
        return items
    }

    private fun buildCupScoreItems(model: NativeDataBasicModel?): List<Any> {
        val items = ArrayList<Any>()
        // The first group table uses the home-list presenter and the second the away-list
        // presenter. A missing entry is skipped, and both receive the home and away team ids from
        // matchBaseInfo.
        model?.cup_score_rank_new?.getOrNull(0)?.let {
            items.add(
                SoccerGroupHomeRankListPresenter(
                    it,
                    matchBaseInfo?.homeInfo?.teamId,
                    matchBaseInfo?.awayInfo?.teamId
                )
            )
        }
        model?.cup_score_rank_new?.getOrNull(1)?.let {
            items.add(
                SoccerGroupAwayRankListPresenter(
                    it,
                    matchBaseInfo?.homeInfo?.teamId,
                    matchBaseInfo?.awayInfo?.teamId
                )
            )
        }
        return items
    }
}
