/*
 * Loads three data sets for one match at the same time (a refer list, a report and an expert plan
 * list) and turns them into one flat list of row presenters for a ReportListView. loadData zips
 * three io-thread sources, each wrapping its result in Tuple1 so that a failed or skipped request
 * travels as null. The zipped Triple reaches onDataZipped on the main thread, which calls
 * buildReportItems and renders the rows. buildReportItems also reads and rewrites a count cache
 * for each match in preferences, which marks report entries that are new since the last build.
 * attachView must run before results arrive, and onDestroy cancels the work and drops the view.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report

import app.article.request.ArticleInfoRequest
import app.article.request.ArticleListRequest
import app.article.request.MatchReferListRequest
import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.core.device.DpiUtil
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel
import com.telrelio.modules.businesscommon.article.vhs.CommonArticleVh
import com.telrelio.modules.discovery.business.model.UserExtraInfoResp
import com.telrelio.modules.home.business.maintab.fourteen.vhs.EmptyPresenter
import com.telrelio.modules.home.business.maintab.model.HomeArticleLiaoModel
import com.telrelio.modules.home.business.maintab.model.HomeRecommendListModel
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs.NewVArticlePresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.report.bean.MatchInternalReferResp
import com.telrelio.modules.match.business.matchcommon.detail.page.report.bean.MatchReportCountCacheModel
import com.telrelio.modules.match.business.matchcommon.detail.page.report.bean.MatchReportItemModel
import com.telrelio.modules.match.business.matchcommon.detail.page.report.bean.MatchReportResp
import com.telrelio.modules.match.business.matchcommon.detail.page.report.vh.MatchInternalLockPresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.report.vh.MatchInternalUnlockPresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.report.vh.MatchPlayerInjuryPresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.report.vh.MatchReportAiContentPresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.report.vh.MatchReportAiTitlePresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.report.vh.MatchReportDogContentPresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.report.vh.MatchReportDogTitlePresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.report.vh.MatchReportItemPresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.report.vh.MatchReportNewCountPresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.report.vh.ReportInternalTitlePresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.report.vh.ReportWonderfulTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.NewDataCommonTitlePresenter
import common.Tuple1
import network.RequestManager
import io.reactivex.disposables.Disposable
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * matchId and dataId go into all three requests. A reportType of 3 turns off the new-count banner
 * and every new flag. shareClick is handed to each report item row and is also exposed through
 * getShareClick.
 */
