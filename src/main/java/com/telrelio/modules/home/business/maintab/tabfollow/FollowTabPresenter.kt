/*
 * Runs the Follow tab feed. It checks login, picks a list request from the current filter key and
 * runs it on an IO thread, where video results also get each article's like-user list. The results
 * come back on the main thread, where they are turned into render items and given to the view. The
 * presenter's own fields keep the whole-list state: items, page, hasMore, the loading flag and
 * loadSeq. attachView should come before load so that prefs is set, and after onDestroy clears the
 * view, results are dropped.
 */
package com.telrelio.modules.home.business.maintab.tabfollow

import analytics.AnalyticsTracker
import android.view.View
import app.net.ApiRequest
import app.article2.ThumbPicListRequest
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.modules.businessbase.vhs.empty.CommonListEmptyItemModel
import com.telrelio.modules.businessbase.vhs.empty.EmptyDecorationHelper
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businesscommon.ads.AdItem
import com.telrelio.modules.businesscommon.ads.ICommonAdsModel
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel
import com.telrelio.modules.businesscommon.article.vhs.ArticleItemFactory
import com.telrelio.modules.businesscommon.article.vhs.CommonArticleVh
import com.telrelio.modules.discovery.business.model.UserExtraInfoResp
import com.telrelio.modules.home.business.maintab.model.HomeArticleLiaoModel
import com.telrelio.modules.home.business.maintab.model.HomeRecUserListModel
import com.telrelio.modules.home.business.maintab.model.HomeTabsResponse
import com.telrelio.modules.home.business.maintab.tabrec.vhs.ArticleItemData
import com.telrelio.modules.home.business.maintab.tabrec.vhs.OneImgItemData
import com.telrelio.modules.home.business.maintab.tabrec.vhs.ThreeImgItemData
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VLzcArticleModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.vhs.LzcArticlePresenter
import com.telrelio.modules.home.business.maintab.tabv.page.home.vhs.RecArticlePresenter
import com.telrelio.modules.home.business.recommend.vhs.RecommendAuthorCard
import com.telrelio.modules.home.business.recommend.vhs.RecommendAuthorListener
import com.telrelio.modules.home.business.recommend.vhs.RecommendUserListCard
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.mine.business.login.UserLoginActivity
import com.telrelio.modules.mine.service.UserLoginManager
import common.Tuple1
import request.home.FollowDvListRequest
import request.home.FollowNormalListRequest
import request.home.FollowPredictListRequest
import request.home.FollowVideoListRequest
import network.RequestManager
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * 首页-关注 Tab Presenter。
 *
 * 维护当前筛选、分页与加载状态。
 */
internal class FollowTabPresenter : FollowPagePresenter {
    /**
     * Nullable so that callbacks can return early once onDestroy has cleared it.
     */
    private var view: FollowPageView? = null
    /**
     * A null or unknown key falls to the else branch, which sends FollowVideoListRequest.
     * Like-user lists are fetched only when the key equals "follow_filter_video".
     */
    private var filterKey: String? = null
    /**
     * The last page that was accepted. A load-more asks for page + 1.
     */
    private var page: Int = 1
    private var hasMore: Boolean = true
    private var loading: Boolean = false
    /**
     * Each load bumps this and captures it. Callbacks act only if it is still current, so an older
     * request finishing late changes nothing.
     */
    private var loadSeq = 0
    /**
     * Holds everything currently shown. A refresh replaces it and a load-more appends to it.
     */
    private val items = mutableListOf<kotlin.Any>()
    private var disposable: Disposable? = null
    /**
     * Set in attachView. Until then buildRenderList reads no user extra info.
     */
    private var prefs: PreferencesUtil? = null

    override fun hasMore(): Boolean {
        return hasMore
    }

    override fun selectFilter(key: String?) {
        // Only stores the key and reports the click. Nothing is fetched until load is called
        // again.
        filterKey = key
        val map = HashMap<String, String>()
        // A key that matches none of these cases still reports the event, with an empty map.
        when (key) {
            "follow_filter_infomation" -> {
                map["tab_name"] = "资讯"
            }
            "follow_filter_overseas" -> {
                map["tab_name"] = "海外专家"
            }
            "follow_filter_dv" -> {
                map["tab_name"] = "大V号"
            }
        }
        AnalyticsTracker.report("vzhan_home_follow_page_click", map)
    }

