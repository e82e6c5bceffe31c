/*
 * Builds the row list for a user's statistics-and-articles page by zipping three background
 * fetches: a statistics summary, the latest articles and one page of history articles. loadData
 * sets the page, and each fetch reads that shared field when it runs. The three results are
 * combined into one Triple, which onCombined turns into a statistics row, a titled latest block
 * and a history block, in that order. Statistics are cached after the first successful fetch, and
 * the latest block is fetched only for page 1, so loading more pages yields only history rows.
 * attachView must run before loadData, because it supplies both the view and the preferences used
 * for the latest rows.
 */
package app.article.predict

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.modules.discovery.business.model.UserExtraInfoResp
import com.telrelio.modules.home.business.maintab.model.HomeArticleLiaoModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeListModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VLzcArticleModel
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.mine.business.persondetail.model.PersonStatisticsResponse
import com.telrelio.modules.mine.business.persondetail.vhs.PersonNewPredictArticlePresenter
import com.telrelio.modules.mine.business.persondetail.vhs.PersonNewPredictLzcArticlePresenter
import com.telrelio.modules.mine.business.persondetail.vhs.PersonNewPredictStatisticsPresenter
import com.telrelio.modules.mine.business.persondetail.vhs.PersonPredictBlockTitlePresenter
import article.stats.ArticleHistoryRequest
import article.stats.ArticleStatisticsRequest
import article.stats.LatestArticleRequest
import app.person.detail.PersonDetailListView
import common.Tuple1
import network.RequestManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import util.rx.DisposableUtil
import io.reactivex.disposables.Disposable

