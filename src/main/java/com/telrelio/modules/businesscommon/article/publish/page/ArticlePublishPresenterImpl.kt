/*
 * Drives the article publish screen. loadData runs the circle list request and, when both ids are
 * present, the match info request on an IO thread. It then builds selectable circle items on the
 * main thread and passes them to the attached view. The presenter is also the items' selection
 * listener and tracks one chosen circle in selectedItem. publish combines that selection with the
 * picture list into an ArticlePublishRequest. attachView must come before results arrive, and
 * onDestroy disposes the pending work and detaches the view.
 */
package com.telrelio.modules.businesscommon.article.publish.page

import com.telrelio.modules.businesscommon.article.publish.model.CircleListItemModel
import com.telrelio.modules.businesscommon.article.publish.model.MatchBaseInfoResponse
import com.telrelio.modules.businesscommon.article.publish.util.publishmanager.ArticlePublishManager
import com.telrelio.modules.businesscommon.article.publish.util.publishmanager.ArticlePublishRequest
import com.telrelio.modules.businesscommon.article.publish.util.publishmanager.ArticleType
import com.telrelio.modules.businesscommon.article.publish.vhs.ArticleCircleItem
import com.telrelio.modules.businesscommon.article.publish.vhs.ArticleImageItem
import com.telrelio.modules.businesscommon.article.publish.vhs.ArticleItemSelectListener
import com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayResult
import com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayType
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import network.RequestManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import sport.CircleAllRequest
import sport.MatchBaseInfoRequest
import util.rx.DisposableUtil

/**
 * 文章发布
 */
class ArticlePublishPresenterImpl(
    val circleId: String?,
    val matchId: String?,
    val sportId: String?
) :
    ArticlePublishPresenter, ArticleItemSelectListener {

    /**
     * Null until attachView is called and again after onDestroy; results that arrive while it is
     * null are dropped.
     */
    private var articlePublishView: ArticlePublishView? = null

    /**
     * Holds only the latest loadData subscription, so a second call replaces it and onDestroy
     * disposes only that one.
     */
    private var disposable: Disposable? = null

    override fun loadData() {
        // A dummy emission lets both blocking requests run inside map on the IO scheduler.
        disposable = Observable.just("")
            .map { s: String? ->
                val circleListItemModel = RequestManager.getInstance()
                    .syncRequest<List<CircleListItemModel>>(
                        CircleAllRequest(),
                        CircleListItemModel.listType()
                    )

                var balls: List<CircleListItemModel>? = null
                // The list is cast and kept only when b() returns true; otherwise balls stays null
                // and no circle items are built.
                if (circleListItemModel.b()) {
                    balls = circleListItemModel.get() as List<CircleListItemModel>
                }

                var matchInfo: MatchBaseInfoResponse? = null
                // Match info is requested only when both ids are non-empty; for example, an empty
                // matchId skips the request and leaves matchInfo null.
                if (matchId?.isNotEmpty() == true && sportId?.isNotEmpty() == true) {
                    val matchInfoResponse = RequestManager.getInstance()
                        .syncRequest<MatchBaseInfoResponse>(
                            MatchBaseInfoRequest(matchId, sportId), MatchBaseInfoResponse::class.java
                        )
                    if (matchInfoResponse.b()) {
                        matchInfo = matchInfoResponse.get() as MatchBaseInfoResponse
                    }
                }
                // Either half of the pair may be null, so a failed circle request still lets the
                // match info reach the view.
                Pair<List<CircleListItemModel>?, MatchBaseInfoResponse?>(
                    balls,
                    matchInfo
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { pair: Pair<List<CircleListItemModel>?, MatchBaseInfoResponse?> ->
                    if (articlePublishView == null) return@subscribe
                    // Starts empty so that the view still receives a list when no circles were
                    // loaded.
                    val itemList: MutableList<ArticleCircleItem> = ArrayList()
                    if (pair.first != null) {
                        for (model: CircleListItemModel in pair.first!!) {
                            val circleItem = ArticleCircleItem(model, this)
                            // The constructor's circleId is preselected, and toggleSelection
                            // records that item as selectedItem. If several models share the id,
                            // the last one ends up selected.
                            if (circleId != null && circleId == model.circleId) {
                                circleItem.setSelected(true)
                                toggleSelection(circleItem)
                            }
                            itemList.add(circleItem)
                        }
                    }
                    // The items go to the view as a plain list, together with the match info,
                    // which may be null.
                    articlePublishView?.onDataLoaded(itemList, pair.second)
                },
                { error: Throwable? ->
                    articlePublishView?.onDataLoaded(null, null)
                }
            )
    }

    override fun publish(
        type: ArticleType,
        title: String,
        articlePredictType: String?,
        sportId: String,
        matchId: String?,
        articlePredictPlaytype: ArticlePredictPlayType?,
        articlePredictPlayResult: ArticlePredictPlayResult?,
        pictureList: List<ArticleImageItem>?
    ) {
        // Keeps only non-null, non-blank image URIs in picture order; a null pictureList gives an
        // empty list.
        val uriList = mutableListOf<String>().apply {
            pictureList?.forEach {
                it.getImageUri()?.takeIf { it.isNotBlank() }?.let(::add)
            }
        }

        //如果球圈有选择
        val circleIds = selectedItem?.getModel()?.circleId
            ?.takeIf { circle->
                circle.isNotBlank()
            }
            ?.let(::listOf)


        // 提交发布请求
        val request = ArticlePublishRequest(
            type,
            title,
            articlePredictType,
            sportId,
            matchId,
            articlePredictPlaytype,
            articlePredictPlayResult,
            circleIds,
            uriList  // 图片Uri
        )

        // circleIds is a one-element list, or null when nothing is selected or the id is blank.
        // The sportId and matchId parameters are used here, not the constructor properties.
        ArticlePublishManager.instance.publish(request)
    }

    /**
     * The single tracked selection; publish reads only this, not the items' own selected flags.
     */
    private var selectedItem: ArticleCircleItem? = null

    /**
     * Example: with A selected, toggling B deselects and refreshes A, then selects B; toggling B
     * again clears the selection.
     */
    override fun toggleSelection(item: ArticleCircleItem?) {
        if (item == null) {
            return
        }
        if (item == selectedItem) {
            // 已选中 → 取消选中
            item.setSelected(false)
            item.refreshSelf()
            selectedItem = null
        } else {
            // 取消上一个
            selectedItem?.let {
                // Clearing the previous item first leaves only one item shown as selected.
                it.setSelected(false)
                it.refreshSelf()
            }

            // 选中当前
            item.setSelected(true)
            item.refreshSelf()
            selectedItem = item
        }
    }

    /**
     * Disposing drops the pending main-thread callback, and nulling the view makes any later
     * result a no-op.
     */
    override fun onDestroy() {
        DisposableUtil.dispose(disposable)
        RequestManager.getInstance().cancelBySign(this)
        articlePublishView = null
    }

    /**
     * Must be called before loadData's result arrives, or the loaded items are dropped.
     */
    override fun attachView(view: ArticlePublishView) {
        articlePublishView = view
    }
}