    override fun load(refresh: Boolean) {
        // When logged out, this returns before the loading flag or loadSeq is touched, so no
        // request starts.
        if (showLoginEmpty(refresh)) {
            return
        }
        // This blocks overlapping load-mores; a refresh replaces a running load, whose result is
        // then dropped. The flag is cleared only in onLoadFinished.
        if (loading && !refresh) {
            return
        }
        loading = true
        // For example, refresh A gets seq 1, then refresh B gets seq 2. When A's result arrives,
        // loadSeq is 2, so A is ignored.
        val seq = ++loadSeq

        // For example, page = 3 makes a load-more ask for 4. A refresh asks for 1, but page itself
        // changes only in onLoadSuccess.
        val targetPage = if (refresh) 1 else page + 1
        val apiRequest = when (filterKey) {
            "follow_filter_infomation" -> FollowNormalListRequest(targetPage)
            "follow_filter_overseas" -> FollowPredictListRequest(targetPage)
            "follow_filter_dv" -> {
                FollowDvListRequest(targetPage)
            }
            else -> FollowVideoListRequest(targetPage)
        }
        // The map body runs on the IO scheduler and makes blocking execute calls. The subscriber
        // callbacks run on the main thread.
        disposable = Observable.just("")
            .map {
                return@map requestHomeList(apiRequest, this, it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On success the list is applied here, and the loading flag is cleared later in
                // onComplete.
                if (seq == loadSeq) onLoadSuccess(this, targetPage, refresh, it)
            }, {
                // In RxJava, onComplete does not follow onError, so the error path has to clear
                // the loading flag itself.
                if (seq == loadSeq) {
                    onLoadError(this, refresh, it)
                    onLoadFinished(this)
                }
            }, {
                if (seq == loadSeq) onLoadFinished(this)
            })
    }

    override fun attachView(view: FollowPageView) {
        this.view = view
        // Preferences are fetched here. buildRenderList needs them to read user extra info.
        prefs = MainSpManager.getInstanceLazy().prefs
    }

    override fun onDestroy() {
        view = null
        disposable?.dispose()
        // 取消网络请求
        RequestManager.getInstance().cancel(this)
    }

    // ==============================
    // 私有实现
    // ==============================

    /**
     * 显示未登录空页面。
     */
    private fun FollowTabPresenter.showLoginEmpty(refresh: Boolean): Boolean {
        // When logged out, the list is replaced by a single login prompt whose click opens the
        // login screen.
        if (!UserLoginManager.getLazyInstance().isLoggedIn) {
            items.clear()
            val loginModel = EmptyStates.loginEmpty(false, false, { _: View ->
                UserLoginActivity.launch()
            })
            items.add(loginModel)
            view?.showRewardList(items)
            // A refresh ends the refresh state, while a load-more ends the load-more state, each
            // reported with no more pages.
            if (refresh) {
                view?.showEmptyState(true, false)
            } else {
                view?.showLoadingState(true, false)
            }
            return true
        }
        return false
    }

