/*
 * Drives the odds-analysis tab of a match detail page. It fetches odds data through RequestManager
 * on RxJava io threads, turns the results into ordered lists of row presenters, and hands each
 * list to the attached MatchDetailIndexView. Per-type tabs go through loadIndexType, which shows
 * the score tab, reuses a cached NewMatchIndexData, or fetches one and builds statistics, summary
 * and company rows from it. The reference tab first zips company lists and table data for the
 * Europe, Asia and ball types. It then fires same-odds and same-handicap requests for each type's
 * first company and rebuilds the whole list as each reply arrives. All results live in per-type
 * maps on this object, so attachView must be called first, and setIndexType decides which type
 * toEdit and filterBooks work on.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.mvp

import android.annotation.SuppressLint
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.modules.businessbase.utils.NumberFormatUtils
import com.telrelio.modules.home.business.maintab.fourteen.vhs.EmptyPresenter
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.match.business.matchcommon.detail.model.HistorySamePanResponse
import com.telrelio.modules.match.business.matchcommon.detail.model.HistorySamePayResponse
import com.telrelio.modules.match.business.matchcommon.detail.page.index.MatchDetailIndexPresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.index.MatchDetailIndexView
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexCompanyListResponse
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexTableDataBean
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexTableDataResponse
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.MatchScoreData
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.NewMatchIndexBook
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.NewMatchIndexData
import com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders.HistorySamePanPresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders.HistorySamePayPresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders.IndexSoccerCompanyOnePresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders.IndexSoccerEditTitlePresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders.IndexSoccerNoneTitlePresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders.IndexSoccerStatisticsItemPresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders.IndexTableListener
import com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders.NewIndexArrowsTitlePresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders.NewIndexHistoryPayTitlePresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders.NewIndexTableCompanyItemPresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders.ScorePoissonInfoPresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders.ScorePoissonListPresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders.ScoreRecentHitPresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders.ScoreSoccerDescPresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders.ScoreSoccerStatisticsItemPresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders.SimilarChangePresenter
import com.telrelio.modules.match.business.matchcommon.detail.sp.IndexEditSpManager
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.NewDataCommonTitlePresenter
import app.odds.MatchOddsBookListRequest
import app.odds.MatchOddsDetailRequest
import app.odds.MatchOddsListRequest
import app.odds.MatchScoreFields
import app.odds.MatchScoreRequest
import matchdetail.HistorySameOddsRequest
import matchdetail.SameHandicapOddsRequest
import network.RequestManager
import io.reactivex.Observable
import common.Tuple1
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Mvp--Model-Presenter-View**足球盘口分析Presenter**
 */
