/*
 * Loads and assembles the article tab of a match detail screen and pushes the built rows to an
 * ArticleCallback. loadAllData zips four background requests (a paged article list, a genius list,
 * a distribution block and sort/complex options) into a Tuple4 and turns it into row objects on
 * the main thread. loadPredictData fills a separate section 1 with the prediction block, and
 * submitPredict posts a user's pick. attachView should come before loading, since article rows
 * read cached user info through the preferences it sets, and detachView drops the view and
 * disposes the running requests so late results are ignored. pageIndex and the reused header row
 * are state shared between successive list loads.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.article

import app.match.analysis.AnalyseSortTypeRequest
import app.match.analysis.ArticleVoteRequest
import app.match.analysis.MatchArticlePredictCacheData
import app.match.analysis.MatchDistributionDetailRequest
import app.match.analysis.MatchListV2Request
import app.match.analysis.PredictDataRequest
import app.match.analysis.PredictGroup
import app.match.analysis.PredictItem
import app.match.analysis.PredictListResponse
import app.match.analysis.SortItem
import app.match.analysis.TournamentCattleRequest
import app.match.analysis.TournamentGeniusTypes
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.vhs.empty.EmptyVhBuilder
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel
import com.telrelio.modules.businesscommon.article.publish.util.publishmanager.ArticlePublishRequest
import com.telrelio.modules.businesscommon.article.publish.util.publishmanager.ArticleType
import com.telrelio.modules.businesscommon.article.vhs.CommonArticleVh
import com.telrelio.modules.discovery.business.model.UserExtraInfoResp
import com.telrelio.modules.home.business.maintab.model.HomeArticleLiaoModel
import com.telrelio.modules.home.business.maintab.model.HomeRecommendListModel
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.match.business.matchcommon.detail.page.article.bean.ArticleDistributionModel
import com.telrelio.modules.match.business.matchcommon.detail.page.article.bean.MatchArticlePredictDataResponse
import com.telrelio.modules.match.business.matchcommon.detail.page.article.bean.MatchTournamentGeniusModel
import com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs.ArticleDistributionPresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayResult
import com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayType
import com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs.MatchArticlePayPresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs.MatchArticlePredictPresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs.NewVArticlePresenter
import com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs.PredictListener
import com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs.TournamentGeniusPresenter
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.network.response.BusinessRequestException
import com.yanzhenjie.nohttp.rest.Response
import common.Tuple1
import common.Tuple4
import request.home.HomeListRequest
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.Collections
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import network.RequestManager
import util.rx.DisposableUtil
import io.reactivex.schedulers.Schedulers

/**
 * matchId and tournamentId identify the match in the requests; the three UI callbacks go to the
 * reused header row built in buildDistributionItems, and jumpAction goes to the distribution row.
 */