    /**
     * 发起网络请求并组装结果。
     */
    private fun requestHomeList(
        apiRequest: ApiRequest,
        presenter: FollowTabPresenter,
        it: String
    ): Tuple1<HomeTabsResponse?> {
        // Unless a response exists and its b() returns true, homeResp stays null and an empty list
        // is rendered later.
        val response = RequestManager.getInstance().execute(apiRequest, HomeTabsResponse::class.java)
        var homeResp : HomeTabsResponse? = null
        if (response != null && response.b()) {
            homeResp = response.get()
        }
        // Runs on the IO thread, so the second request blocks only the background worker.
        if(presenter.filterKey == "follow_filter_video"){
            //视频数据，需要额外获取各文章的点赞用户列表
            val items = homeResp?.list
            var realList : ArrayList<CommonArticleModel>? = null
            var articleIds : ArrayList<String>? = null
            // Only CommonArticleModel entries with a non-blank articleId are collected. This keeps
            // realList and articleIds in matching order.
            if(!items.isNullOrEmpty()){
                realList = ArrayList<CommonArticleModel>()
                articleIds = ArrayList<String>()
                for (it in items) {
                    val data = it?.data
                    if(data !is CommonArticleModel){
                        //不是资讯数据，直接忽略
                        continue
                    }
                    val articleId = data.articleId
                    if(articleId.isNullOrBlank()){
                        //id不存在，忽略掉这条资讯
                        continue
                    }
                    realList.add(data)
                    articleIds.add(articleId)
                }
            }
            // articleIds is non-null whenever the response list had entries, even if none passed
            // the filters.
            if(articleIds!=null){
                //请求点赞用户列表
                val requestResult = RequestManager.getInstance().execute<Map<String, ArrayList<com.telrelio.modules.businesscommon.model.BaserUserModel>>>(
                    ThumbPicListRequest(articleIds),
                    ThumbPicListRequest.resultType)
                var urlMap : Map<String, ArrayList<com.telrelio.modules.businesscommon.model.BaserUserModel>>? = null
                if(requestResult !=null){
                    urlMap = requestResult.get()
                }
                // Every collected article gets userLikeList set from the map. An id with no entry
                // in the map sets it to null.
                if(!urlMap.isNullOrEmpty() && realList!=null){
                    for (item in realList) {
                        val articleId = item.articleId?:""
                        val userLike = urlMap.get(articleId)
                        item.userLikeList = userLike
                    }
                }
            }
        }
        // RxJava 2 does not allow null values in map, so the nullable response is wrapped before
        // it is emitted.
        return Tuple1(homeResp)
    }

    /**
     * 请求成功回调。
     */
    private fun onLoadSuccess(
        presenter: FollowTabPresenter,
        targetPage: Int,
        refresh: Boolean,
        data: Tuple1<HomeTabsResponse?>
    ) {
        // If the view is gone, this returns before page, hasMore and items are touched.
        if(presenter.view == null){
            return
        }
        // A null from buildRenderList, meaning no data or no view, becomes an empty list.
        val listItem = presenter.buildRenderList(data.value) ?: emptyList()
        // hasMore is computed from the page that has just arrived. The page only advances while it
        // is true, so otherwise the next load-more asks for the same target page again.
        presenter.hasMore = EmptyDecorationHelper.containsNoEmptyItem(listItem)
        if (presenter.hasMore) {
            presenter.page = targetPage
        }
        if (refresh) {
            presenter.items.clear()
            // If a refresh returns nothing, the list shows a single no-data state instead of being
            // blank.
            if (listItem.isNullOrEmpty()){
                presenter.items.add(EmptyStates.noDataState())
            }else{
                presenter.items.addAll(listItem)
            }
            presenter.view?.showRewardList(presenter.items)
            presenter.view?.showEmptyState(true, presenter.hasMore)
        } else {
            // A load-more appends to items and gives the view only the new page's entries.
            presenter.items.addAll(listItem)
            presenter.view?.showMoreRewards(listItem)
            presenter.view?.showLoadingState(true, presenter.hasMore)
        }
    }

    /**
     * 请求失败回调。
     */
    private fun onLoadError(presenter: FollowTabPresenter, refresh: Boolean, throwable: Throwable) {
        val currentView = presenter.view ?: return
        if (refresh) {
            // A failed refresh keeps any list already shown, and adds an error state only when the
            // list is empty.
            if (presenter.items.isEmpty()) {
                presenter.items.add(EmptyStates.errorState())
                currentView.showRewardList(presenter.items)
            }
            // hasMore is recomputed from the current items, using the same check as the success
            // path.
            presenter.hasMore = EmptyDecorationHelper.containsNoEmptyItem(presenter.items)
            currentView.showEmptyState(false, presenter.hasMore)
        } else {
            // A failed load-more leaves hasMore and page as they were, so a retry asks for the
            // same page.
            currentView.showLoadingState(false, presenter.hasMore)
        }
    }

