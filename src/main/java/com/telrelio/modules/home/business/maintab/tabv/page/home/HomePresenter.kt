/*
 * Loads the data for a paged home screen and hands it to a HomeView. loadAll builds six
 * single-value Observables, each doing one blocking RequestManager call or emitting null on the IO
 * scheduler. It zips them into a Tuple6, delivers it on the main thread, and buildItems turns the
 * list part into row objects. The type argument decides which sources really request: 1 fetches
 * every section, 2 only the list and top ad, and 3 is shown as a load-more page. attachView must
 * run first so the view and prefs are set, and onDestroy disposes the subscription and drops the
 * view.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.home

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businesscommon.ads.AdActionListener
import com.telrelio.modules.businesscommon.ads.AdItem
import com.telrelio.modules.businesscommon.ads.AdsListRequest
import com.telrelio.modules.businesscommon.ads.BannerConfigRequest
import com.telrelio.modules.businesscommon.ads.CommonAdsItemModel
import com.telrelio.modules.businesscommon.ads.CommonAdsResp
import com.telrelio.modules.businesscommon.event.AdClickTracker
import com.telrelio.modules.discovery.business.model.DiscoveryProfessorWallModel
import com.telrelio.modules.discovery.business.model.UserExtraInfoResp
import com.telrelio.modules.home.business.maintab.model.HomeArticleLiaoModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeFilterResponse
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeGodModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeHotMatchModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeListModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VLzcArticleModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.vhs.LzcArticlePresenter
import com.telrelio.modules.home.business.maintab.tabv.page.home.vhs.RecArticlePresenter
import com.telrelio.modules.home.business.maintab.tabv.page.home.vhs.RecGodPresenter
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.network.response.BusinessRequestException
import com.yanzhenjie.nohttp.rest.Response
import common.Tuple1
import common.Tuple6
import sport.request.ArticleFilterRequest
import sport.request.ExpertWallRequest
import sport.request.HomeListRequest
import sport.request.HotMatchRequest
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.Collections
import io.reactivex.android.schedulers.AndroidSchedulers
import network.RequestManager
import recommend.RecommendExpertWallRequest
import io.reactivex.Observable
import util.rx.DisposableUtil
import io.reactivex.schedulers.Schedulers

class HomePresenter : BaseMvpContract.IMvpPresenter {
    //=======================================
    // 属性
    //=======================================
    private var view: HomeView? = null
    /**
     * Holds the current zip subscription; each loadAll overwrites it and onDestroy disposes it.
     */
    private var disposable: Disposable? = null
    private var extraDisposable: Disposable? = null

    /**
     * True from the start of loadAll until the zip errors or completes; the success callback
     * leaves it set and the completion callback clears it, so it spans the whole request.
     */
    var loading = false
    /**
     * Filled in attachView; while null, buildItems passes no extra user info to article rows.
     */
    private var prefs: PreferencesUtil? = null

    //=======================================
    // 加载方法 - 公共加载方法
    //=======================================
    fun loadAll(
        type: Int,
        page: Int,
        sportId: String,
        hasSportUser: Boolean,
        isClosed: Int,
        key: String,
        complexKey: String
    ) {
        loading = true
        // zip waits for one value from every source before emitting, so a skipped section still
        // has to emit a Tuple1 holding null. An exception thrown inside any source's map ends in
        // the error callback and fails the whole page. Each source subscribes on its own IO
        // thread, so the requests run in parallel.
        disposable = Observable.zip(
            loadCommonAds(type),
            loadHotMatch(type, sportId, hasSportUser),
            loadProfessorWall(type, sportId, hasSportUser),
            loadFilter(type, sportId, hasSportUser),
            loadTabList(page, sportId, isClosed, key, complexKey, hasSportUser),
            loadTopAd(),
            { commonAds, hotMatch, professorWall, filter, tabList, topAd ->
                Tuple6(
                    commonAds.value,
                    hotMatch.value,
                    professorWall.value,
                    filter.value,
                    tabList.value,
                    topAd.value
                )
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tuple6 ->
                val weakHost = this
                // view is null after onDestroy or before attachView; returning here keeps results
                // away from a screen that is gone.
                if (weakHost.view == null) {
                    return@subscribe
                }

                // Only the fifth element, the list, is converted; the other sections go to the
                // view as returned.
                val items: List<Any> = buildItems(tuple6.fifth, sportId)
                // Types 1 and 2 replace the whole screen, while type 3 appends a page, e.g.
                // loadAll(3, 2, ...) ends in showLoadMore(true, items). Any other type makes no
                // view call.
                when (type) {
                    1, 2 -> weakHost.view?.showHomeData(
                        tuple6.first,
                        tuple6.second,
                        tuple6.third,
                        tuple6.fourth,
                        items,
                        tuple6.sixth
                    )

                    3 -> weakHost.view?.showLoadMore(true, items)
                    else -> {}
                }
            }, { throwable: Throwable? ->
                this.loading = false
                val weakHost = this
                if (type == 1 || type == 2) {
                    // Only a BusinessRequestException carries a server message; any other failure
                    // gives the error placeholder a null msg.
                    val msg: String? = if (throwable is BusinessRequestException)
                        throwable.msg else null
                    if (weakHost.view != null) {
                        // The screen is replaced by a single error placeholder row, with every
                        // header section null.
                        weakHost.view?.showHomeData(
                            null,
                            null,
                            null,
                            null,
                            Collections.singletonList(EmptyStates.createErrorEmpty(msg = msg)),
                            null
                        )
                    }
                } else {
                    if (weakHost.view != null) {
                        // A failed load-more reports false with an empty list.
                        weakHost.view?.showLoadMore(false, Collections.emptyList())
                    }
                }
            }, { this.loading = false })
    }

    //-----------------------------------------
    // 工具方法 - 私有工具方法
    //-----------------------------------------
    private fun loadTabList(
        page: Int,
        sportId: String,
        isClosed: Int,
        key: String,
        complexKey: String,
        hasSportUser: Boolean
    ): Observable<Tuple1<List<VHomeListModel>?>> {
        // just("") only gives map a thread to run the blocking execute call on the IO scheduler.
        return Observable.just("")
            .map {
                // Runs on the IO thread; execute blocks until the response arrives. Unlike the
                // header sections, the list is requested for every type.
                val resp: Response<List<VHomeListModel>>? =
                    RequestManager.getInstance().execute(
                        HomeListRequest(
                            sportId,
                            isClosed,
                            page,
                            key,
                            complexKey,
                            hasSportUser
                        ), HomeListRequest.getListType()
                    )
                var list: List<VHomeListModel>? = null
                // A null response, or one where b() returns false, yields null, which buildItems
                // turns into no rows.
                if (resp != null && resp.b()) {
                    list = resp.get()
                }
                Tuple1<List<VHomeListModel>?>(list)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Only type 1 requests the ad list, with the fixed argument "30"; other types emit a Tuple1
     * holding null so zip still gets its value.
     */
    private fun loadCommonAds(type: Int): Observable<Tuple1<List<CommonAdsResp>?>> {
        return Observable.just("")
            .map {
                if (type == 1) {
                    val resp: Response<List<CommonAdsResp>>? = RequestManager.getInstance()
                        .execute(AdsListRequest("30"), AdsListRequest.listType())
                    var list: List<CommonAdsResp>? =
                        null
                    if (resp != null && resp.b()) {
                        list = resp.get()
                    }
                    Tuple1<List<CommonAdsResp>?>(list)
                } else {
                    Tuple1<List<CommonAdsResp>?>(null)
                }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Fetched only for type 1; the request object is an ExpertWallRequest, but the parse type
     * comes from RecommendExpertWallRequest.wallType().
     */
    private fun loadProfessorWall(
        type: Int,
        sportId: String,
        hasSportUser: Boolean
    ): Observable<Tuple1<List<DiscoveryProfessorWallModel>?>> {
        return Observable.just("")
            .map {
                if (type == 1) {
                    val resp: Response<List<DiscoveryProfessorWallModel>>? =
                        RequestManager.getInstance().execute(
                            ExpertWallRequest(sportId, hasSportUser),
                            RecommendExpertWallRequest.wallType()
                        )
                    var list: List<DiscoveryProfessorWallModel>? =
                        null
                    if (resp != null && resp.b()) {
                        list = resp.get()
                    }
                    Tuple1<List<DiscoveryProfessorWallModel>?>(list)
                } else {
                    Tuple1<List<DiscoveryProfessorWallModel>?>(null)
                }
            }
            .subscribeOn(Schedulers.io())
    }

    private fun loadFilter(
        type: Int,
        sportId: String,
        hasSportUser: Boolean
    ): Observable<Tuple1<VHomeFilterResponse?>> {
        return Observable.just("")
            .map {
                // The sportId "0" check comes before the type check, so loadAll(1, 1, "0", ...)
                // emits a null filter even on a first load.
                if (sportId == "0") {
                    Tuple1<VHomeFilterResponse?>(null)
                } else if (type == 1) {
                    val resp: Response<VHomeFilterResponse>? =
                        RequestManager.getInstance()
                            .execute(
                                ArticleFilterRequest(sportId, hasSportUser),
                                VHomeFilterResponse::class.java
                            )
                    var data: VHomeFilterResponse? = null
                    if (resp != null && resp.b()) {
                        data = resp.get()
                    }
                    Tuple1<VHomeFilterResponse?>(data)
                } else {
                    Tuple1<VHomeFilterResponse?>(null)
                }
            }
            .subscribeOn(Schedulers.io())
    }

    private fun loadHotMatch(
        type: Int,
        sportId: String,
        hasSportUser: Boolean
    ): Observable<Tuple1<List<VHomeHotMatchModel>?>> {
        return Observable.just("")
            .map {
                // Requested only when type is 1 and hasSportUser is false; e.g. type 1 with
                // hasSportUser true emits null.
                if (type == 1 && !hasSportUser) {
                    val resp: Response<List<VHomeHotMatchModel>>? =
                        RequestManager.getInstance()
                            .execute(HotMatchRequest(sportId), HotMatchRequest.getListType())
                    var list: List<VHomeHotMatchModel>? =
                        null
                    if (resp != null && resp.b()) {
                        list = resp.get()
                    }
                    Tuple1<List<VHomeHotMatchModel>?>(list)
                } else {
                    Tuple1<List<VHomeHotMatchModel>?>(null)
                }
            }
            .subscribeOn(Schedulers.io())
    }

    private fun loadTopAd(): Observable<Tuple1<CommonAdsResp?>> {
        return Observable.just("")
            .map {
                // The banner is requested only while getIsAboutAd() returns false; when it returns
                // true, the top ad slot is null.
                val isAboutAd: Boolean = AppConfigManager.getInstanceLazy()
                    .getIsAboutAd()
                if (!isAboutAd) {
                    val resp: Response<CommonAdsResp>? = RequestManager.getInstance()
                        .execute(BannerConfigRequest(33), CommonAdsResp::class.java)
                    if (resp == null || !resp.b()) {
                        Tuple1<CommonAdsResp?>(null)
                    } else {
                        Tuple1<CommonAdsResp?>(resp.get())
                    }
                } else {
                    Tuple1<CommonAdsResp?>(null)
                }
            }
            .subscribeOn(Schedulers.io())
    }

    //=======================================
    // 生命周期方法
    //=======================================
    override fun onDestroy() {
        // Disposing stops pending requests from delivering, and nulling view makes any callback
        // already running return early.
        DisposableUtil.dispose(disposable)
        DisposableUtil.dispose(extraDisposable)
        view = null
    }

    /**
     * buildItems builds this only for rows whose data is a CommonAdsItemModel, which is what the
     * cast in onAdClick relies on.
     */
    private class AdClickCallback(private val data: Any) :
        AdActionListener {
        override fun onAdClick() {
            // Reports the click with a fixed slot label, the ad's url, an empty string and its id.
            AdClickTracker
                .trackAdClick(
                    "大V号专家页顶部banner广告位",
                    (data as CommonAdsItemModel).url,
                    "",
                    data.id
                )
        }

        /**
         * Impressions are not tracked.
         */
        override fun onAdShown(p0: AdItem?) {
        }
    }

    //=======================================
    // 格式化/工具
    //=======================================
    private fun buildItems(
        page: List<VHomeListModel>?,
        sportId: String?
    ): MutableList<Any> {
        // Reads the cached user extra info from prefs on each call; it stays null when attachView
        // has not run.
        val extraInfo = if (prefs == null) null else prefs
            ?.getObjectFromJson(
                "key_user_extra_info",
                UserExtraInfoResp::class.java
            )
        val items: MutableList<Any> = ArrayList()
        // A null page gives an empty list, which still reaches the view as zero rows.
        if (page != null) {
            for (item in page) {
                val data = item.data
                // The first matching type check decides the row and continue skips the rest;
                // entries whose data matches none of the four types are dropped.
                if (data is CommonAdsItemModel) {
                    val adItem =
                        AdItem.create(
                            data,
                            "scene_home_list"
                        )
                    // AdItem.create can return null, in which case the ad gets no listener and is
                    // left out of the list.
                    if (adItem != null) {
                        adItem.setAdListener(AdClickCallback(data))
                    }
                    if (adItem != null) {
                        items.add(adItem)
                    }
                    continue
                }
                if (data is VLzcArticleModel) {
                    items.add(
                        LzcArticlePresenter(
                            data,
                            null,
                            "\u5927V\u53F7\u4E3B\u9875",
                            true
                        )
                    )
                    continue
                }
                // The last argument is true only when sportId is "0", the same value that makes
                // loadFilter skip the filter.
                if (data is HomeArticleLiaoModel) {
                    items.add(
                        RecArticlePresenter(
                            data,
                            null,
                            extraInfo,
                            null,
                            "\u5927V\u53F7\u4E3B\u9875",
                            true,
                            sportId == "0"
                        )
                    )
                    continue
                }
                if (data is VHomeGodModel) {
                    items.add(RecGodPresenter(data))
                }
            }
        }
        return items
    }

    /**
     * Must precede loadAll: it loads the prefs buildItems reads and sets the view that results are
     * sent to.
     */
    fun attachView(view: HomeView) {
        this.prefs = MainSpManager.getInstanceLazy().getPrefs()
        this.view = view
    }
}