class NewMatchDetailPageIndexSoccerPresenter(
    val historyId: String?,
    val matchId: String, // 必要
    val sportId: String, // 必要
    val panId: String?,
    val panSecondId: String?,
    private val extraId: String?,
    private val extraName: String?,
    val subscribed: Boolean?,
    private val historyCompanyClick: IndexTableListener,
    val isEuropeClick: IndexKaiLiTipsCallback,
    val isSizeScoreClick: IndexKaiLiTipsCallback,
) : MatchDetailIndexPresenter {
    /**
     * Stays null until attachView is called. Every call on it goes through ?., so results that
     * arrive with no view attached are dropped.
     */
    private var view: MatchDetailIndexView? = null
    /**
     * Holds the full, unfiltered book list per type, copied in buildIndexList. toEdit reads it for
     * currentType, so the edit screen can offer companies that the saved selection currently
     * hides.
     */
    private var editableBooks = hashMapOf<IndexType, ArrayList<NewMatchIndexBook>>()
    /**
     * Caches per-type detail data. A key that is present with a null value means the type was
     * fetched and had no books or failed. In that case loadIndexType shows the empty state without
     * refetching, until reloadIndex clears the map.
     */
    private var indexDataMap = hashMapOf<IndexType, NewMatchIndexData?>()
    /**
     * Filled under INDEX_TYPE_SCORE inside the io step of showScoreIndex, even when the response
     * is null, so an empty score result is cached as well.
     */
    private var scoreDataMap = hashMapOf<IndexType, MatchScoreData?>()
    /**
     * Defaults to Europe and changes only through setIndexType. toEdit and filterBooks read this,
     * not the type being built.
     */
    private var currentType = IndexType.INDEX_TYPE_EUROPE
    /**
     * Each key is an index type's type string followed by one of the three key suffixes, so each
     * reference type has three slots. The value is the position last passed to loadIndexData, and
     * a missing key is read as 0.
     */
    private val offsetMap = hashMapOf<String, Int>()
    /**
     * This map and tableDataMap are written together in the loadAll zip and read by
     * loadSameResults and publishList to build the reference list.
     */
    val companyListMap = hashMapOf<IndexType, IndexCompanyListResponse?>()
    val tableDataMap = hashMapOf<IndexType, IndexTableDataResponse?>()
    /**
     * For each reference type, maps a key suffix to the raw response: a HistorySamePayResponse
     * under tongpei and a HistorySamePanResponse under the other two keys. When it is non-empty,
     * loadReference treats the reference data as already loaded.
     */
    private val sameResultMap = hashMapOf<IndexType, HashMap<String, Any?>>()
    /**
     * Holds the expanded state of each reference group. All three start expanded, and showList
     * flips one of them when its arrow title is toggled.
     */
    private val enabledMap = hashMapOf<IndexType, Boolean>().apply {
        put(IndexType.INDEX_TYPE_EUROPE, true)
        put(IndexType.INDEX_TYPE_ASIA, true)
        put(IndexType.INDEX_TYPE_BALL, true)
    }

    /**
     * Each key names one result slot: tongpei is filled by loadSamePay, zhutong by loadSamePan
     * (using panId), and ketong by loadSameResult (using panSecondId). The same strings are also
     * used as suffixes for offsetMap keys.
     */
    private val tongpeiKey = "tongpei"
    private val zhutongKey = "zhutong"
    private val ketongKey = "ketong"

    /**
     * Republishes from cached maps when reference results already exist; otherwise it starts the
     * full load chain. reloadIndex never clears sameResultMap, so after the first load this path
     * always republishes from the cache.
     */
    private fun loadReference() {
        if (sameResultMap.isNotEmpty()) {
            publishList()
            return
        }
        loadAll()
    }

    @SuppressLint("CheckResult")
    private fun loadAll() {
        // Each of the six source observables subscribes on io, so the requests run in parallel.
        // zip emits once, after all six have emitted, and an error in any of them goes straight to
        // the error callback.
        Observable.zip(
            fetchCompanyList(IndexType.INDEX_TYPE_EUROPE),
            fetchCompanyList(IndexType.INDEX_TYPE_ASIA),
            fetchCompanyList(IndexType.INDEX_TYPE_BALL),
            tableDataObservable(IndexType.INDEX_TYPE_EUROPE),
            tableDataObservable(IndexType.INDEX_TYPE_ASIA),
            tableDataObservable(IndexType.INDEX_TYPE_BALL),
            combineResults@{ list, asiaList, ballList, tableList, asiaTableList, ballTableList ->
                companyListMap.clear()
                // Both maps are cleared and then refilled with all three keys, so stale entries
                // from an earlier load never survive. Values can still be null when a request
                // returned no usable response.
                tableDataMap.clear()
                companyListMap[IndexType.INDEX_TYPE_EUROPE] = list.value
                companyListMap[IndexType.INDEX_TYPE_ASIA] = asiaList.value
                companyListMap[IndexType.INDEX_TYPE_BALL] = ballList.value

                tableDataMap[IndexType.INDEX_TYPE_EUROPE] = tableList.value
                tableDataMap[IndexType.INDEX_TYPE_ASIA] = asiaTableList.value
                tableDataMap[IndexType.INDEX_TYPE_BALL] = ballTableList.value
                return@combineResults companyListMap
            }
        ).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .subscribe({
                // Because of observeOn(io), this callback runs on an io thread. loadSameResults
                // therefore starts from a background thread, and any publishList it reaches
                // directly relies on the Looper check there.
                if (it.isNotEmpty()) {
                    loadSameResults()
                } else {
                    view?.showIndexData(IndexType.INDEX_TYPE_REFERENCE, null)
                }
            }, {
                // Reached when any of the six requests throws; the view is told the reference tab
                // has no data.
                view?.showIndexData(IndexType.INDEX_TYPE_REFERENCE, null)
            })
    }

    /**
     * Resets the three inner maps before any request is fired, so a publishList triggered by an
     * early reply never shows results from a previous run. With companies for all three types,
     * seven requests go out: one for Europe and three each for Asia and ball. Each reply
     * republishes the list.
     */
    private fun loadSameResults() {
        sameResultMap.clear()
        sameResultMap[IndexType.INDEX_TYPE_EUROPE] = hashMapOf()
        sameResultMap[IndexType.INDEX_TYPE_ASIA] = hashMapOf()
        sameResultMap[IndexType.INDEX_TYPE_BALL] = hashMapOf()
        var hasValue = false
        companyListMap.entries.forEach { (key, response) ->
            val companyList = response?.companyList
            if (companyList.isNullOrEmpty()) return@forEach
            hasValue = true
            // Only the first company of each list seeds the initial requests. Later company
            // choices arrive through loadIndexData.
            val companyId = companyList[0].companyId.toString()
            loadSamePay(key, companyId)
            if (key != IndexType.INDEX_TYPE_EUROPE) {
                loadSameResult(key, companyId)
                loadSamePan(key, companyId)
            }
        }
        // When no type has any company, no request fires, so the list is published once here to
        // make sure the view still receives it.
        if (!hasValue) {
            publishList()
        }
    }

    @SuppressLint("CheckResult")
    private fun loadSamePay(
        indexType: IndexType,
        companyId: String,
    ) {
        // Observable.just("") only serves as a trigger, so the blocking execute call runs on io
        // through subscribeOn, and the result is delivered on the main thread. The response is
        // wrapped in Tuple1 because RxJava 2 rejects null emissions, so a missing response travels
        // as a value rather than as an error.
        Observable.just("").map {
            val result = RequestManager.getInstance().execute(
                HistorySameOddsRequest(sportId, matchId, indexType, companyId, historyId),
                HistorySamePayResponse::class.java,
            )
            // The response is kept only when execute returned a result and result.b() is true; in
            // every other case null is stored.
            val response = if (result != null && result.b()) result.get() else null
            Tuple1(response)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // Stored under tongpei even when null. On error, nothing is written, but the list is
            // still republished, so the view shows whatever value was there before.
            sameResultMap[indexType]?.put(tongpeiKey, it.value)
            publishList()
        }, {
            publishList()
        })
    }

    @SuppressLint("CheckResult")
    private fun loadSamePan(
        indexType: IndexType,
        companyId: String,
    ) {
        // Same pattern as loadSamePay, but it sends panId and fills the zhutong slot, which feeds
        // the home group rows.
        Observable.just("").map {
            val result =
                RequestManager.getInstance().execute(
                    SameHandicapOddsRequest(
                        sportId,
                        matchId,
                        indexType,
                        companyId,
                        panId,
                    ),
                    HistorySamePanResponse::class.java,
                )
            val response = if (result != null && result.b()) result.get() else null
            Tuple1(response)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            sameResultMap[indexType]?.put(zhutongKey, it.value)
            publishList()
        }, {
            publishList()
        })
    }

    @SuppressLint("CheckResult")
    private fun loadSameResult(
        indexType: IndexType,
        companyId: String,
    ) {
        // Same request type as loadSamePan, but it sends panSecondId and fills the ketong slot,
        // which feeds the away group rows.
        Observable.just("").map {
            val result =
                RequestManager.getInstance().execute(
                    SameHandicapOddsRequest(
                        sportId,
                        matchId,
                        indexType,
                        companyId,
                        panSecondId,
                    ),
                    HistorySamePanResponse::class.java,
                )
            val response = if (result != null && result.b()) result.get() else null
            Tuple1(response)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            sameResultMap[indexType]?.put(ketongKey, it.value)
            publishList()
        }, {
            publishList()
        })
    }

    /**
     * This is a cold observable: no request is made until loadAll subscribes to it through zip.
     * Failed or unsuccessful responses arrive as Tuple1(null).
     */
    private fun tableDataObservable(indexType: IndexType): Observable<Tuple1<IndexTableDataResponse?>> =
            Observable.just("").map {
                val result = RequestManager.getInstance().execute(MatchOddsListRequest(matchId, sportId, indexType), IndexTableDataResponse::class.java)
                val response = if (result != null && result.b()) result.get() else null
                Tuple1(response)
            }.subscribeOn(Schedulers.io())

    /**
     * Rebuilds the entire reference list from scratch on every call, using companyListMap,
     * tableDataMap, sameResultMap, enabledMap and offsetMap. If all three company lists are null
     * or empty, the list stays empty but is still published.
     */
    private fun publishList() {
        val list = arrayListOf<Any>()
        val europeList = companyListMap[IndexType.INDEX_TYPE_EUROPE]?.companyList
        val asiaList = companyListMap[IndexType.INDEX_TYPE_ASIA]?.companyList
        val ballList = companyListMap[IndexType.INDEX_TYPE_BALL]?.companyList
        if (!europeList.isNullOrEmpty() ||
            !asiaList.isNullOrEmpty() ||
            !ballList.isNullOrEmpty()
        ) {
            // 欧赔同赔
            val sameEurope = sameResultMap[IndexType.INDEX_TYPE_EUROPE]?.get(tongpeiKey)
            // The title text comes from a field of ConfigDecryptor.secretKey. Which field is used
            // depends on whether sportId is "1".
            val titleEuropeTitle =
                if (sportId == "1") {
                    ConfigDecryptor.secretKey?.europe_index_same
                } else {
                    ConfigDecryptor.secretKey?.win_loss_index_same
                }.toString()
            list.add(createArrowTitle(titleEuropeTitle, IndexType.INDEX_TYPE_EUROPE))
            // A collapsed group contributes only its arrow title. An expanded Asia or ball group
            // adds ten rows: the title, three same-pay rows, and three rows each for the home and
            // away groups.
            if (enabledMap[IndexType.INDEX_TYPE_EUROPE] == true) {
                list.addAll(
                    buildSamePayRows(
                        tableDataMap[IndexType.INDEX_TYPE_EUROPE]?.indexTableList,
                        sameEurope,
                        IndexType.INDEX_TYPE_EUROPE,
                        offsetMap[IndexType.INDEX_TYPE_EUROPE.type + tongpeiKey]?:0,
                    ),
                )
            }
            // 让球同赔、同主、同客（亚盘）
            val sameAsia = sameResultMap[IndexType.INDEX_TYPE_ASIA]?.get(tongpeiKey)
            val sameAsiaHome = sameResultMap[IndexType.INDEX_TYPE_ASIA]?.get(zhutongKey)
            val sameAsiaAway = sameResultMap[IndexType.INDEX_TYPE_ASIA]?.get(ketongKey)
            val titleAsiaTitle =
                if (sportId == "1") {
                    ConfigDecryptor.secretKey?.asia_index_same
                } else {
                    ConfigDecryptor.secretKey?.let_score_index_same
                }.orEmpty()
            list.add(createArrowTitle(titleAsiaTitle, IndexType.INDEX_TYPE_ASIA))
            if (enabledMap[IndexType.INDEX_TYPE_ASIA] == true) {
                // The same table list is passed to all three header rows of the group, so each
                // header offers the same company choices.
                val asiaItems = tableDataMap[IndexType.INDEX_TYPE_ASIA]?.indexTableList
                list.addAll(
                    buildSamePayRows(
                        asiaItems,
                        sameAsia,
                        IndexType.INDEX_TYPE_ASIA,
                        offsetMap[IndexType.INDEX_TYPE_ASIA.type + tongpeiKey]?:0,
                    ),
                )
                list.addAll(
                    buildSamePanRows(
                        true,
                        asiaItems,
                        sameAsiaHome,
                        IndexType.INDEX_TYPE_ASIA,
                        offsetMap[IndexType.INDEX_TYPE_ASIA.type + zhutongKey]?:0,
                    ),
                )
                list.addAll(
                    buildSamePanRows(
                        false,
                        asiaItems,
                        sameAsiaAway,
                        IndexType.INDEX_TYPE_ASIA,
                        offsetMap[IndexType.INDEX_TYPE_ASIA.type + ketongKey]?:0,
                    ),
                )
            }
            // 大小球同赔、同主、同客
            val sameBall = sameResultMap[IndexType.INDEX_TYPE_BALL]?.get(tongpeiKey)
            val sameBallHome = sameResultMap[IndexType.INDEX_TYPE_BALL]?.get(zhutongKey)
            val sameBallAway = sameResultMap[IndexType.INDEX_TYPE_BALL]?.get(ketongKey)
            val titleBallTitle =
                if (sportId == "1") {
                    ConfigDecryptor.secretKey?.dx_same_index
                } else {
                    ConfigDecryptor.secretKey?.total_score_same_index
                }.orEmpty()
            list.add(createArrowTitle(titleBallTitle, IndexType.INDEX_TYPE_BALL))
            if (enabledMap[IndexType.INDEX_TYPE_BALL] == true) {
                val ballItems = tableDataMap[IndexType.INDEX_TYPE_BALL]?.indexTableList
                list.addAll(
                    buildSamePayRows(
                        ballItems,
                        sameBall,
                        IndexType.INDEX_TYPE_BALL,
                        offsetMap[IndexType.INDEX_TYPE_BALL.type + tongpeiKey]?:0,
                    ),
                )
                list.addAll(
                    buildSamePanRows(
                        true,
                        ballItems,
                        sameBallHome,
                        IndexType.INDEX_TYPE_BALL,
                        offsetMap[IndexType.INDEX_TYPE_BALL.type + zhutongKey]?:0,
                    ),
                )
                list.addAll(
                    buildSamePanRows(
                        false,
                        ballItems,
                        sameBallAway,
                        IndexType.INDEX_TYPE_BALL,
                        offsetMap[IndexType.INDEX_TYPE_BALL.type + ketongKey]?:0,
                    ),
                )
            }
        }
        // When already on the main thread, the view is updated directly. Otherwise the update is
        // posted through AndroidSchedulers.mainThread, and any error from the view call is
        // swallowed.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            view?.showIndexData(IndexType.INDEX_TYPE_REFERENCE, list)
        } else {
            Observable.just("")
                .map {
                    view?.showIndexData(IndexType.INDEX_TYPE_REFERENCE, list)
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ /* no-op */ }, { /* ignore */ })
        }
    }

    /**
     * Records the selected position before reloading, so the rebuilt header shows the new choice.
     * isSameOdds takes priority over isSamePan, and when neither is set the away (ketong) result
     * is reloaded.
     */
    override fun loadIndexData(
        indexType: IndexType,
        position: Int,
        companyId: String?,
        isSameOdds: Boolean,
        isSamePan: Boolean,
    ) {
        // A null company id does nothing at all: no offset is stored and no request is made.
        if (companyId == null) {
            return
        }
        when {
            isSameOdds -> {
                offsetMap[indexType.type + tongpeiKey] = position
                loadSamePay(indexType, companyId)
            }
            isSamePan -> {
                offsetMap[indexType.type + zhutongKey] = position
                loadSamePan(indexType, companyId)
            }
            else -> {
                offsetMap[indexType.type + ketongKey] = position
                loadSameResult(indexType, companyId)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun loadIndexType(typeId: IndexType) {
        // The score type is handled before anything else. Every other type clears any score data
        // shown on the view.
        if (typeId.type == IndexType.INDEX_TYPE_SCORE.type) {
            showScoreIndex(typeId)
            return
        } else {
            this@NewMatchDetailPageIndexSoccerPresenter.view?.setScoreData(null)
        }
        // For BIFA, the method returns here with no list sent to the view.
        if (typeId.type == IndexType.INDEX_TYPE_BIFA.type) {
            return
        }
        if (typeId.type == IndexType.INDEX_TYPE_REFERENCE.type) {
            loadReference()
            return
        }
        // containsKey is also true for a cached null. That null reaches applyIndexData, which
        // shows the empty state without a new request.
        if (indexDataMap.containsKey(typeId)) {
            this@NewMatchDetailPageIndexSoccerPresenter.applyIndexData(indexDataMap[typeId], typeId)
            return
        }
        // This is the uncached path: one blocking request on io, with the result applied on the
        // main thread.
        Observable.just("").map {
            val result = RequestManager.getInstance().execute(MatchOddsDetailRequest(matchId, typeId, sportId), NewMatchIndexData::class.java)
            val response = if (result != null && result.b()) result.get() else null
            Tuple1(response)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            this.applyIndexData(it.value, typeId)
        }, {
            // On error, null is cached, so later visits show the empty state through
            // applyIndexData until reloadIndex clears the cache.
            indexDataMap[typeId] = null
            view?.renderDataList(null)
        })
    }

    private fun showScoreIndex(typeId: IndexType) {
        // The cached path rebuilds the list and resets the view's score data from the stored
        // value, which can be null after an empty fetch.
        if (scoreDataMap.containsKey(typeId)) {
            scoreDataMap[typeId] = scoreDataMap[typeId]
            buildScoreList(scoreDataMap[typeId], typeId)
            view?.setScoreData(scoreDataMap[typeId])
            return
        }
        Observable.just("").map {
            val result = RequestManager.getInstance().execute(MatchScoreRequest(matchId), MatchScoreData::class.java)
            val response = if (result != null && result.b()) result.get() else null
            // This write happens on the io thread, inside map, before the main-thread callback
            // runs.
            scoreDataMap[IndexType.INDEX_TYPE_SCORE] = response
            Tuple1(response)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            view?.setScoreData(it.value)
            buildScoreList(it.value, typeId)
        }, {
            indexDataMap[typeId] = null
            buildScoreList(null, typeId)
        })
    }

    /**
     * * 应用指数数据：有数据则构建列表并回调，否则显示空态
     */
    private fun applyIndexData(
        data: NewMatchIndexData?,
        typeId: IndexType,
    ) {
        // Only data with at least one book is cached and built. Null data or an empty book_list
        // caches null and shows the empty state.
        if ((data?.book_list?.size ?: 0) > 0) {
            indexDataMap[typeId] = data
            buildIndexList(data, typeId)
        } else {
            indexDataMap[typeId] = null
            view?.showIndexData(typeId, null)
        }
    }

    /**
     * 获取指数公司列表
     */
    private fun fetchCompanyList(indexType: IndexType) = Observable.just("").map {
        // Returns a cold observable on io. Like the other fetches, an unsuccessful response is
        // emitted as Tuple1(null).
        val result = RequestManager.getInstance().execute(MatchOddsBookListRequest(matchId, sportId, indexType), IndexCompanyListResponse::class.java)
        val response = if (result != null && result.b()) result.get() else null
        Tuple1(response)
    }.subscribeOn(Schedulers.io())

    /**
     * Rows are built in a fixed order: none-title, then change-info rows or a "no data"
     * placeholder, then the edit title, the company rows, and a closing spacer. The finished list
     * is then sent to the view.
     */
    private fun buildIndexList(data: NewMatchIndexData?, typeId: IndexType) {
        val list = arrayListOf<Any>()
        // 标题
        list.add(createNoneTitle(data?.book_list?.size, typeId, data?.change_info_desc))
        // 指数变化信息
        if (data?.change_info != null && data.similar_change_info != null) {
            // Change-info rows 1 to 3 appear in reverse order for subscribed users (2, 3, 1) and
            // in normal order otherwise (1, 3, 2). Row 4 always comes last, when present.
            if (subscribed == true) {
                data.change_info?.changeInfoData2?.let { list.add(IndexSoccerStatisticsItemPresenter(it, typeId,sportId)) }
                data.change_info?.changeInfoData3?.let { list.add(IndexSoccerStatisticsItemPresenter(it, typeId,sportId)) }
                data.change_info?.changeInfoData1?.let { list.add(IndexSoccerStatisticsItemPresenter(it, typeId,sportId)) }
            } else {
                data.change_info?.changeInfoData1?.let { list.add(IndexSoccerStatisticsItemPresenter(it, typeId,sportId)) }
                data.change_info?.changeInfoData3?.let { list.add(IndexSoccerStatisticsItemPresenter(it, typeId,sportId)) }
                data.change_info?.changeInfoData2?.let { list.add(IndexSoccerStatisticsItemPresenter(it, typeId,sportId)) }
            }
            data.change_info?.changeInfoData4?.let { list.add(IndexSoccerStatisticsItemPresenter(it, typeId,sportId)) }
            data.similar_change_info?.let {
                // The similar-change row is added only when isAboutVip is false.
                if (!AppConfigManager.getInstance().isAboutVip) {
                    list.add(SimilarChangePresenter(it, typeId, sportId, subscribed))
                }
            }
            list.add(EmptyPresenter(com.telrelio.core.device.DpiUtil.dp2px(10f), com.telrelio.core.resources.ColorUtils.getColorInt(com.telrelio.modules.R.color.c_F7F7F8)))
        } else {
            list.add(EmptyPresenter(com.telrelio.core.device.DpiUtil.dp2px(40f), com.telrelio.core.resources.ColorUtils.getColorInt(com.telrelio.modules.R.color.c_white), "暂无数据"))
            list.add(EmptyPresenter(com.telrelio.core.device.DpiUtil.dp2px(10f), com.telrelio.core.resources.ColorUtils.getColorInt(com.telrelio.modules.R.color.c_F7F7F8)))
        }
        // 按保存的公司顺序过滤
        val filterList = filterBooks(data?.book_list)
        // filterBooks returns null only when book_list is null, so data and book_list are non-null
        // inside this branch.
        if (filterList != null) {
            editableBooks[typeId] = ArrayList(data!!.book_list)
            createEditTitle(filterList.size, typeId).let {
                list.add(it)
            }
            // Europe and KaiLi show three summary rows followed by one-row company items. Company
            // positions are shifted by the number of summary rows: with 3 summary rows and 2
            // companies, the positions are 3 and 4, the sortIndex values are 0 and 1, and euroFlag
            // is set on the second company only.
            if (typeId.type == IndexType.INDEX_TYPE_KAI_LI.type || typeId.type == IndexType.INDEX_TYPE_EUROPE.type) {
                val packs = buildSummaryRows(filterList)
                list.addAll(packs)
                filterList.forEachIndexed { index, book ->
                    list.add(
                        IndexSoccerCompanyOnePresenter(
                            book,
                            index + packs.size,
                            sportId,
                            subscribed,
                            sortIndex = index,
                            euroFlag = index == filterList.size - 1,
                        )
                    )
                }
                list.add(EmptyPresenter(com.telrelio.core.device.DpiUtil.dp2px(20f), com.telrelio.core.resources.ColorUtils.getColorInt(com.telrelio.modules.R.color.c_white)))
            } else {
                // Other types use table rows, with expanded set only on the last company.
                filterList.forEachIndexed { index, book ->
                    list.add(
                        NewIndexTableCompanyItemPresenter(
                            book,
                            typeId,
                            subscribed,
                            expanded = index == filterList.size - 1,
                        ),
                    )
                }
                list.add(EmptyPresenter(com.telrelio.core.device.DpiUtil.dp2px(20f), com.telrelio.core.resources.ColorUtils.getColorInt(com.telrelio.modules.R.color.c_white)))
            }
        }
        this.view?.showIndexData(typeId, list)
    }

    /**
     * Builds the score tab. The title row comes first; then, when detail_info exists, the
     * statistics rows follow, otherwise a full-page empty state is added.
     */
    private fun buildScoreList(data: MatchScoreData?, typeId: IndexType) {
        val list = arrayListOf<Any>()
        // 标题
        list.add(createNoneTitle(0, typeId, ""))
        if (data?.detail_info != null) {
            list.add(EmptyPresenter(com.telrelio.core.device.DpiUtil.dp2px(3f), com.telrelio.core.resources.ColorUtils.getColorInt(com.telrelio.modules.R.color.c_white)))
            list.add(ScoreSoccerStatisticsItemPresenter(data, true))
            list.add(ScoreSoccerStatisticsItemPresenter(data, false))
            list.add(EmptyPresenter(com.telrelio.core.device.DpiUtil.dp2px(9f), com.telrelio.core.resources.ColorUtils.getColorInt(com.telrelio.modules.R.color.c_white)))
            // When is_subscribe is "1", the two Poisson sections are added, each only if its data
            // is present. Otherwise, a description row and a recent-hit row are shown instead.
            if (data.is_subscribe == "1") {
                if (data.detail_info?.analy_info != null) {
                    list.add(NewDataCommonTitlePresenter("泊松分布预测", true))
                    list.add(ScorePoissonInfoPresenter(data.detail_info.analy_info))
                }
                if (data.detail_info?.data?.isNullOrEmpty() == false) {
                    list.add(NewDataCommonTitlePresenter("泊松概率分布", true))
                    list.add(ScorePoissonListPresenter(data.detail_info.data))
                }
            } else {
                list.add(ScoreSoccerDescPresenter(data))
                list.add(EmptyPresenter(com.telrelio.core.device.DpiUtil.dp2px(10f), com.telrelio.core.resources.ColorUtils.getColorInt(com.telrelio.modules.R.color.c_F7F7F7)))
                list.add(ScoreRecentHitPresenter(data))
                list.add(EmptyPresenter(com.telrelio.core.device.DpiUtil.dp2px(60f), com.telrelio.core.resources.ColorUtils.getColorInt(com.telrelio.modules.R.color.c_white)))
            }
            list.add(EmptyPresenter(com.telrelio.core.device.DpiUtil.dp2px(60f), com.telrelio.core.resources.ColorUtils.getColorInt(com.telrelio.modules.R.color.c_white)))
        } else {
            // The empty-state button is given data?.jumpUrl, which is null when no score data came
            // back at all.
            list.add(
                com.telrelio.modules.businessbase.vhs.empty.EmptyStates.fullEmpty(
                    tip = "本场暂无数据",
                    showBtn = true,
                    btnValue = "查看其它场次数据",
                    url = data?.jumpUrl,
                ),
            )
        }
        this.view?.showIndexData(typeId, list)
    }

    /**
     * * 构建最大值、最小值、平均值统计行
     */
    fun buildSummaryRows(indexList: List<NewMatchIndexBook>): ArrayList<Any> {
        // Builds maximum, minimum and average rows from the books, after excluding any book whose
        // book_id is "112471".
        val result = arrayListOf<Any>()
        val list =
            buildList {
                indexList.forEach {
                    if (it.book_id != "112471") {
                        add(it)
                    }
                }
            }
        // An empty list returns no summary rows, so divideBook is never called with a count of
        // zero.
        if (list.isEmpty()) return result
        // The maximum and average rows start from "0". The minimum row is seeded from the first
        // book, so every minimum comes from real values.
        val maxBook = NewMatchIndexBook("", "最大值", "0", "0", "0", "0", "0", "0", "0", "0", "", "")
        val minBook =
            NewMatchIndexBook(
                "",
                "最小值",
                list[0].current_left,
                list[0].current_middle,
                list[0].current_return_rate,
                list[0].current_right,
                list[0].initial_left,
                list[0].initial_middle,
                list[0].initial_return_rate,
                list[0].initial_right,
                "",
                "",
            )
        val avgBook = NewMatchIndexBook("", "平均值", "0", "0", "0", "0", "0", "0", "0", "0", "", "")
        list.forEach { item ->
            maxInto(maxBook, item)
            minInto(minBook, item)
            accumulateBook(avgBook, item)
        }
        // Every field is averaged over the kept books. For example, current_left values of 1.8 and
        // 2.1 sum to about 3.9, and dividing by 2 gives 1.95 before formatting to two decimals.
        divideBook(avgBook, list.size)
        // The three rows take positions 0, 1 and 2. buildIndexList then starts the company
        // positions after them.
        result.add(IndexSoccerCompanyOnePresenter(maxBook, 0, sportId, subscribed, mExpand = true, sortIndex = 1))
        result.add(IndexSoccerCompanyOnePresenter(minBook, 1, sportId, subscribed, mExpand = true, sortIndex = 0))
        result.add(IndexSoccerCompanyOnePresenter(avgBook, 2, sportId, subscribed, mExpand = true, sortIndex = 1))
        return result
    }

    /**
     * Builds the section title model. startName depends on sportId and typeId, and startId shows
     * the count, or 0 when the count is null.
     */
    fun createNoneTitle(
        integer: Int?,
        typeId: IndexType,
        change_info_desc: String?,
    ): IndexSoccerNoneTitlePresenter {
        val matchScoreFields = MatchScoreFields()
        matchScoreFields.startName =
            if (sportId == "1") {
                ConfigDecryptor.secretKey?.index_statistics
            } else {
                when (typeId) {
                    IndexType.INDEX_TYPE_EUROPE -> "胜负统计"
                    IndexType.INDEX_TYPE_ASIA -> ConfigDecryptor.secretKey?.let_score_statistics
                    IndexType.INDEX_TYPE_KAI_LI -> ConfigDecryptor.secretKey?.kaili_statistics
                    IndexType.INDEX_TYPE_BALL -> ConfigDecryptor.secretKey?.total_statistics
                    else -> ConfigDecryptor.secretKey?.index_statistics
                }
            }.orEmpty()
        matchScoreFields.startId = integer ?: 0
        // The end icon, endName and detail text are set only when sportId is "1". KaiLi gets the
        // tip icon and change description; Europe, ball and score get only endName.
        if (sportId == "1") {
            if (typeId.type == IndexType.INDEX_TYPE_KAI_LI.type) {
                matchScoreFields.endId = com.telrelio.modules.R.mipmap.icon_new_index_title_tips
                matchScoreFields.endName = typeId.type
                matchScoreFields.detailText = change_info_desc
            }
            if (typeId.type == IndexType.INDEX_TYPE_EUROPE.type || typeId.type == IndexType.INDEX_TYPE_BALL.type || typeId.type == IndexType.INDEX_TYPE_SCORE.type) {
                matchScoreFields.endName = typeId.type
            }
        }
        // The two callbacks pass the presenter's flags to isEuropeClick.setTipsShown and
        // isSizeScoreClick.setLoadingState respectively.
        val continuePresenter =
            IndexSoccerNoneTitlePresenter(matchScoreFields, { flag ->
                isEuropeClick.setTipsShown(flag)
            }, { flag ->
                isSizeScoreClick.setLoadingState(flag)
            })
        return continuePresenter
    }

    /**
     * A type missing from enabledMap is treated as expanded. Toggling the arrow calls showList,
     * which republishes the list.
     */
    private fun createArrowTitle(
        s: String,
        type: IndexType,
    ) = NewIndexArrowsTitlePresenter(s, enabledMap[type] ?: true, type, ::showList)

    /**
     * A null count is shown as 0. Tapping the edit title calls toEdit, which works on currentType,
     * not on the type passed here.
     */
    private fun createEditTitle(
        integer: Int?,
        type: IndexType,
    ) = IndexSoccerEditTitlePresenter(integer ?: 0, type, sportId, subscribed, ::toEdit)

    /**
     * Stores the new expanded state and rebuilds the whole reference list from the cached maps,
     * with no new request.
     */
    private fun showList(
        data: IndexType,
        isShow: Boolean,
    ) {
        enabledMap[data] = isShow
        publishList()
    }

    /**
     * Opens the book editor for currentType with the full unfiltered list. A toast is shown when
     * buildIndexList has not stored books for that type.
     */
    fun toEdit() {
        val books = editableBooks[currentType]
        if (books != null) {
            view?.showIndexBook(books, matchId, currentType)
        } else {
            ArenaToast.toast("暂无可编辑公司")
        }
    }

    /**
     * Only records the type; nothing is loaded. filterBooks and toEdit use this value afterwards.
     */
    override fun setIndexType(indexType: IndexType) {
        this.currentType = indexType
    }

    /**
     * Delegates to loadIndexType, so a cached empty result is shown again rather than refetched.
     */
    override fun showEmpty(indexType: IndexType) {
        loadIndexType(indexType)
    }

    override fun attachView(view: MatchDetailIndexView) {
        this.view = view
    }

    /**
     * Clears only the per-type and score caches before loading. The reference maps are kept, so
     * the reference tab still republishes its cached data.
     */
    override fun reloadIndex(indexType: IndexType) {
        indexDataMap.clear()
        scoreDataMap.clear()
        loadIndexType(indexType)
    }

    /**
     * **按已保存的公司顺序过滤，未保存时返回全部公司**
     */
    fun filterBooks(list: List<NewMatchIndexBook>?): ArrayList<NewMatchIndexBook>? {
        // A null list gives null, which callers read as "no books". Without a saved selection for
        // currentType, a full copy of the list is returned.
        if (list == null) return null
        val indexType = currentType.type
        return if (indexType != null && IndexEditSpManager.getInstance().hasCompanyCache(matchId, indexType)) {
            val result = arrayListOf<NewMatchIndexBook>()
            // Output follows the saved order, and saved entries with no matching book_id are
            // skipped. For example, saved [B, A, X] against source [A, B] gives [B, A].
            IndexEditSpManager.getInstance().loadCompanyList(matchId, indexType)?.forEach { book ->
                findMatchingBook(list, book, result)
            }
            result
        } else {
            ArrayList(list)
        }
    }

    /**
     * Adds the first source book whose book_id matches the target, then stops. When nothing
     * matches, result is left unchanged.
     */
    private fun findMatchingBook(
        source: List<NewMatchIndexBook>,
        target: NewMatchIndexBook,
        result: ArrayList<NewMatchIndexBook>,
    ) {
        for (book in source) {
            if (target.book_id == book.book_id) {
                result.add(book)
                return
            }
        }
    }

    /**
     * * 构建「同赔」的一组展示项
     */
    private fun buildSamePayRows(
        list: List<IndexTableDataBean>?,
        model: Any?,
        typeId: IndexType,
        offset: Int,
    ): ArrayList<Any> {
        // Returns three rows: a sortable, non-expandable header listing the table companies at the
        // stored offset, the same-pay content, and a 10dp spacer.
        val result = arrayListOf<Any>()
        result.add(
            NewIndexHistoryPayTitlePresenter(
                sportId,
                subscribed,
                sortable = true,
                expandable = false,
                title = extraId,
                subTitle = extraName,
                indexType = typeId,
                items = list,
                position = offset,
                listener = historyCompanyClick,
            ),
        )
        // A null model, or one of another type, becomes null, and the same-pay presenter receives
        // null.
        val samePayResponse = model as? HistorySamePayResponse
        result.add(HistorySamePayPresenter(samePayResponse, sportId, subscribed, typeId, true))
        result.add(EmptyPresenter(com.telrelio.core.device.DpiUtil.dp2px(10f), com.telrelio.core.resources.ColorUtils.getColorInt(com.telrelio.modules.R.color.c_white)))
        return result
    }

    /**
     * * 构建「同主/同客」的一组展示项
     */
    private fun buildSamePanRows(
        home: Boolean,
        list: ArrayList<IndexTableDataBean>?,
        responseData: Any?,
        typeId: IndexType,
        offset: Int,
    ): ArrayList<Any> {
        // Returns the same three-row shape as buildSamePayRows. The header is not sortable and can
        // be expanded only for the home group.
        val result = arrayListOf<Any>()
        result.add(
            NewIndexHistoryPayTitlePresenter(
                sportId,
                subscribed,
                sortable = false,
                expandable = home,
                title = extraId,
                subTitle = extraName,
                indexType = typeId,
                items = list,
                position = offset,
                listener = historyCompanyClick,
            ),
        )
        val samePanResponse = responseData as? HistorySamePanResponse
        result.add(HistorySamePanPresenter(samePanResponse, home, sportId, subscribed, true))
        result.add(EmptyPresenter(com.telrelio.core.device.DpiUtil.dp2px(10f), com.telrelio.core.resources.ColorUtils.getColorInt(com.telrelio.modules.R.color.c_white)))
        return result
    }

    override fun onDestroy() {
    }

    // 统计：最大值、最小值、累加与平均值
    private fun maxInto(
        target: NewMatchIndexBook,
        item: NewMatchIndexBook,
    ) {
        // Each field becomes the NumberFormatUtils.maxValue of the running value and the item's
        // value. The two return rates get "%" appended after each step.
        target.current_left = NumberFormatUtils.maxValue(target.current_left, item.current_left)
        target.current_middle = NumberFormatUtils.maxValue(target.current_middle, item.current_middle)
        target.current_right = NumberFormatUtils.maxValue(target.current_right, item.current_right)
        target.initial_left = NumberFormatUtils.maxValue(target.initial_left, item.initial_left)
        target.initial_middle = NumberFormatUtils.maxValue(target.initial_middle, item.initial_middle)
        target.initial_right = NumberFormatUtils.maxValue(target.initial_right, item.initial_right)
        target.initial_return_rate =
            NumberFormatUtils.maxValue(target.initial_return_rate, item.initial_return_rate) + "%"
        target.current_return_rate =
            NumberFormatUtils.maxValue(target.current_return_rate, item.current_return_rate) + "%"
    }

    private fun minInto(
        target: NewMatchIndexBook,
        item: NewMatchIndexBook,
    ) {
        // Works like maxInto but uses NumberFormatUtils.minValue, again appending "%" to both
        // return rates.
        target.current_left = NumberFormatUtils.minValue(target.current_left, item.current_left)
        target.current_middle = NumberFormatUtils.minValue(target.current_middle, item.current_middle)
        target.current_right = NumberFormatUtils.minValue(target.current_right, item.current_right)
        target.initial_left = NumberFormatUtils.minValue(target.initial_left, item.initial_left)
        target.initial_middle = NumberFormatUtils.minValue(target.initial_middle, item.initial_middle)
        target.initial_right = NumberFormatUtils.minValue(target.initial_right, item.initial_right)
        target.initial_return_rate =
            NumberFormatUtils.minValue(target.initial_return_rate, item.initial_return_rate) + "%"
        target.current_return_rate =
            NumberFormatUtils.minValue(target.current_return_rate, item.current_return_rate) + "%"
    }

    private fun accumulateBook(
        target: NewMatchIndexBook,
        item: NewMatchIndexBook,
    ) {
        // Keeps running sums as plain numeric strings. Any "%" on the return rates is stripped by
        // addPercentStrings, so it does not break the sum.
        target.current_left = addPercentStrings(target.current_left, item.current_left)
        target.current_middle = addPercentStrings(target.current_middle, item.current_middle)
        target.current_right = addPercentStrings(target.current_right, item.current_right)
        target.initial_left = addPercentStrings(target.initial_left, item.initial_left)
        target.initial_middle = addPercentStrings(target.initial_middle, item.initial_middle)
        target.initial_right = addPercentStrings(target.initial_right, item.initial_right)
        target.initial_return_rate = addPercentStrings(target.initial_return_rate, item.initial_return_rate)
        target.current_return_rate = addPercentStrings(target.current_return_rate, item.current_return_rate)
    }

    private fun divideBook(
        target: NewMatchIndexBook,
        count: Int,
    ) {
        // Runs once, after accumulation, dividing each sum by the number of kept books. Only the
        // two return rates get "%" added back.
        target.current_left = divideAndFormat(target.current_left, count)
        target.current_middle = divideAndFormat(target.current_middle, count)
        target.current_right = divideAndFormat(target.current_right, count)
        target.initial_left = divideAndFormat(target.initial_left, count)
        target.initial_middle = divideAndFormat(target.initial_middle, count)
        target.initial_right = divideAndFormat(target.initial_right, count)
        target.initial_return_rate = divideAndFormat(target.initial_return_rate, count) + "%"
        target.current_return_rate = divideAndFormat(target.current_return_rate, count) + "%"
    }

    private fun addPercentStrings(
        a: String,
        b: String,
    ): String {
        // Strips "%" and adds the two values as floats; for example, "1.5%" and "2" give "3.5".
        // When either side fails to parse, it returns "0".
        val valA = a.replace("%", "").toFloatOrNull()
        val valB = b.replace("%", "").toFloatOrNull()
        return if (valA != null && valB != null) {
            (valA + valB).toString()
        } else {
            "0"
        }
    }

    private fun divideAndFormat(
        raw: String,
        count: Int,
    ): String {
        // Returns "0" for text that is not a number. For example, "7.5" divided by 3 passes "2.5"
        // to formatTwoDecimals.
        val value = raw.replace("%", "").toFloatOrNull() ?: return "0"
        return com.telrelio.modules.businessbase.utils.NumberFormatUtils
            .formatTwoDecimals((value / count).toString())
    }
}