class ArticlePresenter(
    val matchId: String?,
    val tournamentId: String?,
    private val onPayTypeSwitch: (String) -> Unit,
    private val sortClick: () -> Unit,
    private val complexClick: () -> Unit,
    private val jumpAction: (String?) -> Unit
) {
    /**
     * Running zip of loadAllData; whether it is still live decides in loadAllData if a new call is
     * skipped or replaces it.
     */
    private var mainRequest: Disposable? = null
    private var predictRequest:Disposable?=null
    /**
     * Running prediction submission started by submitPredict.
     */
    private var playRequest: Disposable? = null
    /**
     * Null before attachView and after detachView; every handler reaches it null-safely, so a
     * response arriving after detach is discarded.
     */
    private var view:ArticleCallback?=null
    /**
     * Last recommend page delivered: set to 1 by a full load and raised by one for each successful
     * next-page load, only on success, so after an error the same page is asked for again.
     */
    private var pageIndex = 1

    /**
     * Set on the first successful delivery and never reset, so onSelectionChanged reports the
     * initial sort and complex picks once per presenter.
     */
    private var distributionLoaded = false

    /**
     * Replaced on each buildPredictItems call with data; submitPredict updates it after a
     * successful pick.
     */
    private var predictItem: MatchArticlePredictPresenter? = null
    /**
     * Built once and reused across loads so the same header row object stays in the list; only its
     * selections are refreshed.
     */
    private var recommendItem: MatchArticlePayPresenter?=null

    /**
     * Set in attachView; while null, article rows are built without the cached user extra info.
     */
    private var preferences:PreferencesUtil?=null

    fun detachView() {
        this.view=null
        DisposableUtil.dispose(mainRequest)
        DisposableUtil.dispose(predictRequest)
        DisposableUtil.dispose(playRequest)
    }

    fun attachView(view: ArticleCallback) {
        this.view=view
        preferences = MainSpManager.instanceLazy.prefs
    }

    /**
     * When loadMore is true all four sources are fetched, page 1 is requested and the rows go to
     * section 0 through onPostArticleData together with the genius rows and index data; when false
     * only the next recommend page is fetched, the other sources emit null, and the rows go to
     * onListLoaded.
     */
    fun loadAllData(
        loadMore: Boolean,
        priceType: String,
        sort: SortItem?,
        complex: SortItem?
    ) {
        // Only the type strings go into the request; the full items are kept for the header row.
        val sortTemp = sort?.type
        val complexTemp = complex?.type
        // A load-more never runs beside another load; a reload replaces the running one. The
        // footer's loading state is ended here, as the skipped or cancelled load-more cannot.
        if (mainRequest?.isDisposed == false) {
            view?.onListLoaded(Collections.emptyList<Any>())
            if (!loadMore) return
            DisposableUtil.dispose(mainRequest)
        }

        // zip waits for all four sources, each running on an io thread, and fails as a whole if
        // any throws; each value travels in a Tuple1 because RxJava 2 does not allow a null to be
        // emitted.
        mainRequest = Observable.zip(
            fetchRecommendList(
                loadMore,
                priceType,
                sortTemp,
                complexTemp
            ), fetchGenius(loadMore), fetchDistribution(loadMore), fetchIndexData(loadMore)
        ) { t1: Tuple1<List<HomeRecommendListModel>?>, t2: Tuple1<List<MatchTournamentGeniusModel>?>, t3: Tuple1<ArticleDistributionModel?>, t4: Tuple1<PredictListResponse?> ->
            Tuple4(t1.value, t2.value, t3.value, t4.value)
        }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val v = view ?: return@subscribe
                // Null arguments fall back to the first option of the server's index response,
                // which is only fetched on a full load, so a next-page call with null arguments
                // leaves both null.
                val sortTemp = sort ?: result.fourth?.sort?.getOrNull(0)
                val complexTemp = complex ?: result.fourth?.complexKey?.getOrNull(0)
                // Updated before the rows are built because buildDistributionItems reads it to
                // decide on the header. Example: after a full load it is 1; the next call with
                // loadMore false requested page 2 and now sets it to 2.
                pageIndex = if (loadMore) 1 else pageIndex + 1

                if (!distributionLoaded) {
                    distributionLoaded = true
                    //-----------初始化数据属性----------
                    this.view?.onSelectionChanged(sortTemp, complexTemp)
                }

                val dataList = buildDistributionItems(
                    result.third,
                    result.first,
                    sortTemp,
                    complexTemp
                )
                // On a next-page load the genius source emitted null, so this is empty and unused.
                val geniusList = buildGeniusItems(result.second)
                if (loadMore) {
                    v.onPostArticleData(
                        0,
                        dataList,
                        geniusList,
                        result.fourth
                    )
                } else {
                    v.onListLoaded(dataList)
                }
            }, {
                // Reached when any zipped source throws; a full load shows a single default empty
                // row in section 0, while a next-page load just ends with an empty list and leaves
                // pageIndex as it was.
                if (loadMore) {
                    val v = view ?: return@subscribe
                    v.onPostArticleData(0, Collections.singletonList<Any>(
                        EmptyVhBuilder.genDefaultEmpty()
                    ),
                        Collections.emptyList<Any>(),null)
                } else {
                    view?.onListLoaded(Collections.emptyList<Any>())
                }
            })
    }

    /**
     * Row order: distribution block, then on page 1 the sort/pay header, then either the empty
     * placeholder or a 5dp spacer followed by article rows. Example: a full load with three
     * articles gives header, spacer and three article rows, plus the distribution row if present;
     * a later page with no articles gives an empty list, so nothing is appended.
     */
    private fun buildDistributionItems(
        distribution:ArticleDistributionModel?,
        recommendResult: List<HomeRecommendListModel>?,
        sortClick: SortItem?,
        complexClick: SortItem?
    ): List<Any> {
        // Read on each build so new article rows see the latest cached user extra info; null
        // before attachView or when nothing is stored.
        val localModel = preferences?.getObjectFromJson("key_user_extra_info",UserExtraInfoResp::class.java)

        val dataList = ArrayList<Any>()
        if (distribution != null) {
            // Only a full load can supply a distribution, so this row appears at most at the top
            // of the first page.
            dataList.add(ArticleDistributionPresenter(distribution!!, tournamentId, jumpAction))
        }

        // The sortClick and complexClick parameters shadow the constructor callbacks, hence the
        // explicit this. when the header is first created.
        if (recommendItem == null){
            recommendItem = MatchArticlePayPresenter(tournamentId,onPayTypeSwitch, this.sortClick, this.complexClick)
        }
        // The reused header receives the resolved picks on every build.
        recommendItem?.updateSelections(sortClick, complexClick)

        // Nothing to show on the first page: the header still goes in, so sort and price type stay
        // reachable, followed by the default empty row.
        if ((recommendResult.isNullOrEmpty()) && pageIndex == 1) {
            recommendItem?.let { dataList.add(it) }
            dataList.add(
                EmptyVhBuilder.defaultEmpty()
            )
        } else {
            // Header and spacer belong only to the first page; later pages append bare article
            // rows.
            if (pageIndex == 1) {
                recommendItem?.let { dataList.add(it) }
                if (recommendResult?.isNotEmpty() == true) {
                    dataList.add(
                        EmptyVhBuilder.iconPairState(
                            ColorUtils.getColorInt(R.color.c_F7F7F7),
                            DpiUtil.dp2px(5f)
                        )
                    )
                }
            }

            // Items whose data is neither type are skipped, and each type is also skipped while
            // its app config flag is set.
            recommendResult?.forEach { item ->
                item.data.let {
                    when (it) {
                        is HomeArticleLiaoModel -> {
                            if (!AppConfigManager.instanceLazy.isExpertV()) {
                                dataList.add(
                                    NewVArticlePresenter(
                                        it, localModel
                                    )
                                )
                            }
                        }

                        is CommonArticleModel -> {
                            if (!AppConfigManager.instanceLazy.isExpertOverseas()) {
                                dataList.add(
                                    CommonArticleVh(
                                        it,
                                        true,
                                        true,
                                        "比赛详情-分析"
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        return dataList
    }

    /**
     * The whole list goes into a single presenter, so there is at most one row; null or empty
     * gives none.
     */
    private fun buildGeniusItems(data: List<MatchTournamentGeniusModel>?): List<Any> {
        val dataList = arrayListOf<Any>()
        if (!data.isNullOrEmpty()) {
            dataList.add(TournamentGeniusPresenter(data))
        }
        return dataList
    }

    /**
     * Null data gives just the default empty row; otherwise a fresh predict presenter replaces
     * predictItem and, when all three indexes are missing, an empty row follows it.
     */
    private fun buildPredictItems(data: MatchArticlePredictDataResponse?): ArrayList<Any> {
        val dataList = arrayListOf<Any>()
        if (data == null) {
            dataList.add(EmptyVhBuilder.genDefaultEmpty())
        } else {
            predictItem = MatchArticlePredictPresenter(data, this.tournamentId,this.matchId,
                object : PredictListener {

                    // Tag selection is routed to onErrorMessage with the title as the text.
                    override fun onTagSelected(title: String?) {
                        view?.onErrorMessage(title)
                    }

                    override fun onPredictSelected(
                        title: String?,
                        subTitle: String?,
                        type: ArticlePredictPlayType,
                        result: ArticlePredictPlayResult
                    ) {
                        // Title and subtitle are dropped; only the play type and result reach the
                        // view.
                        view?.onPredictPlayResult(type,result)
                    }

                })
            dataList.add(predictItem!!)
            if (data.asIndex == null && data.euIndex == null && data.tlIndex == null) {
                dataList.add(EmptyVhBuilder.genDefaultEmpty())
            }
        }

        return dataList
    }

    /**
     * The only source fetched on both kinds of load. A failed response becomes a null list instead
     * of an error, so the zip still succeeds and page 1 shows the empty state.
     */
    private fun fetchRecommendList(
        loadMore: Boolean,
        priceType: String,
        sort: String?,
        complexKey:String?
    ): Observable<Tuple1<List<HomeRecommendListModel>?>> {
        // a refresh starts again from the first page
        val page: Int
        if (!loadMore) {
            // The page is taken here; the index itself is advanced only when the result is
            // delivered.
            page = pageIndex + 1
        } else {
            page = 1
        }
        // just("") only triggers the map; the blocking request runs on the io scheduler set below.
        return Observable.just("")
            .map {
                val response: Response<List<HomeRecommendListModel>> =
                    RequestManager.instance().execute(
                        MatchListV2Request(
                            tournamentId,
                            matchId,
                            page,
                            priceType,
                            sort,
                            complexKey
                        ),
                        HomeListRequest.getListType()
                    )
                val result = if (response.isSucceed()) {
                    response.get()
                } else {
                    null
                }
                val tuple: Tuple1<List<HomeRecommendListModel>?> = Tuple1(result)
                tuple
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Requested only on a full load and only while neither isExpertV nor isAboutVip is set;
     * otherwise emits null and no distribution row is built.
     */
    private fun fetchDistribution(loadMore: Boolean): Observable<Tuple1<ArticleDistributionModel?>> {
        return Observable.just("")
            .map {
                var result: ArticleDistributionModel? = null
                val localModel = AppConfigManager.instanceLazy
                if (!localModel.isExpertV() && !localModel.isAboutVip()) {
                    if (loadMore) {
                        val response = RequestManager.instance().execute(
                            MatchDistributionDetailRequest(
                                matchId
                            ), ArticleDistributionModel::class.java
                        )
                        // A failed response yields null rather than an error, keeping the zip
                        // alive.
                        result = if (response?.isSucceed() == true) {
                            response.get()
                        } else {
                            null
                        }
                    }

                }
                val tuple: Tuple1<ArticleDistributionModel?> = Tuple1(result)
                tuple
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Requested only on a full load while isExpertV is off; a failed response also gives null.
     */
    private fun fetchGenius(loadMore: Boolean): Observable<Tuple1<List<MatchTournamentGeniusModel>?>> {
        return Observable.just("")
            .map {
                var result: List<MatchTournamentGeniusModel>? = null
                if (!AppConfigManager.instanceLazy.isExpertV()) {
                    if (loadMore) {
                        val response: Response<List<MatchTournamentGeniusModel>> =
                            RequestManager.instance().execute(
                                TournamentCattleRequest(matchId),
                                TournamentGeniusTypes.getGeniusListType()
                            )
                        result = if (response?.isSucceed() == true) {
                            response.get()
                        } else {
                            null
                        }
                    }

                }
                val tuple: Tuple1<List<MatchTournamentGeniusModel>?> = Tuple1(result)
                tuple
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sort and complex options, fetched on each full load, so the fallback picks and the payload
     * handed to onPostArticleData come from the latest response.
     */
    private fun fetchIndexData(loadMore: Boolean): Observable<Tuple1<PredictListResponse?>> {
        return Observable.just("")
            .map {
                var result: PredictListResponse? = null
                if (loadMore) {
                    val response = RequestManager.instance().execute(
                        AnalyseSortTypeRequest(
                            tournamentId,
                            matchId
                        ), PredictListResponse::class.java
                    )
                    result = if (response?.isSucceed() == true) {
                        response.get()
                    } else {
                        null
                    }
                }
                val tuple: Tuple1<PredictListResponse?> = Tuple1(result)
                tuple
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Independent of loadAllData and pageIndex; results go to section 1. A failed response gives
     * null and so the same single empty row as a thrown error.
     */
    fun loadPredictData() {
        predictRequest = Observable.just("")
            .map {
                val response: Response<MatchArticlePredictDataResponse> =
                    RequestManager.instance().execute(
                        PredictDataRequest(
                            sportId = tournamentId,
                            matchId = matchId
                        ),
                        MatchArticlePredictDataResponse::class.java
                    )
                val data = if (response.isSucceed()) {
                    response.get()
                } else {
                    null
                }
                val tuple: Tuple1<MatchArticlePredictDataResponse?> = Tuple1(data)
                tuple
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val v = view ?: return@subscribe
                val dataList = buildPredictItems(result.value)
                v.onPostArticleData(
                    1, dataList, Collections.emptyList<Any>(), null
                )
            }, {
                val v = view ?: return@subscribe
                v.onPostArticleData(
                    1,
                    Collections.singletonList<Any>(EmptyVhBuilder.genDefaultEmpty()),
                    Collections.emptyList<Any>(),
                    null
                )
            })
    }

    /**
     * Logged-in users publish the pick as a Predict article; guests send a vote, and on success
     * the pick is also written to the local cache.
     */
    fun submitPredict(type: ArticlePredictPlayType, result: ArticlePredictPlayResult) {
        // On a completed request onFinishPostArticle follows this call; on a thrown error only
        // onErrorMessage is called.
        view?.onLoadingStarted()
        playRequest = Observable.just("")
            .map {
                val response = if (UserLoginManager.getInstance().isLoggedIn()) {
                    RequestManager.instance().execute(
                        ArticlePublishRequest(
                            ArticleType.Predict,
                            "",
                            "",
                            tournamentId = tournamentId,
                            matchId = matchId,
                            type = type,
                            result = result
                        ),
                        Any::class.java
                    )
                } else {
                    RequestManager.instance().execute(
                        ArticleVoteRequest(
                            sportId = tournamentId,
                            matchId = matchId,
                            playType = type,
                            playResult = result
                        ),
                        Any::class.java
                    )
                }
                // Outcomes: success gives (true, 0), a business error with code 5422 gives (false,
                // 5422), and any other failure, including a null response, gives (false, 0).
                var sucess = false
                var commentStatus = 0

                if (response?.isSucceed == true) {
                    sucess = true
                    commentStatus = 0
                } else {
                    val ex = response?.exception
                    if (ex is BusinessRequestException
                    ) {
                        val err = ex.code
                        if (err == 5422) {
                            sucess = false
                            commentStatus = 5422
                        }
                    }
                }
                Pair(sucess, commentStatus)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data ->
                    view?.onFinishPostArticle(data?.second)

                    // The cache and the predict row change only on success; the status code
                    // reaches the view in every completed case.
                    if (data != null) {
                        if (data.first) {
                            if (!UserLoginManager.getInstance().isLoggedIn()) {
                                // matchId is stored as the cache group title.
                                savePredictPlay(matchId, type, result)
                            }
                            predictItem?.applyPredictResult(type, result)
                        }
                    }
                },
                {
                    view?.onErrorMessage()
                }
            )
    }

    /**
     * Read-modify-write of the whole cache under the predict presenter's cache key. Picks are
     * grouped by title: a new pick is appended to every group with that title without checking for
     * an item with the same key, and a new group is added when none matches. Example: two saves
     * for one match with different types leave one group with two items.
     */
    private fun savePredictPlay(
        title: String?,
        type: ArticlePredictPlayType,
        result: ArticlePredictPlayResult
    ) {
        val sp = MainSpManager.instanceLazy
        var data = sp.prefs.getObjectFromJson(
            MatchArticlePredictPresenter.getCacheKey(), MatchArticlePredictCacheData::class.java
        )
        val isExist =
            data?.list?.any { it.title == title } == true
        if (isExist) {
            data?.list?.forEach { group ->
                if (group.title == title) {
                    val newItem = PredictItem().apply {
                        key = type.value
                        value = result.value
                        // 构造新的 item
                    }

                    if (group.items.isNullOrEmpty()) {
                        group.items = arrayListOf(newItem)
                    } else {
                        group.items?.add(newItem)
                    }
                }
            }
        } else {
            // Creates the cache on first use and supplies an empty list if the stored one has
            // none.
            data = data ?: MatchArticlePredictCacheData(arrayListOf())
            if (data.list.isNullOrEmpty()) {
                data.list = arrayListOf()
            }

            val newGroup = PredictGroup().apply {
                this.title = title
                items = arrayListOf(PredictItem().apply {
                    key = type.value
                    value = result.value
                })
            }
            data.list?.add(newGroup)
        }
        // The whole object is written back, replacing what was stored.
        sp.prefs.saveObjectAsJson(
            MatchArticlePredictPresenter.getCacheKey(), data
        )
    }

}