    /**
     * 请求完成回调。
     */
    private fun onLoadFinished(presenter: FollowTabPresenter) {
        // This is the only place the flag is cleared, and it is reached only for the current
        // loadSeq.
        presenter.loading = false
    }

    /**
     * 构建渲染列表。
     */
    private fun FollowTabPresenter.buildRenderList(data: HomeTabsResponse?): MutableList<kotlin.Any>? {
        // Returns null once the view is detached, and the caller treats that as an empty list.
        if (view == null) return null
        val prefsLocal = prefs
        // Extra user info is read from a JSON preference and passed only to HomeArticleLiaoModel
        // items.
        val userExt = prefsLocal?.getObjectFromJson("key_user_extra_info", UserExtraInfoResp::class.java)
        val list = data?.list
        if (list.isNullOrEmpty()) {
            return null
        }
        val renderList = ArrayList<kotlin.Any>()
        for (an in list) {
            val model = an?.data
            // Entries whose data matches none of these types, or is null, are left out of the
            // render list.
            when (model) {
                is VLzcArticleModel -> {
                    renderList.add(LzcArticlePresenter(model, tag = "首页-关注"))
                }
                is CommonArticleModel -> {
                    val key = filterKey
                    // Overseas articles use CommonArticleVh, and video uses the video factory with
                    // the view's scene. The information, dv and null-key cases go to
                    // buildArticleItem.
                    val renderItem = when (key) {
                        "follow_filter_overseas" -> CommonArticleVh(model,true, trackFrom = "首页-关注")
                        "follow_filter_video" -> ArticleItemFactory.createVideoItem(model, view?.getVideoScene())
                        else -> buildArticleItem(model)
                    }
                    if (renderItem != null) {
                        renderList.add(renderItem)
                    }
                }
                is HomeArticleLiaoModel -> {
                    renderList.add(RecArticlePresenter(model, extraInfo = userExt, tag = "首页-关注"))
                }
                is HomeRecUserListModel -> {
                    val lists = model.list
                    // A recommended-user group is shown only if it has users. Each user becomes an
                    // author card held in userCard.cards.
                    if (lists != null && lists.size > 0) {
                        val userCard = RecommendUserListCard(model)
                        userCard.setShowHeader(true)
                        userCard.setShowFooter(true)
                        renderList.add(userCard)
                        val cards = ArrayList<RecommendAuthorCard>()
                        userCard.cards = cards
                        for (i in lists) {
                            val card = RecommendAuthorCard(i)
                            // An empty listener, so tapping an author card does nothing here.
                            card.setAuthorListener(object : RecommendAuthorListener {
                                override fun onItemClick(card: RecommendAuthorCard?, position: Int) {
                                }
                            })
                            cards.add(card)
                        }
                    }
                }
                is CommonListEmptyItemModel -> {
                    // An empty-list marker from the server becomes an icon state sized by 50dp and
                    // 30dp, converted to pixels.
                    renderList.add(EmptyStates.iconPairActionState(DpiUtil.dp2px(50f), DpiUtil.dp2px(30f)))
                }
                is ICommonAdsModel ->{
                    // An ad is dropped when AdItem.create returns null for it.
                    val item = AdItem.create(model,"scene_home_list")
                    if(item!=null){
                        renderList.add(item)
                    }
                }
            }
        }
        return renderList
    }

    /**
     * 根据文章模型构建普通/单图/三图渲染项。
     */
    private fun buildArticleItem(model: CommonArticleModel): kotlin.Any? {
        // 按图片数量决定呈现样式；
        // - 三张及以上 → ThreeImgItemData；
        // - 仅一张 → OneImgItemData；
        // - 其余或无图 → 回退为普通文章 ArticleItemData。
        val images = model.images
        // The three-image check comes first, so any list of three or more images always gets
        // ThreeImgItemData.
        return when {
            images != null && images.size >= 3 -> ThreeImgItemData(model)
            images != null && images.size == 1 -> OneImgItemData(model)
            else -> {
                ArticleItemData(model)
            }
        }
    }
}
