/*
 * Loads a user's article lists and turns them into row presenters for a person-detail view.
 * loadList moves a shared page counter and then fetches in one of two ways. One way is an
 * asynchronous HTTP callback for the collect-list request, with rows made by ArticleItemFactory.
 * The other is an Rx chain that runs a blocking dv collect-list request on the io scheduler, with
 * rows chosen by model type. loadProfileRx fetches page 1 of both lists in one background step and
 * passes both row lists to showSections. Every result handler returns early while no view is
 * attached, so attachView must come first; onDestroy clears the view and disposes both Rx
 * subscriptions.
 */
package app.article.predict

import com.telrelio.modules.businessbase.vhs.empty.EmptyVhBuilder
import com.telrelio.modules.businesscommon.article.vhs.ArticleItemFactory
import com.telrelio.modules.home.business.maintab.model.HomeArticleLiaoModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeListModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VLzcArticleModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.vhs.LzcArticlePresenter
import com.telrelio.modules.home.business.maintab.tabv.page.home.vhs.RecArticlePresenter
import com.telrelio.modules.mine.business.persondetail.model.PersonDetailPageListResp
import com.telrelio.network.response.BusinessRequestException
import article.stats.ArticleCollectListRequest
import article.stats.ArticleDvCollectListRequest
import app.person.detail.PersonDetailPresenterContract
import app.person.detail.PersonDetailSectionsView
import app.callback.HttpCallback
import common.Tuple1
import network.RequestManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import util.rx.DisposableUtil
import io.reactivex.disposables.Disposable

