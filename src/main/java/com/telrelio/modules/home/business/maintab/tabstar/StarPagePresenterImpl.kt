/*
 * Loads the star tab's feed page by page from HomeRecommendRepository and pushes the parsed items
 * to the attached StarPageView. load picks the page number, runs the request on the io scheduler
 * and delivers the result on the main thread to onPageLoaded or onPageError. Those two keep the
 * accumulated list, page and hasMore, and then call the view. loadSeq tags each request, so only
 * the newest one can update state or clear loading. attachView must be called before results
 * arrive, and onDestroy detaches the view so that late results are ignored.
 */
package com.telrelio.modules.home.business.maintab.tabstar

import com.telrelio.modules.businesscommon.ads.AdItem
import com.telrelio.modules.businesscommon.ads.ICommonAdsModel
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel
import com.telrelio.modules.businesscommon.article.vhs.ArticleActionListener
import com.telrelio.modules.businesscommon.article.vhs.ArticleFeedItem
import com.telrelio.modules.businesscommon.article.vhs.ArticleItemFactory
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.home.business.maintab.model.HomeTabsResponse
import com.telrelio.modules.home.business.maintab.tabrec.HomeRecommendRepository
import request.home.HomeListRequest
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import network.RequestManager

/**
 *
 * 类描述：红人
 */
class StarPagePresenterImpl: StarPagePresenter {
    private var view: StarPageView? = null
    /**
     * The last page that returned items; load-more requests page + 1.
     */
    private var page: Int = 1
    private var hasMore = true
    /**
     * A load-more made while this is set is ignored; a refresh replaces the running load, whose
     * result is then dropped. onLoadFinished clears it.
     */
    private var loading = false
    /**
     * Incremented by every load; callbacks carrying an older value are dropped.
     */
    private var loadSeq = 0
    /**
     * Everything shown so far, passed whole to showRewardList on refresh.
     */
    private val list = mutableListOf<Any>()

    /**
     * Turns the response entities into article and ad items, skipping any entity whose data is
     * neither type. It returns null for a missing or empty list, and callers treat that as an
     * empty page.
     */
    private fun parseList(response: HomeTabsResponse?): List<Any>? {
        val rawList = response?.list
        val list = rawList.orEmpty()
        if (list.isEmpty()) return null
        val parsedList = mutableListOf<Any>()
        if (list.isEmpty()) return parsedList
        list.forEach { entity ->
            when (val payload = entity?.data) {
                is CommonArticleModel -> {
                    val item = ArticleItemFactory.createItem(
                        model = payload,
                        videoScene = view?.getVideoScene()
                    )
                    (item as? ArticleFeedItem)?.setActionListener(object : ArticleActionListener {
                    })
                    if (item != null) {
                        parsedList.add(item)
                    }
                }

                is ICommonAdsModel -> {
                    // Ads that AdItem.create rejects are left out instead of stopping the parse.
                    val ad = AdItem.create(payload, "scene_home_list") ?: return@forEach
                    parsedList.add(ad)
                }
            }
        }
        return parsedList
    }

    private fun requestPage(reqModel: HomeListRequest, it: String) = HomeRecommendRepository.load<Any>(null, reqModel)

    private fun onPageLoaded(pageNo: Int, refresh: Boolean, triple: Triple<*, HomeTabsResponse?, *>?) {
        val v = view ?: return
        val parsedList = parseList(triple?.second).orEmpty()
        // An empty page marks the end of the feed.
        hasMore = parsedList.isNotEmpty()
        // page only advances on a page that has items. For example, if page is 2 and the load of
        // page 3 comes back empty, page stays 2 and hasMore becomes false.
        if (hasMore) page = pageNo
        if (refresh) {
            list.clear()
            if (!hasMore) {
                // An empty refresh shows a single empty-state item instead of a blank list.
                list.add(EmptyStates.emptyItem())
            } else {
                list.addAll(parsedList)
            }
            v.showRewardList(list)
            v.showEmptyState(true, hasMore)
        } else {
            list.addAll(parsedList)
            v.showMoreRewards(parsedList)
            v.showLoadingState(true, hasMore)
        }
    }

    private fun onPageError(refresh: Boolean, error: Throwable) {
        val v = view ?: return
        if (refresh) {
            // The error item replaces the list only when nothing has been loaded; otherwise the
            // old items stay visible.
            if (list.isEmpty()) {
                v.showRewardList(listOf(EmptyStates.errorItem()))
            }
            // Setting hasMore to false stops further preloading until the next successful refresh.
            hasMore = false
            v.showEmptyState(false, false)
        } else {
            v.showLoadingState(false, hasMore)
        }
    }

    private fun onLoadFinished() {
        loading = false
    }

    override fun hasMore(): Boolean {
        return hasMore
    }

    override fun load(refresh: Boolean) {
        if (loading && !refresh) return
        loading = true
        // A refresh can start while a load-more is running. If the load-more holds seq 3 and the
        // refresh holds seq 4, the late seq 3 result fails the check below and is discarded.
        val seq = ++loadSeq
        // A refresh always asks for page 1 and a load-more asks for the page after the last one
        // that returned items.
        val targetPage = if (refresh) 1 else page + 1
        val reqModel = HomeListRequest(
            tabId = 4,
            pageNo = targetPage
        )
        // Both the error and completion callbacks clear loading for the current sequence;
        // onPageLoaded leaves it set until completion.
        Observable
            .just("")
            .flatMap {
                requestPage(reqModel, it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { triple -> if (seq == loadSeq) onPageLoaded(targetPage, refresh, triple) },
                { error -> if (seq == loadSeq) { onPageError(refresh, error); onLoadFinished() } },
                { if (seq == loadSeq) onLoadFinished() }
            )
    }

    override fun attachView(view: StarPageView) {
        this.view = view
    }

    override fun onDestroy() {
        // Clearing view makes onPageLoaded and onPageError return early for any result that
        // arrives later.
        view = null
        RequestManager.getInstance().cancel(this)
    }
}
