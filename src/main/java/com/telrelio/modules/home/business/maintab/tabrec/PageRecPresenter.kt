/*
 * Builds and pages the home recommend tab's list for a RecTabRefreshable view. On refresh, load
 * runs the banner, column-config, page-list and hot-match requests one after another on io; on
 * load-more it runs only the page list. The results come back as a Tuple4 on the main thread,
 * where onPageResult turns them through buildItems into a mixed list of presenters and cards kept
 * in items. items, pageNo and hasMoreData are updated in those main-thread callbacks. loading and
 * loadSeq decide which load's callbacks still apply. Results reach the screen only after
 * bindBanner; once onDestroy clears the view, onPageResult drops them.
 */
package com.telrelio.modules.home.business.maintab.tabrec

import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businesscommon.ads.AdItem
import com.telrelio.modules.businesscommon.ads.CommonAdsResp
import com.telrelio.modules.businesscommon.ads.ICommonAdsModel
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel
import com.telrelio.modules.businesscommon.article.vhs.CommonArticleVh
import com.telrelio.modules.home.business.maintab.banner.CommonBannerAiModel
import com.telrelio.modules.home.business.maintab.banner.CommonBannerStyleModel
import com.telrelio.modules.home.business.maintab.model.HomeArticleLiaoModel
import com.telrelio.modules.home.business.maintab.model.HomeColumnBean
import com.telrelio.modules.home.business.maintab.model.HomeHotMatchResponse
import com.telrelio.modules.home.business.maintab.model.HomeRecCircleListModel
import com.telrelio.modules.home.business.maintab.model.HomeRecGameListModel
import com.telrelio.modules.home.business.maintab.model.HomeRecStarListModel
import com.telrelio.modules.home.business.maintab.model.HomeRecUserListModel
import com.telrelio.modules.home.business.maintab.model.HomeTabsResponse
import com.telrelio.modules.home.business.maintab.vhs.ArticleLiaoPresenter
import com.telrelio.modules.home.business.maintab.vhs.HomeColumnListPresenter
import com.telrelio.modules.home.business.maintab.vhs.HomeHorizontalBlockPresenter
import com.telrelio.modules.home.business.maintab.vhs.HomeHotMatchPresenter
import com.telrelio.modules.home.business.maintab.vhs.PageRecBannerPresenter
import com.telrelio.modules.home.business.recommend.model.MatchRecommendModel
import com.telrelio.modules.home.business.recommend.vhs.CircleCard
import com.telrelio.modules.home.business.recommend.vhs.CircleGroup
import com.telrelio.modules.home.business.recommend.vhs.RecommendAuthorCard
import com.telrelio.modules.home.business.recommend.vhs.RecommendAuthorListener
import com.telrelio.modules.home.business.recommend.vhs.RecommendGameCard
import com.telrelio.modules.home.business.recommend.vhs.RecommendMatchCard
import com.telrelio.modules.home.business.recommend.vhs.RecommendMatchListener
import com.telrelio.modules.home.business.recommend.vhs.RecommendStarCard
import com.telrelio.modules.home.business.recommend.vhs.RecommendUserListCard
import common.Tuple4
import network.RequestManager
import request.home.HomeColumnConfigRequest
import request.home.HomeListRequest
import request.home.HotMatchInfoRequest
import request.home.RecommendBannerRequest
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/** 首页推荐 Tab 的业务逻辑与列表编排。 */
class PageRecPresenter(
    private val tabId: Int,
) : BannerView {

    /**
     * Null until bindBanner and again after onDestroy; callbacks return early when it is null.
     */
    private var view: RecTabRefreshable? = null
    /**
     * The full list on screen: a refresh replaces it, a load-more appends to it.
     */
    private val items = mutableListOf<Any>()
    /**
     * The last page that produced items; a refresh resets it to 1 only if that refresh produced
     * items.
     */
    private var pageNo = 1
    /**
     * Cleared by an empty page or a failed refresh, and reported through hasMore.
     */
    private var hasMoreData = true


    /**
     * Returns null when banners, the page list and columns are all empty, even if hot matches
     * exist. Otherwise the order is banner, columns, horizontal block, hot match, then feed
     * entries in server order.
     */
    private fun buildItems(
        bannerResult: List<CommonBannerStyleModel>?,
        response: HomeTabsResponse?,
        columnResult: List<HomeColumnBean>?,
        hotMatch: HomeHotMatchResponse?,
    ): List<Any>? {
        val banners = bannerResult ?: emptyList()
        val list = response?.list ?: emptyList()
        val columns = columnResult ?: emptyList()

        if (banners.isEmpty() && list.isEmpty() && columns.isEmpty()) return null

        val finalItems = mutableListOf<Any>()
        if (banners.isNotEmpty()) {
            // Only CommonAdsResp or CommonBannerAiModel data is kept; if none remains, no banner
            // row is added.
            val adsList = banners.mapNotNull { banner -> banner.data }
                .filter { it is CommonAdsResp || it is CommonBannerAiModel }
            if (adsList.isNotEmpty()) {
                finalItems.add(PageRecBannerPresenter().also { it.banners = adsList })
            }
        }
        if (columns.isNotEmpty()) {
            finalItems.add(HomeColumnListPresenter(columns))
        }
        // Added whenever there is content; onPageResult strips it from load-more pages so it shows
        // once, near the top.
        finalItems.add(HomeHorizontalBlockPresenter())
        //热门比赛模块
        if (hotMatch != null && !hotMatch.list.isNullOrEmpty()) {
            finalItems.add(HomeHotMatchPresenter(hotMatch))
        }
        // Null models and data types not listed below add nothing.
        list.forEach { model ->
            when (val data = model?.data) {
                is CommonArticleModel -> finalItems.add(CommonArticleVh(data, true))
                is HomeArticleLiaoModel -> finalItems.add(ArticleLiaoPresenter(data, true))
                is HomeRecCircleListModel -> {
                    val list1 = data.list
                    // return@forEach skips only this entry, not the rest of the page.
                    if (list1 == null || list1.isEmpty()) return@forEach
                    val groups = mutableListOf<CircleGroup>()
                    list1.forEachIndexed { index, item ->
                        // 每 4 个一组
                        val groupIndex = index / 4
                        // A new group is created exactly when index reaches groups.size * 4. For
                        // example, 10 circles give groups of 4, 4 and 2.
                        val group = groups.getOrNull(groupIndex) ?: CircleGroup().also {
                            groups.add(it)
                        }
                        group.items.add(item)
                    }
                    val card = CircleCard()
                    card.title = data.title
                    card.groups = groups
                    finalItems.add(card)
                }

                is HomeRecStarListModel -> RecommendStarCard.from(data)
                    ?.let { finalItems.add(it) }

                is HomeRecUserListModel -> {
                    val users = data.list
                    if (users == null || users.isEmpty()) return@forEach
                    val listCard = RecommendUserListCard(data).apply {
                        showHeader = true
                        showMore = true
                    }
                    finalItems.add(listCard)
                    val authorCards = mutableListOf<RecommendAuthorCard>()
                    // The card holds this same list, so the author cards added below are visible
                    // through it.
                    listCard.authorCards = authorCards
                    users.forEach { user ->
                        val authorCard = RecommendAuthorCard(user).apply {
                            listener = object : RecommendAuthorListener {
                                override fun onAuthorClick(card: RecommendAuthorCard?, pos: Int) {
                                }
                            }
                        }
                        authorCards.add(authorCard)
                    }
                }

                is HomeRecGameListModel -> {
                    val gameData = data
                    val matchList = gameData.model?.matchList
                    if (matchList == null || matchList.isEmpty()) return@forEach
                    val gameCard = RecommendGameCard(gameData)
                    finalItems.add(gameCard)
                    val matchCards = mutableListOf<RecommendMatchCard>()
                    // The card holds this same list, so the match cards added below appear in it.
                    gameCard.matchCards = matchCards
                    matchList.forEach { match ->
                        val matchCard = RecommendMatchCard(match)
                        matchCards.add(matchCard)
                        matchCard.listener = object : RecommendMatchListener {
                            override fun onMatchClick(m: MatchRecommendModel?, pos: Int) {
                            }
                        }
                    }
                }

                is ICommonAdsModel -> {
                    // A null result from fromModel adds nothing.
                    AdItem.fromModel(
                        data,
                        "scene_home_list",
                    )?.let(finalItems::add)
                }
            }
        }
        return finalItems
    }

    private fun onPageResult(
        requestedPageNo: Int,
        refresh: Boolean,
        result: Tuple4<List<CommonBannerStyleModel>?, HomeTabsResponse?, List<HomeColumnBean>?, HomeHotMatchResponse?>,
    ) {
        // With no view, nothing is updated, not even pageNo or hasMoreData.
        val currentView = view ?: return
        val newItems = buildItems(result.first, result.second, result.third, result.fourth).orEmpty()
        // On a refresh, banners or columns alone keep paging open even when the page list is
        // empty.
        hasMoreData = newItems.isNotEmpty()

        if (hasMoreData) {
            // Say pageNo is 3 and a load-more asks for 4. If page 4 is empty, pageNo stays 3, so a
            // later load-more asks for 4 again.
            pageNo = requestedPageNo
        }

        if (refresh) {
            items.clear()
            if (newItems.isEmpty()) {
                // The retry action calls refreshTab on whatever view is attached when it is
                // tapped.
                items.add(EmptyStates.actionState(true) { view?.refreshTab() })
            } else {
                items.addAll(newItems)
            }
            currentView.showRewardList(items)
            currentView.showEmptyState(true, hasMoreData)
        } else {
            // Only the appended items go to the view, not the whole list.
            val moreItems = newItems.filterNot { it is HomeHorizontalBlockPresenter }
            items.addAll(moreItems)
            currentView.showMoreRewards(moreItems)
            currentView.showLoadingState(true, hasMoreData)
        }
    }

    private fun onPageError(refresh: Boolean, throwable: Throwable) {
        // 出错时不会回调完成，需在此结束加载状态
        loading = false
        val currentView = view ?: return
        if (refresh) {
            // A failed refresh keeps any rows already shown. The empty-state row is shown but not
            // stored in items.
            if (items.isEmpty()) {
                currentView.showRewardList(
                    listOf(
                        EmptyStates.actionState(true) { view?.refreshTab() },
                    ),
                )
            }
            hasMoreData = false
            currentView.showEmptyState(false, false)
        } else {
            // A failed load-more leaves hasMoreData unchanged so paging can be retried.
            currentView.showLoadingState(false, hasMoreData)
        }
    }

    private fun onPageFinished() {
        // This runs on completion, after onPageResult, because the source emits exactly one item.
        loading = false
    }

    override fun hasMore() = hasMoreData

    /**
     * One flag covers both refresh and load-more. A refresh replaces a running load, whose
     * result is then dropped.
     */
    private var loading = false
    /**
     * Goes up by one for each load that is started. Say a load-more (seq 5) is running and a
     * refresh starts (seq 6): seq 5's callbacks no longer match and are ignored, and loading stays
     * true until seq 6 ends.
     */
    private var loadSeq = 0

    override fun load(bReFlush: Boolean) {
        // A load-more made while a load is running is ignored, not queued.
        if (loading && !bReFlush) return
        loading = true
        val seq = ++loadSeq
        //刷新轮播图和精彩比赛
        val bannerRequest: RecommendBannerRequest? = if (bReFlush) {
            RecommendBannerRequest()
        } else {
            null
        }
        //首页栏目
        val columnRequest: HomeColumnConfigRequest? = if (bReFlush) {
            HomeColumnConfigRequest()
        } else {
            null
        }
        //精彩比赛
        val hotMatchRequest: HotMatchInfoRequest? = if (bReFlush) {
            HotMatchInfoRequest()
        } else {
            null
        }
        // A refresh always asks for page 1; a load-more asks for the page after the last one that
        // produced items.
        val requestedPageNo = if (bReFlush) 1 else pageNo + 1
        val recommendRequest = HomeListRequest(
            tabId = tabId,
            pageNo = requestedPageNo,
        )

        //加载轮播图或者资讯列表
        Observable.just("").map {
            val bannerResult = bannerRequest?.let {
                RequestManager.getInstance()
                    .execute<List<CommonBannerStyleModel>>(it, CommonBannerStyleModel.responseType())
                    ?.takeIf { it.b() }
                    ?.get()
            }
            val columnResult = columnRequest?.let {
                RequestManager.getInstance()
                    .execute<List<HomeColumnBean>>(it, HomeColumnConfigRequest.getListType())
                    ?.takeIf { it.b() }
                    ?.get()
            }
            val response = RequestManager.getInstance().execute(recommendRequest, HomeTabsResponse::class.java)
                ?.takeIf { it.b() }
                ?.get()
            val hotMatch = hotMatchRequest?.let {
                RequestManager.getInstance().execute(it, HomeHotMatchResponse::class.java)
                    ?.takeIf { result -> result.b() }
                    ?.get()
            }
            // Tuple4 carries the nullable results, because RxJava 2 does not allow null emissions.
            Tuple4<List<CommonBannerStyleModel>?, HomeTabsResponse?, List<HomeColumnBean>?, HomeHotMatchResponse?>(bannerResult, response, columnResult, hotMatch)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    if (seq == loadSeq) {
                        onPageResult(
                            requestedPageNo = requestedPageNo,
                            refresh = bReFlush,
                            result = result,
                        )
                    }
                },
                { throwable ->
                    if (seq == loadSeq) onPageError(refresh = bReFlush, throwable = throwable)
                },
                {
                    if (seq == loadSeq) onPageFinished()
                },
            )


    }

    override fun onDestroy() {
        // After this, a load still running clears loading but returns before touching the list.
        view = null
        RequestManager.getInstance().cancel(this)
    }

    override fun bindBanner(view: RecTabRefreshable) {
        // Must be called before load for results to be shown.
        this.view = view
    }

}