class MatchReportPresenter(
    private val dataId: String?,
    private val matchId: String?,
    private val reportType: Int?,
    private val shareClick: (MatchReportItemModel) -> Unit,
) : BaseMvpContract.IMvpPresenter {

    /**
     * Holds the single zipped subscription from loadData, so onDestroy can cancel any request
     * still in flight.
     */
    private var disposable: Disposable? = null
    /**
     * Stays null until attachView runs and is cleared again in onDestroy. onDataZipped drops
     * results while it is null.
     */
    private var view: ReportListView? = null

    // ---------- 单个数据源 ----------
    /** 内参 (接口1) */
    private fun createReferSource(): Observable<Tuple1<MatchInternalReferResp?>> {
        // The empty string is only a seed. Mapping it makes the blocking request run at
        // subscription time on the io thread rather than when the Observable is built.
        return Observable.just("")
            .map { ignored -> fetchReferResp("") }
            .subscribeOn(Schedulers.io())
    }

    /** fetch方法1：获取内参数据 */
    private fun fetchReferResp(s: String): Tuple1<MatchInternalReferResp?> {
        // Sends a blocking request. It yields null when the response is null or b() is false, and
        // Tuple1 carries that null through the stream.
        val response = RequestManager.getInstance().syncRequest(
            MatchReferListRequest(matchId, dataId),
            MatchInternalReferResp::class.java
        )
        val resp = if (response != null && response.b()) response.get() else null
        return Tuple1(resp)
    }

    /** 情报报告 (接口2) */
    private fun createReportSource(): Observable<Tuple1<MatchReportResp?>> {
        return Observable.just("")
            .map { ignored -> fetchReportResp("") }
            .subscribeOn(Schedulers.io())
    }

    /** fetch方法2：获取情报报告数据 */
    private fun fetchReportResp(s: String): Tuple1<MatchReportResp?> {
        // Works the same way as fetchReferResp, but sends ArticleInfoRequest and parses the reply
        // into the report type.
        val resp2 = RequestManager.getInstance().syncRequest(
            ArticleInfoRequest(matchId, dataId),
            MatchReportResp::class.java
        )
        val type = if (resp2 != null && resp2.b()) resp2.get() else null
        return Tuple1(type)
    }

    // ---------- 拼装：合并所有结果 ----------
    private fun buildReportItems(
        resp1: MatchInternalReferResp?,
        resp2: MatchReportResp?,
        list3: List<HomeRecommendListModel>?,
    ): List<Any> {
        // Rows are added in a fixed order: refer block, new-count banner, top reports, injuries,
        // other reports, then either the news block or the grouped secret news, expert plans and a
        // closing spacer. Each block is skipped when its data is absent.
        val result = ArrayList<Any>()

        // ========== 内参 (接口1) ==========
        if (resp1 != null) {
            val data1 = resp1.list
            if (data1 != null && data1.isNotEmpty()) {
                val solution = resp1.promotion_solution
                result.add(ReportInternalTitlePresenter(solution))

                // The branches below depend on canView. With none viewable, every item is locked.
                // A buyer sees every item unlocked. With all viewable and no purchase, the last
                // item is flagged. Otherwise each item follows its own can_view. For example,
                // can_view [1,0,1] with is_buy 0 gives unlock, lock, unlock.
                val canView = resp1.list.count { it.can_view == 1 }
                if (canView == 0) {
                    // 全部锁定：每条都锁
                    resp1.list.forEachIndexed { i, item ->
                        if (i > 0) result.add(EmptyPresenter(DpiUtil.dp2px(8f)))
                        result.add(MatchInternalLockPresenter(item, resp1.jump_url))
                    }
                } else {
                    // 有可见的
                    if (resp1.is_buy == 1) {
                        // 已购买：全部可见
                        resp1.list.forEachIndexed { i, item ->
                            if (i > 0) result.add(EmptyPresenter(DpiUtil.dp2px(8f)))
                            result.add(MatchInternalUnlockPresenter(item, resp1.jump_url, false))
                        }
                    } else {
                        // 未购买
                        if (canView == resp1.list.size) {
                            // 全部可见：标记最后一条
                            resp1.list.forEachIndexed { i, item ->
                                if (i > 0) result.add(EmptyPresenter(DpiUtil.dp2px(8f)))
                                // With 3 items, only index 2 gets true.
                                val isLast = i == resp1.list.size - 1
                                result.add(MatchInternalUnlockPresenter(item, resp1.jump_url, isLast))
                            }
                        } else {
                            // 部分可见：锁定锁，可见可见
                            resp1.list.forEachIndexed { i, item ->
                                if (i > 0) result.add(EmptyPresenter(DpiUtil.dp2px(8f)))
                                if (item.can_view != 1) {
                                    result.add(MatchInternalLockPresenter(item, resp1.jump_url))
                                } else {
                                    result.add(MatchInternalUnlockPresenter(item, resp1.jump_url, false))
                                }
                            }
                        }
                    }
                }
                // Closes the refer block. The block is only built when the list is non-empty.
                result.add(EmptyPresenter(DpiUtil.dp2px(5f)))
            }
        }

        // ========== 情报报告 (接口2) ==========

        val cacheModel = MainSpManager.getInstanceLazy().getPrefs().getObjectFromJson(
            "key_report_count_cache_${matchId}",
            MatchReportCountCacheModel::class.java
        )
        // cacheModel is null the first time a match is built, which keeps isHotNews false. The
        // cache never counts refer items.
        val resp1WonderfulIds = arrayListOf<String>()
        val resp1CommonIds = arrayListOf<String>()
        // Top reports (is_top "1") and all other reports are split into two id lists. Together
        // they cover every report entry.
        resp2?.wonderful_report?.filter { item -> item.is_top == "1" }?.forEach {
            resp1WonderfulIds.add(it.id)
        }
        resp2?.wonderful_report?.filter { item -> item.is_top != "1" }?.forEach {
            resp1CommonIds.add(it.id)
        }
        // Counts as one entry when either team's injury list has items. A null resp2 makes both
        // checks true for isNullOrEmpty, so the flag stays false.
        val isInjuryShow =
            !resp2?.player_injury?.home_list.isNullOrEmpty() || !resp2?.player_injury?.away_list.isNullOrEmpty()
        val resp2InjuryCount = if (isInjuryShow) 1 else 0
        // True only if resp2 is non-null and at least one of the four lists has items, which is
        // why the later resp2!! cannot fail.
        val isHuDogShow =
            !resp2?.home_news_list.isNullOrEmpty() || !resp2?.away_news_list.isNullOrEmpty() || !resp2?.match_data_list.isNullOrEmpty() || !resp2?.match_forecast_list.isNullOrEmpty()
        val resp2HuDogCount = if (isHuDogShow) 1 else 0
        // 是否开启NEW标记
        var isNewOpen = false

        // 数量比缓存多时显示新增条数
        val isHotNews =
            cacheModel != null && reportType != 3 && (resp1WonderfulIds.size + resp1CommonIds.size + resp2InjuryCount + resp2HuDogCount) > ((cacheModel.wonderful?.size
                ?: 0) + (cacheModel.common?.size ?: 0) + (cacheModel.injury ?: 0) + (cacheModel.huDog
                ?: 0))

        // The banner value is the current total minus the cached total. For example, 3 top + 2
        // other + injury 1 + news 1 = 7 against a cache of 2 + 2 + 0 + 1 = 5 shows 2. Only totals
        // are compared, so swapping one id for another of equal count shows nothing.
        if (isHotNews) {
            isNewOpen = true
            val wonderful = ((resp1WonderfulIds.size + resp1CommonIds.size + resp2InjuryCount + resp2HuDogCount) - ((cacheModel?.wonderful?.size ?: 0) + (cacheModel?.common?.size ?: 0) + (cacheModel?.injury ?: 0) + (cacheModel?.huDog ?: 0)))
            result.add(MatchReportNewCountPresenter(wonderful))
        }

        val resp2Wonderful = resp2?.wonderful_report?.filter { item -> item.is_top == "1" }
        if (!resp2Wonderful.isNullOrEmpty()) {
            // 显示精彩点评的标题
            result.add(ReportWonderfulTitlePresenter())
            resp2Wonderful.forEachIndexed { i, item ->
                if (i > 0) result.add(EmptyPresenter(DpiUtil.dp2px(5f)))
                // An item is marked new when the banner is on and its id is missing from the
                // cached top list. A null cached list counts as missing.
                val isWonderful = isNewOpen && cacheModel?.wonderful?.contains(item.id) != true
                result.add(MatchReportItemPresenter(item, isWonderful, this.shareClick))
            }
            result.add(EmptyPresenter(DpiUtil.dp2px(5f)))
        }


        if (isInjuryShow) {
            // 球员伤停
            val isNew = isNewOpen && cacheModel?.injury == 0 && resp2InjuryCount == 1
            // The section is flagged new only when the cache held exactly 0 injury entries and
            // there is now 1.
            result.add(NewDataCommonTitlePresenter("球员伤停", null, null, null, isNew))
            result.add(
                MatchPlayerInjuryPresenter(
                    resp2?.player_injury!!, resp2.team_info, resp2.tournament_info
                )
            )
            result.add(EmptyPresenter(DpiUtil.dp2px(5f)))
        }

        // 精选情报
        val resp2CommonWonderful = resp2?.wonderful_report?.filter { item -> item.is_top != "1" }
        if (!resp2CommonWonderful.isNullOrEmpty()) {
            result.add(NewDataCommonTitlePresenter("精选情报"))
            resp2CommonWonderful.forEachIndexed { i, item ->
                if (i > 0) result.add(EmptyPresenter(DpiUtil.dp2px(5f)))
                val isWonderful = isNewOpen && cacheModel?.common?.contains(item.id) != true
                result.add(
                    MatchReportItemPresenter(
                        item, isWonderful, this.shareClick
                    )
                )
            }
            result.add(EmptyPresenter(DpiUtil.dp2px(5f)))
        }

        if (isHuDogShow) {
            // 新闻、数据与预测
            val isNew = isNewOpen && cacheModel?.huDog == 0 && resp2HuDogCount == 1
            result.add(MatchReportDogTitlePresenter(isNew))
            result.add(MatchReportDogContentPresenter(resp2!!))
        } else if (resp2 != null && !resp2.secret_news.isNullOrEmpty()) {
            // secret_news 按所属球队分组
            result.add(MatchReportAiTitlePresenter())
            // 主队
            resp2.secret_news.filter { item -> item.belong_team == 1 }.let {
                if (it.isNotEmpty()) {
                    // Home-team items (belong_team 1) go under key "1", away items (2) under "2",
                    // and items with 0 under "5". Any other belong_team value is left out.
                    result.add(MatchReportAiContentPresenter(it, "1"))
                }
            }
            // 客队
            resp2.secret_news.filter { item -> item.belong_team == 2 }.let {
                if (it.isNotEmpty()) {
                    result.add(MatchReportAiContentPresenter(it, "2"))
                }
            }
            // 其他
            resp2.secret_news.filter { item -> item.belong_team == 0 }.let {
                if (it.isNotEmpty()) {
                    result.add(MatchReportAiContentPresenter(it, "5"))
                }
            }
        }


        // 方案模块
        if (!list3.isNullOrEmpty()) {
            // The title is added once the list is non-empty, whatever the per-item checks below
            // decide.
            result.add(NewDataCommonTitlePresenter("专家方案"))
            list3.forEach {
                val data = it.data
                when (data) {
                    is HomeArticleLiaoModel -> {
                        // Items of this model are added only when isExpertV is false. The user
                        // extra info read from preferences may be null if it was never saved.
                        if (AppConfigManager.getInstanceLazy().isExpertV().not()) {
                            // 非专家
                            val userExtraInfo = MainSpManager.getInstanceLazy().getPrefs()
                                .getObjectFromJson(
                                    "key_user_extra_info",
                                    UserExtraInfoResp::class.java
                                )
                            result.add(NewVArticlePresenter(data, userExtraInfo))
                        }
                    }

                    is CommonArticleModel -> {
                        // CommonArticle items are added only when isExpertOverseas is false. Items
                        // of any other type are skipped.
                        if (AppConfigManager.getInstanceLazy().isExpertOverseas().not()) {
                            // 非专家
                            result.add(
                                CommonArticleVh(
                                    data, true, true
                                , "比赛详情-情报"
                            )
                        )
                    }
                }

                    else -> {}
                }
            }
        }

        if (result.isNotEmpty()) {
            // A 30dp bottom spacer is added only when some section produced rows, so an empty
            // result stays empty.
            result.add(EmptyPresenter(DpiUtil.dp2px(30f)))
        }

        // 更新缓存的条数（不含内参）
        val resp3 = MatchReportCountCacheModel()
        // The cache is overwritten on every build, so an increase is flagged only on the first
        // load that sees it. A build without a report response leaves the cache as it is.
        resp3.wonderful = resp1WonderfulIds
        resp3.common = resp1CommonIds
        resp3.injury = resp2InjuryCount
        resp3.huDog = resp2HuDogCount
        if (resp2 != null) {
            MainSpManager.getInstanceLazy().getPrefs()
                .saveObjectAsJson("key_report_count_cache_${matchId}", resp3)
        }
        return result
    }

    /** 专家方案 (接口3) */
    private fun createRecommendSource(): Observable<Tuple1<List<HomeRecommendListModel>?>> {
        return Observable.just("")
            .map { ignored -> fetchRecommendList("") }
            .subscribeOn(Schedulers.io())
    }

    /** fetch方法3：获取专家方案列表 */
    private fun fetchRecommendList(s: String): Tuple1<List<HomeRecommendListModel>?> {
        // When isAboutOdds is true, no request is made and the plan section is dropped.
        val isAboutOdds = AppConfigManager.getInstanceLazy().isAboutOdds()
        val resp = if (!isAboutOdds) {
            val recommendResp = RequestManager.getInstance().syncRequest<List<HomeRecommendListModel>>(
                ArticleListRequest(matchId, dataId),
                ArticleListRequest.listType()
            )
            if (recommendResp != null && recommendResp.b()) {
                recommendResp.get()
            } else null
        } else null
        return Tuple1(resp)
    }

    // ---------- 拼装入口 ----------
    private fun zipResults(
        tuple1: Tuple1<MatchInternalReferResp?>,
        tuple2: Tuple1<MatchReportResp?>,
        tuple3: Tuple1<List<HomeRecommendListModel>?>,
    ): Triple<MatchInternalReferResp?, MatchReportResp?, List<HomeRecommendListModel>?> {
        // Unwraps the three Tuple1 values so that null results reach buildReportItems as plain
        // nulls.
        return Triple(tuple1.value, tuple2.value, tuple3.value)
    }

    // 拼装结果 → Item列表
    private fun onDataZipped(
        triple: Triple<MatchInternalReferResp?, MatchReportResp?, List<HomeRecommendListModel>?>,
    ) {
        // Returning early also skips the cache rewrite inside buildReportItems, so results
        // arriving after onDestroy leave the cache unchanged.
        if (view == null) return
        val mixedList = buildReportItems(triple.first, triple.second, triple.third)
        view?.renderList(mixedList)
    }

    /**
     * Any error from one of the three sources ends the whole zip, and the view is given an empty
     * list.
     */
    private fun onErrorEmpty(ignored: Throwable) {
        // 保持静默
        view?.renderList(emptyList())
    }

    // ---------- 界面接口 ----------
    fun loadData() {
        // Each source subscribes on its own io worker, so the three requests run at the same time.
        // zip emits once, when all three have produced a value.
        disposable = Observable.zip(
            createReferSource(),
            createReportSource(),
            createRecommendSource()
        ) { t1, t2, t3 ->
            zipResults(
                t1, t2, t3
            )
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ triple -> onDataZipped(triple) }, { ignored -> onErrorEmpty(ignored) })
    }

    override fun onDestroy() {
        // Cancels the zip first and then clears the view, so no later render reaches a destroyed
        // screen.
        DisposableUtil.dispose(disposable)
        view = null
    }

    /** 绑定View */
    fun attachView(view: ReportListView) { this.view = view }

    /** 分享点击回调 */
    fun getShareClick(): (MatchReportItemModel) -> Unit = shareClick
}