class PersonStatsPresenter(
    val userId: String?,
) : BaseMvpContract.IMvpPresenter {
    private var view: PersonDetailListView? = null
    /**
     * Shared with the fetch functions, which read it on the io thread when the zipped chain runs
     * instead of taking it as an argument.
     */
    private var page: Int = 1
    private var loadDisposable: Disposable? = null
    /**
     * Cache for the statistics response. It is never cleared, so a refresh reuses the first
     * successful result.
     */
    private var statistics: PersonStatisticsResponse? = null
    /**
     * Set by attachView. While it is null, buildLatestRows passes no extra user info.
     */
    private var preferences: PreferencesUtil? = null

    override fun onDestroy() {
        view = null
        // Disposes only the subscription from the most recent loadData call.
        DisposableUtil.dispose(loadDisposable)
    }

    fun attachView(view: PersonDetailListView) {
        this.view = view
        // Preferences are looked up here, not at construction, so they stay null until a view is
        // attached.
        this.preferences = MainSpManager.getInstanceLazy().prefs
    }

    /**
     * No observeOn is applied here; loadData applies it once, after the zip.
     */
    private fun loadStatisticsRx(): Observable<Tuple1<PersonStatisticsResponse?>> =
        Observable
            .just("")
            .map { fetchStatistics(it) }
            .subscribeOn(Schedulers.io())

    // Statistics are requested once and then reused.
    private fun fetchStatistics(unused: String): Tuple1<PersonStatisticsResponse?> {
        if (statistics == null) {
            val response =
                RequestManager
                    .getInstance()
                    .executeSync(
                        ArticleStatisticsRequest(userId = userId),
                        PersonStatisticsResponse::class.java,
                    )
            // A failed response stores null, so the cache stays empty and the next call requests
            // the statistics again.
            statistics =
                if (response != null && response.isSucceed) {
                    response.get()
                } else {
                    null
                }
        }
        return Tuple1(statistics)
    }

    /**
     * cacheId is sent as the type of the history request.
     */
    private fun loadHistoryRx(cacheId: Int): Observable<Tuple1<List<VHomeListModel>?>> =
        Observable
            .just("")
            .map { fetchArticlesRx(cacheId = cacheId, unused = it) }
            .subscribeOn(Schedulers.io())

    private fun loadLatestRx(cacheId: Int): Observable<Tuple1<List<VHomeListModel>?>> =
        Observable
            .just("")
            .map { fetchCommunityPage(cacheId, it) }
            .subscribeOn(Schedulers.io())

    // The latest articles are only requested for the first page.
    private fun fetchCommunityPage(
        cacheId: Int,
        unused: String,
    ): Tuple1<List<VHomeListModel>?> {
        // Starts as null, so every page after the first returns Tuple1(null), which
        // buildLatestRows turns into no rows.
        var list: List<VHomeListModel>? = null
        if (this.page == 1) {
            val response =
                RequestManager
                    .getInstance()
                    .executeSync<List<VHomeListModel>>(
                        LatestArticleRequest(
                            uid = userId,
                            type = cacheId,
                        ),
                        LatestArticleRequest.getListType(),
                    )
            list =
                if (response != null && response.isSucceed) {
                    response.get()
                } else {
                    null
                }
        }
        return Tuple1(list)
    }

    /**
     * Requests whatever page the field holds when this runs on the io thread. A null or failed
     * response yields Tuple1(null).
     */
    private fun fetchArticlesRx(
        cacheId: Int,
        unused: String,
    ): Tuple1<List<VHomeListModel>?> {
        val response =
            RequestManager
                .getInstance()
                .executeSync<List<VHomeListModel>>(
                    ArticleHistoryRequest(
                        uid = userId,
                        type = cacheId,
                        page = this.page,
                    ),
                    ArticleHistoryRequest.getListType(),
                )
        val list =
            if (response != null && response.isSucceed) {
                response.get()
            } else {
                null
            }
        return Tuple1(list)
    }

    fun loadData(
        isRefresh: Boolean,
        cacheId: Int,
    ) {
        // E.g. after pages 1 and 2, a call without refresh sets page 3; a refresh resets the page
        // to 1 before any fetch starts.
        page = if (isRefresh) 1 else page + 1
        val statisticsRx = loadStatisticsRx()
        val latestRx = loadLatestRx(cacheId)
        val historyRx = loadHistoryRx(cacheId)

        // zip waits for one value from each source. If any source errors, the chain goes to
        // onCombinedError and the other results are discarded. Tuple1 wrappers let null results
        // pass through Rx, which does not allow null items.
        loadDisposable =
            Observable
                .zip(
                    statisticsRx,
                    latestRx,
                    historyRx,
                ) { statisticsResp, latestResp, historyResp ->
                    combineResults(statisticsResp, latestResp, historyResp)
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onCombined(isRefresh, cacheId, it) },
                    { onCombinedError(isRefresh, it) },
                )
    }

    /**
     * Unwraps the three holders into a Triple ordered as statistics, latest, history.
     */
    private fun combineResults(
        statisticsResp: Tuple1<PersonStatisticsResponse?>,
        latestResp: Tuple1<List<VHomeListModel>?>,
        historyResp: Tuple1<List<VHomeListModel>?>,
    ): Triple<PersonStatisticsResponse?, List<VHomeListModel>?, List<VHomeListModel>?> =
        Triple(
            statisticsResp.value,
            latestResp.value,
            historyResp.value,
        )

    /**
     * E.g. a refresh with statistics, 2 latest and 3 history articles gives 8 rows: 1 statistics
     * row, a title plus 2 latest rows, and a title plus 3 history rows. On page 2 only the
     * untitled history rows are appended.
     */
    private fun onCombined(
        isRefresh: Boolean,
        cacheId: Int,
        data: Triple<PersonStatisticsResponse?, List<VHomeListModel>?, List<VHomeListModel>?>,
    ) {
        val view = view ?: return
        val items = ArrayList<Any>()
        items.addAll(buildStatisticsRows(data.first, cacheId))
        items.addAll(buildLatestRows(data.second))
        items.addAll(buildArticleRows(isRefresh, data.third))
        if (isRefresh) {
            view.showList(items)
        } else {
            view.showMore(items)
        }
        view.setRefreshing(true)
    }

    private fun onCombinedError(
        isRefresh: Boolean,
        error: Throwable,
    ) {
        val view = view ?: return
        if (isRefresh) {
            // A failed first page shows an empty list here, not a placeholder row as in
            // ArticleListPresenter.
            view.showList(emptyList())
        } else {
            view.showMore(emptyList())
        }
        view.setRefreshing(false)
    }

    /**
     * showHistoryTitle receives the isRefresh flag, so the history title appears only on a
     * refresh. History rows are not highlighted, and data types other than the two article models
     * are skipped.
     */
    private fun buildArticleRows(
        showHistoryTitle: Boolean,
        articles: List<VHomeListModel>?,
    ): List<Any> {
        val items = ArrayList<Any>()
        if (articles.isNullOrEmpty()) {
            return items
        }
        if (showHistoryTitle) {
            items.add(PersonPredictBlockTitlePresenter(title = "历史方案"))
        }
        articles.forEach { item ->
            when (val data = item.data) {
                is VLzcArticleModel ->
                    items.add(
                        PersonNewPredictLzcArticlePresenter(
                            highlighted = false,
                            model = data,
                        ),
                    )
                is HomeArticleLiaoModel ->
                    items.add(
                        PersonNewPredictArticlePresenter(
                            highlighted = false,
                            model = data,
                        ),
                    )
            }
        }
        return items
    }

    private fun buildLatestRows(articles: List<VHomeListModel>?): List<Any> {
        // Read before the empty check, so the preference lookup runs even when there are no latest
        // articles. Only HomeArticleLiaoModel rows receive the result.
        val extraInfo =
            preferences?.getObjectFromJson(
                "key_user_extra_info",
                UserExtraInfoResp::class.java,
            )
        val items = ArrayList<Any>()
        if (articles.isNullOrEmpty()) {
            return items
        }
        // The count is articles.size, taken before the data-type filter below.
        items.add(PersonPredictBlockTitlePresenter(title = "最新方案（${articles.size}）"))
        articles.forEach { item ->
            when (val data = item.data) {
                is VLzcArticleModel ->
                    items.add(
                        PersonNewPredictLzcArticlePresenter(
                            highlighted = true,
                            model = data,
                        ),
                    )
                is HomeArticleLiaoModel ->
                    items.add(
                        PersonNewPredictArticlePresenter(
                            highlighted = true,
                            model = data,
                            userExtraInfo = extraInfo,
                        ),
                    )
            }
        }
        return items
    }
    private fun buildStatisticsRows(
        statisticsResp: PersonStatisticsResponse?,
        cacheId: Int,
    ): List<Any> {
        val items = ArrayList<Any>()
        // Added only on page 1. selectedIndex receives cacheId, the same value sent as the type of
        // the latest and history requests.
        if (statisticsResp != null && page == 1) {
            val presenter = PersonNewPredictStatisticsPresenter(statisticsResp)
            presenter.selectedIndex = cacheId
            items.add(presenter)
        }
        return items
    }
}
