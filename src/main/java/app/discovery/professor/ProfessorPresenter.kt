/*
 * Loads the overseas expert screen's data with RxJava and turns it into item lists for an attached
 * ProfessorAdsView. loadData drives paging: a refresh resets page to 1 and starts requestAllInit
 * for ads, the expert wall and the rank config. It then loads either the combined current and
 * history articles (item 1) or a single page of articles or authors. Each request helper runs a
 * blocking RequestManager call on the io scheduler and wraps the successful body, or null, in
 * Tuple1. Results become view items on the main thread. The shared page counter is read by the
 * list requests and by buildAuthorItems, so it is set before any subscription.
 */
package app.discovery.professor

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businesscommon.ads.AdsListRequest
import com.telrelio.modules.businesscommon.ads.CommonAdsResp
import com.telrelio.modules.businesscommon.article.model.ArticleAuthorModel
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel
import com.telrelio.modules.businesscommon.article.vhs.CommonArticleVh
import com.telrelio.modules.businesscommon.usertrend.vhs.FollowClickListener
import com.telrelio.modules.businesscommon.usertrend.vhs.UserTrendItem
import com.telrelio.modules.discovery.business.model.DiscoveryProfessorRankBean
import com.telrelio.modules.discovery.business.model.DiscoveryProfessorResp
import com.telrelio.modules.discovery.business.pages.ProfessorAdsView
import com.telrelio.modules.discovery.business.vhs.OverseaArticleTitleData
import com.telrelio.modules.discovery.business.vhs.OverseaProfessorTitlePresenter
import com.telrelio.modules.discovery.business.vhs.ProfessorItem
import com.telrelio.modules.home.business.maintab.fourteen.vhs.EmptyPresenter
import com.telrelio.modules.home.business.maintab.model.HomeRecommendListModel
import com.telrelio.modules.home.business.maintab.model.HomeTabsResponse
import com.telrelio.modules.mine.service.UserFollowManager
import common.Tuple1
import discovery.ExpertListRequest
import discovery.ExpertSortConfigRequest
import discovery.ExpertWallRequest
import discovery.HitListRequest
import discovery.PredictListRequest
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import io.reactivex.disposables.Disposable
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/** 海外专家列表 请求数据presenter */
class ProfessorPresenter(private val filterClick: (key: String?) -> Unit) :
    BaseMvpContract.IMvpPresenter, FollowClickListener {

    /**
     * Cleared in onDestroy; every success callback checks it first so late results are dropped.
     */
    private var view: ProfessorAdsView? = null
    /**
     * Set true when a load starts and false on its error or completion, so other code can see
     * whether a load is running.
     */
    var loading = false

    /**
     * One-based page used by the list requests; a failed next-page load rolls it back.
     */
    private var page = 1
    /**
     * Holds the subscription from the paged branch of loadData so onDestroy can pass it to
     * DisposableUtil.
     */
    private var disposable: Disposable? = null
    /**
     * Rank config from requestRankList; stays null until that call succeeds and seeds the filter
     * header.
     */
    private var rankBeans: List<DiscoveryProfessorRankBean>? = null

    /**
     * Created once in buildAuthorItems and reused on each first page instead of being rebuilt.
     */
    private var filterHeader: OverseaProfessorTitlePresenter? = null

    fun attachView(v: ProfessorAdsView) {
        this.view = v
    }

    override fun onDestroy() {
        // Cancels requests that RequestManager holds for this presenter before the view is
        // released.
        RequestManager.instance().cancel(this)
        DisposableUtil.dispose(disposable)
        view = null
    }

    /**
     * Example: page 3 with isRefresh false gives page 4, and a failure puts it back to 3. With
     * isRefresh true and item 1, the header data and loadInitialData both load and the method
     * returns. Any other item loads requestAuthors(rankKey).
     */
    fun loadData(item: Int, isRefresh: Boolean, rankKey: String?) {
        loading = true
        page = if (isRefresh) 1 else page + 1

       // Header data is only reloaded on refresh and runs at the same time as the list request.
       if (isRefresh ){
           requestAllInit()
       }

        //默认 + 历史方案列表
        if (isRefresh && item == 1) {
            // loadInitialData shows its own list, so the shared subscribe below is skipped.
            loadInitialData()
            return
        }

        // 筛选
        @Suppress("UNCHECKED_CAST")
        val source = when (item) {
            1 -> requestRecommendList()
            else -> requestAuthors(rankKey)
        } as Observable<Tuple1<*>>

        disposable = source
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                if (view == null) return@subscribe
                val list = when (item) {
                    // A safe cast yields null on mismatch, and the builders treat null as an empty
                    // list.
                    1 -> buildArticleItems(data.value as? List<HomeRecommendListModel>)
                    else -> buildAuthorItems(data.value as? List<ArticleAuthorModel>, null)
                }
                // A refresh replaces the list; a later page appends to it.
                if (isRefresh) view?.showRewardList(list) else view?.showMoreRewards(list)
            }, {
                loading = false
                if (view == null) return@subscribe
                if (isRefresh) {
                    view?.showRewardList(listOf(EmptyStates.messageEmpty()))
                } else {
                    // Rolls the counter back so the next attempt asks for the same page again.
                    page--
                    view?.showMoreRewards(emptyList())
                }
            }, {
                loading = false
            })
    }

    /**
     * Reloads the first author page for the given filter type and passes label to each
     * ProfessorItem as its rank key. Ads, the expert wall and the rank config are left untouched.
     */
    fun refresh(type: String?, label: String?) {
        loading = true
        page = 1
        Observable.just("")
            .map {
                val response = RequestManager.instance().execute<List<ArticleAuthorModel>>(
                    ExpertListRequest(page, type), // 筛选
                    ExpertListRequest.getListType()
                )
                // A failed response becomes null, so the list shows only the filter header.
                Tuple1(if (response?.isSucceed == true) response.get() else null)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                if (view == null) return@subscribe
                // page is 1 here, so buildAuthorItems puts the filter header first.
                view?.showRewardList(buildAuthorItems(data.value, label))
            }, {
                loading = false
                if (view == null) return@subscribe
                view?.showRewardList(listOf(EmptyStates.messageEmpty()))
            }, {
                loading = false
            })
    }

    private fun loadInitialData() {
        loading = true
        // zip emits only once both calls finish. An exception in either one fails the whole load
        // and shows the message empty state.
        Observable.zip(requestHomeTabs(), requestRecommendList()) { tabs, recs ->
            Pair(tabs.value, recs.value)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (tabs, recs) ->
                if (view == null) return@subscribe
                val list = buildHeaderAndHistory(tabs, recs)
                // When neither section has content, the article empty state is shown instead of a
                // blank list.
                view?.showRewardList(if (list.isEmpty()) listOf(EmptyStates.articleEmptyWithText()) else list)
            }, {
                loading = false
                view?.showRewardList(listOf(EmptyStates.messageEmpty()))
            }, {
                loading = false
            })
    }

     private fun requestAllInit() {
        // An unsuccessful response becomes a null value, not an error, so one failed call does not
        // block the other two. Only a thrown exception reaches the error branch, which passes
        // nulls.
        Observable.zip(requestAds(), requestProfessorResp(), requestRankList()) { ads, resp,rank ->
            Triple(ads.value, resp.value, rank.value)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (ads, resp,rank) ->
                if (view == null) return@subscribe
                // Stored for the filter header. The header reads it only when first created in
                // `buildAuthorItems`.
                // A header built before any ranks arrived is dropped so the next build picks them up.
                if (rankBeans == null && rank != null) filterHeader = null
                rankBeans  = rank
                // toMutableList hands the view its own copy of the ads list.
                view?.showProfessorAndAds(ads?.toMutableList(), resp)
            }, {
                view?.showProfessorAndAds(null, null)
            })
    }

    /**
     * Example: 2 tab articles and 3 history articles give a "当前方案" title, 2 items, a 5dp spacer, a
     * "历史方案" title and 3 items, 8 entries in all, if every entry is an article.
     */
    private fun buildHeaderAndHistory(
        tabs: HomeTabsResponse?,
        history: List<HomeRecommendListModel>?
    ): List<Any> = mutableListOf<Any>().apply {
        if (tabs?.list?.isNotEmpty() == true) {
            add(OverseaArticleTitleData(title = "当前方案"))
            addAll(buildArticleItems(tabs.list))
        }
        if (!history.isNullOrEmpty()) {
            if (tabs?.list?.isNotEmpty() == true) {
                // The spacer only separates the two sections, so it is added only when both have
                // content.
                add(EmptyPresenter(DpiUtil.dp2px(5f), ColorUtils.getColorInt(R.color.c_F7F7F7)))
            }
            add(OverseaArticleTitleData(title = "历史方案"))
            addAll(buildArticleItems(history))
        }
    }

    /**
     * Entries that are null or whose data is not a CommonArticleModel are skipped, so the result
     * can be shorter than the input.
     */
    private fun buildArticleItems(list: List<HomeRecommendListModel?>?): List<Any> {
        return mutableListOf<Any>().apply {
            list?.forEach {
                val data = it?.data
                if (data is CommonArticleModel) {
                    add(CommonArticleVh(data, true, true, "首页-海外专家"))
                }
            }
        }
    }

    private fun buildAuthorItems(list: List<ArticleAuthorModel>?, rankKey: String?): List<Any> {
        return mutableListOf<Any>().apply {
            // Only the first page carries the filter header. It is built with the current
            // rankBeans, and the first rank's type is its initial selection; with no ranks both
            // are null.
            if (page == 1) {
                if (filterHeader == null) {
                    filterHeader = OverseaProfessorTitlePresenter(rankBeans, rankBeans?.getOrNull(0)?.type, filterClick)
                }
                filterHeader?.let { add(it) }
            }
            // Every author row gets the same rankKey.
            list?.forEach { add(ProfessorItem(it, rankKey)) }
        }
    }

    /**
     * The map runs on the io thread at subscription time, so page is read then and not when the
     * Observable is built.
     */
    private fun requestHomeTabs(): Observable<Tuple1<HomeTabsResponse?>> =
        Observable.just("")
            .map {
                val response = RequestManager.instance().execute<HomeTabsResponse>(
                    PredictListRequest(page),
                    HomeTabsResponse::class.java
                )
                // A non-success result is wrapped as null because RxJava 2 does not allow map to
                // emit null directly.
                Tuple1<HomeTabsResponse?>(if (response?.isSucceed == true) response.get() else null)
            }
            .subscribeOn(Schedulers.io())

    private fun requestRecommendList(): Observable<Tuple1<List<HomeRecommendListModel>?>> =
        Observable.just("")
            .map {
                val response = RequestManager.instance().execute<List<HomeRecommendListModel>>(
                    HitListRequest(page),
                    HitListRequest.getListType()
                )
                Tuple1<List<HomeRecommendListModel>?>(if (response?.isSucceed == true) response.get() else null)
            }
            .subscribeOn(Schedulers.io())

    /**
     * rankKey goes to the request as the list filter together with the current page.
     */
    private fun requestAuthors(rankKey: String?): Observable<Tuple1<List<ArticleAuthorModel>?>> =
        Observable.just("")
            .map {
                val response = RequestManager.instance().execute<List<ArticleAuthorModel>>(
                    ExpertListRequest(page, rankKey),
                    ExpertListRequest.getListType()
                )
                Tuple1<List<ArticleAuthorModel>?>(if (response?.isSucceed == true) response.get() else null)
            }
            .subscribeOn(Schedulers.io())

    private fun requestProfessorResp(): Observable<Tuple1<DiscoveryProfessorResp?>> =
        Observable.just("")
            .map {
                val response = RequestManager.instance().execute<DiscoveryProfessorResp>(
                    ExpertWallRequest(),
                    DiscoveryProfessorResp::class.java
                )
                Tuple1<DiscoveryProfessorResp?>(if (response?.isSucceed == true) response.get() else null)
            }
            .subscribeOn(Schedulers.io())

    private fun requestAds(): Observable<Tuple1<List<CommonAdsResp>?>> =
        Observable.just("")
            .map {
                // The AdsListRequest companion supplies both the request params and the response
                // type.
                val requestType = AdsListRequest
                val response = RequestManager.instance().execute<List<CommonAdsResp>>(
                    AdsListRequest(requestType.params()),
                    requestType.type()
                )
                Tuple1<List<CommonAdsResp>?>(if (response?.isSucceed == true) response.get() else null)
            }
            .subscribeOn(Schedulers.io())

    /**
     * Fetches the sort options that feed rankBeans and the filter header.
     */
    private fun requestRankList(): Observable<Tuple1<List<DiscoveryProfessorRankBean>?>> =
        Observable.just("")
            .map {
                val response = RequestManager.instance().execute<List<DiscoveryProfessorRankBean>>(
                    ExpertSortConfigRequest(),
                    ExpertSortConfigRequest.getListType()
                )
                Tuple1<List<DiscoveryProfessorRankBean>?>(if (response?.isSucceed == true) response.get() else null)
            }
            .subscribeOn(Schedulers.io())


    /**
     * Item clicks need no action from this presenter.
     */
    override fun onItemClick(item: UserTrendItem?, position: Int) {
    }

    override fun onFollowClick(item: UserTrendItem?, position: Int) {
        val data = item?.itemData
        toggleFollow(data?.id, data?.followState)
    }

    private fun toggleFollow(targetId: String?, currentState: Int?) {
        // Example: state 0 maps to 1 and 1 maps to 0. Any other value, or null, passes null to
        // followUser.
        val targetState = when (currentState) {
            0 -> 1
            1 -> 0
            else -> null
        }
        UserFollowManager.instanceLazy.followUser(targetId, targetState)
    }

}