class ArticleListPresenter(
    private val userId: String?,
) : PersonDetailPresenterContract {
    private var view: PersonDetailSectionsView? = null
    /**
     * Page of the last list load. A refresh resets it to 1 and every other load increments it
     * first, so it moves forward even when that load later fails.
     */
    private var page: Int = 1
    /**
     * Subscription started by loadProfileRx; disposed in onDestroy.
     */
    private var refreshDisposable: Disposable? = null
    /**
     * Subscription from the most recent loadArticlesRx call; disposed in onDestroy.
     */
    private var loadDisposable: Disposable? = null

    override fun loadList(refresh: Boolean, byRequest: Boolean) {
        // E.g. page 3 with refresh=false gives 4, while refresh=true gives 1 whatever the current
        // page is.
        page = if (refresh) 1 else page + 1
        // Each path uses a different request type and a different row builder, so the two paths do
        // not page through the same list.
        if (byRequest) {
            requestArticles(page)
        } else {
            loadArticlesRx(page)
        }
    }

    /**
     * The view is cleared so that later results return early. Only the two Rx subscriptions are
     * disposed; the HTTP callback from requestArticles is not cancelled here.
     */
    override fun onDestroy() {
        view = null
        DisposableUtil.dispose(loadDisposable)
        DisposableUtil.dispose(refreshDisposable)
    }

    fun attachView(view: PersonDetailSectionsView) {
        this.view = view
    }

    /**
     * The just("") value only triggers the map. Both blocking requests run on the io scheduler and
     * the result is delivered on the main thread.
     */
    fun loadProfileRx() {
        refreshDisposable =
            Observable.just("")
                .map { fetchProfileAndArticles(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onProfileLoaded(it) },
                    { ignoreError(it) },
                )
    }

    // Failures while loading the profile sections are silently ignored.
    private fun ignoreError(e: Throwable) {
    }

    /**
     * Runs two blocking requests in sequence, both for page 1. A null or failed response becomes
     * null in the pair, so onProfileLoaded receives it as null rather than the error branch being
     * taken.
     */
    private fun fetchProfileAndArticles(unused: String): Pair<PersonDetailPageListResp?, List<VHomeListModel>?> {
        val profileResponse =
            RequestManager
                .getInstance()
                .executeSync(
                    ArticleCollectListRequest(uid = userId, page = 1),
                    PersonDetailPageListResp::class.java,
                )
        val profile =
            if (profileResponse != null && profileResponse.isSucceed) {
                profileResponse.get()
            } else {
                null
            }

        // Runs after the first request returns, whether or not that request succeeded.
        val articlesResponse =
            RequestManager
                .getInstance()
                .executeSync<List<VHomeListModel>>(
                    ArticleDvCollectListRequest(uid = userId, page = 1),
                    ArticleDvCollectListRequest.getListType(),
                )
        val articles =
            if (articlesResponse != null && articlesResponse.isSucceed) {
                articlesResponse.get()
            } else {
                null
            }

        return Pair(profile, articles)
    }

    private fun onProfileLoaded(data: Pair<PersonDetailPageListResp?, List<VHomeListModel>?>) {
        // Returns early if the view was detached or destroyed before the background work finished.
        val view = view ?: return
        val articleItems = buildArticleItems(data.first)
        val homeItems = buildHomeItems(data.second)
        view.showSections(articleItems, homeItems)
    }

    /**
     * Presenters that the factory returns as null are dropped, so the result can be shorter than
     * resp.list or empty.
     */
    private fun buildArticleItems(resp: PersonDetailPageListResp?): ArrayList<Any> {
        val items = ArrayList<Any>()
        val list = resp?.list
        if (list.isNullOrEmpty()) {
            return items
        }
        list.forEach { item ->
            val presenter = ArticleItemFactory.create(item, displayTeam = false)
            if (presenter != null) {
                items.add(presenter)
            }
        }
        return items
    }

    /**
     * Only VLzcArticleModel and HomeArticleLiaoModel data become rows, and any other data type is
     * skipped. E.g. five models of which two have other types yield three presenters.
     */
    private fun buildHomeItems(data: List<VHomeListModel>?): List<Any> {
        val items = ArrayList<Any>()
        if (data.isNullOrEmpty()) {
            return items
        }
        data.forEach { item ->
            when (val itemData = item.data) {
                is VLzcArticleModel ->
                    items.add(
                        LzcArticlePresenter(
                            info = itemData,
                            tag = "个人主页",
                        ),
                    )
                is HomeArticleLiaoModel ->
                    items.add(
                        RecArticlePresenter(
                            info = itemData,
                            tag = "个人主页",
                        ),
                    )
            }
        }
        return items
    }

    /**
     * The callback reads the page parameter, while the request is built from the field. Both hold
     * the same value when loadList calls this method.
     */
    private fun requestArticles(page: Int) {
        val request =
            ArticleCollectListRequest(
                uid = userId,
                page = this.page,
            )

        RequestManager.getInstance().execute(
            request,
            object : HttpCallback<PersonDetailPageListResp>() {
                override fun onSuccess(resp: PersonDetailPageListResp?) {
                    val view = view ?: return
                    val items = buildArticleItems(resp)
                    // An empty first page is replaced by a single empty-state row. Later pages
                    // append whatever was built, even when nothing was built.
                    if (page == 1) {
                        if (items.isEmpty()) {
                            view.showList(listOf(EmptyVhBuilder.genArticleEmpty()))
                        } else {
                            view.showList(items)
                        }
                    } else {
                        view.showMore(items)
                    }
                    view.setRefreshing(true)
                }

                override fun onError(
                    code: Exception?,
                    error: BusinessRequestException?,
                ) {
                    val view = view ?: return
                    // The first page shows a network-error placeholder; a later page appends
                    // nothing.
                    if (page == 1) {
                        view.showList(listOf(EmptyVhBuilder.genNetErrorEmpty()))
                    } else {
                        view.showMore(emptyList())
                    }
                    view.setRefreshing(false)
                }
            },
        )
    }

    /**
     * Uses the same background pattern as loadProfileRx, but for one page of the dv collect list.
     * page is passed to both handlers, so each handler branches on the page that was requested.
     */
    private fun loadArticlesRx(page: Int) {
        loadDisposable =
            Observable
                .just("")
                .map { fetchArticlePage(page, it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onArticlesLoaded(page, it) },
                    { onArticlesError(page, it) },
                )
    }

    /**
     * A null or failed response gives a Tuple1 holding null, which buildHomeItems turns into an
     * empty row list.
     */
    private fun fetchArticlePage(
        page: Int,
        unused: String,
    ): Tuple1<List<VHomeListModel>?> {
        val response =
            RequestManager
                .getInstance()
                .executeSync<List<VHomeListModel>>(
                    ArticleDvCollectListRequest(uid = userId, page = page),
                    ArticleDvCollectListRequest.getListType(),
                )
        val list =
            if (response != null && response.isSucceed) {
                response.get()
            } else {
                null
            }
        return Tuple1(list)
    }

    private fun onArticlesLoaded(
        page: Int,
        data: Tuple1<List<VHomeListModel>?>,
    ) {
        val view = view ?: return
        val items = buildHomeItems(data.value)
        // Follows the same placement rules as the success branch of requestArticles, but the rows
        // come from buildHomeItems.
        if (page == 1) {
            if (items.isEmpty()) {
                view.showList(listOf(EmptyVhBuilder.genArticleEmpty()))
            } else {
                view.showList(items)
            }
        } else {
            view.showMore(items)
        }
        view.setRefreshing(true)
    }

    /**
     * Reached when the background fetch throws. It uses the same placeholder rules as onError in
     * requestArticles.
     */
    private fun onArticlesError(
        page: Int,
        error: Throwable,
    ) {
        val view = view ?: return
        if (page == 1) {
            view.showList(listOf(EmptyVhBuilder.genNetErrorEmpty()))
        } else {
            view.showMore(emptyList())
        }
        view.setRefreshing(false)
    }
}
