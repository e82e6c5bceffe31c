/*
 * Drives a native article detail screen by loading the article, a bottom update ad, the reward
 * configuration and the reward avatar list together, turning them into an ordered list of row
 * presenters, and passing that list to the attached ArticleDetailNativeView. Like and collect
 * toggles are optimistic: the flipped state is returned at once for the view to show, the fields
 * are committed only when the server call succeeds, the view is reverted on error, and loadStates
 * later overwrites both from the server. Comments are paged through FirstFloorRequest, with
 * commentPage and hasMoreComments tracking the last page that loaded. A reward payment first
 * creates an order, then pays it, then updates the avatar row. Blocking requests run inside RxJava
 * map steps on Schedulers.io(), and results are handled on the main thread, where the subscribers
 * check pageView for null so nothing reaches a view that onDestroy has cleared.
 */
package app.article.presenter

import android.os.Build
import android.text.Html
import android.text.Spanned
import app.article2.ArticleCollectNumRequest
import app.article2.ArticleFollowersStateRequest
import app.article2.ArticleLikeNumRequest
import app.article2.ArticleThumbRequest
import app.article2.CancelArticleThumbRequest
import app.article2.CancelCollectArticleRequest
import app.article2.CollectArticleRequest
import zalvilix.ArticleReduceNumRequest
import zalvilix.ArticleUsableNumRequest
import zalvilix.ArticleDetailRequest
import zalvilix.RewardConfigRequest
import zalvilix.RewardStaticRequest
import zalvilix.RewardConsumeRequest
import zalvilix.ConsumePayRequest
import zalvilix.RewardPriceInfo
import app.callback.HttpCallback
import app.comment.CommentListBuilder
import app.comment.FirstFloorRequest
import app.net.ApiRequest
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.resources.ColorUtils
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.ads.AdItem
import com.telrelio.modules.businesscommon.ads.AdActionListener
import com.telrelio.modules.businesscommon.ads.UpdateAdListener
import com.telrelio.modules.businesscommon.ads.ArticleBottomAdRequest as AdBottomRequest
import com.telrelio.modules.businesscommon.ads.CommonAdsManager
import com.telrelio.modules.businesscommon.ads.UpdateAdPresenter
import com.telrelio.modules.businesscommon.ads.UpdateAdResponse
import com.telrelio.modules.businesscommon.article.comments.ArticleCommentDetailActivity
import com.telrelio.modules.businesscommon.article.comments.model.ArticleCommentModel
import com.telrelio.modules.businesscommon.article.comments.model.ArticleCommentsListResp
import com.telrelio.modules.businesscommon.article.comments.view.ArticleCommentPresenter
import com.telrelio.modules.businesscommon.article.comments.view.ArticleInnerCommentMorePresenter
import com.telrelio.modules.businesscommon.article.comments.view.ArticleInnerCommentPresenter
import com.telrelio.modules.businesscommon.article.comments.view.CommentActionCallback
import com.telrelio.modules.businesscommon.article.comments.view.InnerCommentCallback
import com.telrelio.modules.businesscommon.article.detailnative.contentvhs.ArticleContentPresenter
import com.telrelio.modules.businesscommon.article.detailnative.contentvhs.ArticleImgPresenter
import com.telrelio.modules.businesscommon.article.detailnative.contentvhs.ArticleMatchPresenter
import com.telrelio.modules.businesscommon.article.detailnative.contentvhs.ArticleTextPresenter
import com.telrelio.modules.businesscommon.article.detailnative.contentvhs.ArticleVideoPresenter
import com.telrelio.modules.businesscommon.article.detailnative.contentvhs.SmallVipLockPresenter
import com.telrelio.modules.businesscommon.article.detailnative.contentvhs.VipLockPresenter
import com.telrelio.modules.businesscommon.article.detailnative.model.ArticleDetailResp
import com.telrelio.modules.businesscommon.article.detailnative.model.ArticleRewardConfigResponse
import com.telrelio.modules.businesscommon.article.detailnative.model.ArticleRewardListResponse
import com.telrelio.modules.businesscommon.article.detailnative.model.GenArticleRewardOrderResponse
import com.telrelio.modules.businesscommon.article.detailnative.model.PayOrderResponse
import com.telrelio.modules.businesscommon.article.detailnative.page.ArticleDetailNativePresenter
import com.telrelio.modules.businesscommon.article.detailnative.page.ArticleDetailNativeView
import com.telrelio.modules.businesscommon.article.detailnative.vhs.ArticleAuthorPresenter
import com.telrelio.modules.businesscommon.article.detailnative.vhs.ArticleCirclePresenter
import com.telrelio.modules.businesscommon.article.detailnative.vhs.ArticleBottomInfoPresenter
import com.telrelio.modules.businesscommon.article.detailnative.vhs.ArticleRelevantUserPresenter
import com.telrelio.modules.businesscommon.article.detailnative.vhs.ArticleRewardListener
import com.telrelio.modules.businesscommon.article.detailnative.vhs.ArticleRewardPresenter
import com.telrelio.modules.businesscommon.article.detailnative.vhs.ArticleRewardUserIconPresenter
import com.telrelio.modules.businesscommon.article.detailnative.vhs.ArticleTitlePresenter
import com.telrelio.modules.businesscommon.article.model.ArticleCommonStateResp
import com.telrelio.modules.businesscommon.article.model.ArticlePredictMatchModel
import com.telrelio.modules.businesscommon.event.AdClickTracker
import com.telrelio.modules.businesscommon.model.CommonImageModel
import com.telrelio.modules.businesscommon.model.CommonUserModel
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.network.response.BaseResponse
import com.telrelio.network.response.BusinessRequestException
import network.RequestManager
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.Flowable
import common.Tuple1
import common.Tuple5
import ui.title.TitlePresenter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.max

/**
 * 原生文章详情页的 Presenter：加载文章内容、点赞/收藏状态、打赏与评论。
 */
class ArticleDetailPresenter(
    private val articleId: String?,
    private val userId: String?,
    private val rewardListener: ArticleRewardListener?,
    private val smallUnlockClick: () -> Unit,
    private val bigUnlockClick: () -> Unit,
    private val followCallback: (Int) -> Unit,
) : ArticleDetailNativePresenter {

    /**
     * Set by attachView and nulled by onDestroy; asynchronous results read it at delivery time, so
     * a late response after onDestroy finds null and does nothing.
     */
    private var pageView: ArticleDetailNativeView? = null
    /**
     * Filled from the second element of buildItems' result after loadAllData; stays null until a
     * detail load has produced items, so getUser returns null before then.
     */
    private var authorHeader: ArticleAuthorPresenter? = null
    /**
     * Avatar row created in buildItems only when the article is not locked; reloadRewardList edits
     * its current item list in place after a successful payment.
     */
    private var rewardItem: ArticleRewardUserIconPresenter? = null
    /**
     * Last committed like state; applyStates overwrites it from the server, and a successful
     * toggle overwrites it with the new value; getPageState flips whatever is stored here.
     */
    private var liked = false
    private var likeCount = 0
    /**
     * Collect state, kept the same way as liked and likeCount but through getCommentState and the
     * collect responses.
     */
    private var collected = false
    private var collectCount = 0
    /**
     * Video row from the last successful detail load; null when the article is locked or has no
     * video, which turns the resume and pause forwarding into no-ops.
     */
    private var videoItem: ArticleVideoPresenter? = null
    /**
     * Last comment page that loaded successfully; refresh requests page 1 and load-more requests
     * this value plus one, so it only moves forward when a page arrives.
     */
    private var commentPage = 1
    /**
     * Set from whether the last loaded page was non-empty, and forced to false when a refresh
     * fails; passed to the view with each comment result.
     */
    private var hasMoreComments = true

    /**
     * Only stores the view; no request starts until loadDetail or another action is called.
     */
    override fun attachView(view: ArticleDetailNativeView) {
        this.pageView = view
    }

    /**
     * Reads the author model from the header row, so it depends on loadAllData having built the
     * items.
     */
    override fun getUser(): CommonUserModel? {
        return authorHeader?.getItemData()
    }

    override fun onPageResume() {
        videoItem?.notifyResumed()
    }

    override fun onPagePause() {
        videoItem?.notifyPaused()
    }

    /**
     * Toggles the like state and returns the flipped values right away, or null when
     * showLoginIfNeeded reports that login is required, in which case no request is sent.
     */
    override fun getPageState(): Pair<Boolean, Int>? {
        val user = UserLoginManager.getLazyInstance()
        if (user.showLoginIfNeeded()) {
            return null
        }
        // The pre-tap values are captured so the error callback can put the view back exactly as
        // it was.
        val currentLiked = liked
        val currentCount = likeCount
        val newLiked = !currentLiked
        // Example: liked=false and likeCount=5 gives (true, 6); liked=true and likeCount=0 gives
        // (false, 0), because max keeps the count from going negative.
        val newCount = if (newLiked) currentCount + 1 else max(0, currentCount - 1)
        val req: ApiRequest = if (newLiked) {
            // A null articleId is sent as an empty string rather than skipping the request.
            ArticleThumbRequest(articleId ?: "")
        } else {
            CancelArticleThumbRequest(articleId ?: "")
        }
        // Tagging with this presenter ties the request to the RequestManager.cancel(this) call in
        // onDestroy.
        req.setTag(this)
        RequestManager.getInstance().execute(req, object : HttpCallback<Any>() {
            override fun onSuccess(response: Any?) {
                // The fields change only after the server accepts, so until then the next toggle
                // still starts from the old committed values.
                setLiked(newLiked)
                setLikeCount(newCount)
            }

            override fun onError(error: Exception?, businessError: BusinessRequestException?) {
                // Reports the captured old values back to the view along with an extra true
                // argument, then shows a failure toast; the fields themselves were never changed.
                pageView?.onLikeStateChange(currentLiked, currentCount, true)
                ArenaToast.toast("点赞失败")
            }
        })
        // Returned before the request finishes, so the view can show the new state immediately.
        return Pair(newLiked, newCount)
    }

    /**
     * Same optimistic flow as getPageState, but for the collect state, using CollectArticleRequest
     * or CancelCollectArticleRequest depending on the flipped value.
     */
    override fun getCommentState(): Pair<Boolean, Int>? {
        val user = UserLoginManager.getLazyInstance()
        if (user.showLoginIfNeeded()) {
            return null
        }
        val currentCollected = collected
        val currentCount = collectCount
        val newCollected = !currentCollected
        // Example: collected=true and collectCount=3 gives (false, 2); from (false, 3) it gives
        // (true, 4).
        val newCount = if (newCollected) currentCount + 1 else max(0, currentCount - 1)
        val req: ApiRequest = if (newCollected) {
            CollectArticleRequest(articleId ?: "")
        } else {
            CancelCollectArticleRequest(articleId ?: "")
        }
        req.setTag(this)
        RequestManager.getInstance().execute(req, object : HttpCallback<Any>() {
            override fun onSuccess(response: Any?) {
                setCollected(newCollected)
                setCollectCount(newCount)
            }

            override fun onError(error: Exception?, businessError: BusinessRequestException?) {
                pageView?.onCollectStateChange(currentCollected, currentCount, true)
                ArenaToast.toast("收藏失败")
            }
        })
        return Pair(newCollected, newCount)
    }

    /**
     * Fetches commentPage + 1 and appends through onLoadMoreComments.
     */
    override fun loadMoreComments() {
        loadComments(false)
    }

    /**
     * Starts two independent streams, so the like and collect states may reach the view before or
     * after the article rows.
     */
    override fun loadDetail() {
        loadAllData()
        loadStates()
    }

    /**
     * Restarts paging at page 1 and reports through onRefreshComments.
     */
    override fun refreshComments() {
        loadComments(true)
    }

    /**
     * Sends ArticleUsableNumRequest on the io scheduler and passes the result to showPayResult on
     * the main thread.
     */
    override fun requestUnlock() {
        val request = ArticleUsableNumRequest(articleId)
        request.setTag(this)
        Observable.just("")
            .map {
                val response = RequestManager.getInstance().request(request, BaseResponse::class.java)
                Tuple1(response)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val headerView = pageView ?: return@subscribe
                val response = result.value
                // code and message stay null when c() is not a BusinessRequestException, so the
                // view gets (null, null) in that case, the same as when the stream itself fails.
                val requestError = response?.c() as? BusinessRequestException
                val code = requestError?.code
                val message = requestError?.msg
                headerView.showPayResult(code, message)
            }, { error ->
                val view = pageView ?: return@subscribe
                view.showPayResult(null, null)
            })
    }

    /**
     * Sends ArticleReduceNumRequest and reports the outcome through showCommentTotal.
     */
    override fun confirmPay() {
        val request = ArticleReduceNumRequest(articleId)
        request.setTag(this)
        Observable.just("")
            .map {
                val response = RequestManager.getInstance().request(request, BaseResponse::class.java)
                Tuple1(response)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val view = pageView ?: return@subscribe
                val response = result.value
                // A null response or null d() also counts as non-zero here, since null != 0;
                // example: d()?.a of null or 5 reports the code and message from c(), or nulls if
                // c() is not a BusinessRequestException, while 0 reports (0, "").
                if (response?.d()?.a != 0) {
                    val requestError = response?.c() as? BusinessRequestException
                    view.showCommentTotal(requestError?.code, requestError?.msg)
                    return@subscribe
                }
                view.showCommentTotal(0, "")
            }, { error ->
            })
    }

    /**
     * Re-reads like, collect and follow state from the server every time the bottom bar appears.
     */
    override fun onBottomBarShown() {
        loadStates()
    }

    /**
     * Step one of a reward: requests an order for the chosen price, and a non-empty tradeNo passes
     * control on to payReward.
     */
    override fun submitReward(priceInfo: RewardPriceInfo?) {
        Observable.just("")
            .map {
                val request = RewardConsumeRequest(articleId, priceInfo?.price, "1")
                val response = RequestManager.getInstance().request(request, GenArticleRewardOrderResponse::class.java)
                // get() is used only when b() returns true; any other response becomes null, which
                // ends the flow below with dismissLoading2.
                val result: GenArticleRewardOrderResponse? = if (response != null && response.b()) {
                    response.get()
                } else {
                    null
                }
                Tuple1(result)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val view = pageView ?: return@subscribe
                val data = result.value
                // On this path the loading indicator stays up, because payReward dismisses it once
                // the payment call returns.
                if (data != null && !data.tradeNo.isNullOrEmpty()) {
                    val tradeNo = data.tradeNo
                    payReward(tradeNo, priceInfo?.walletJumpUrl)
                    return@subscribe
                }
                view.dismissLoading2()
            }, { error ->
                val view = pageView ?: return@subscribe
                view.dismissLoading2()
            })
    }

    /**
     * Called after a successful payment to put the current user's avatar at the front of the
     * avatar row.
     */
    private fun reloadRewardList() {
        Observable.just("")
            .map {
                val request = RewardStaticRequest(articleId, 1, "1")
                val response = RequestManager.getInstance().request(request, ArticleRewardListResponse::class.java)
                val result: ArticleRewardListResponse? = if (response != null && response.b()) {
                    response.get()
                } else {
                    null
                }
                Tuple1(result)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result: Tuple1<ArticleRewardListResponse?> ->
                pageView ?: return@subscribe
                //获取当前的头像列表，为空则新建
                var existingList = rewardItem?.itemData
                // A null or empty list from the row is replaced by a new ArrayList, so the
                // insertion below always has a list to work on.
                if (existingList.isNullOrEmpty()) {
                    existingList = ArrayList()
                }
                //获取当前登录用户头像，有就去重后插到列表头部
                val list = existingList
                val myAvatarUrl = UserLoginManager.getLazyInstance().baseInfo?.avatar?.url
                // Removing an existing copy first keeps the user from appearing twice; example:
                // [a, me, b] becomes [a, b] and then [me, a, b] after the insertion, and [a, b]
                // becomes [me, a, b].
                if (!myAvatarUrl.isNullOrEmpty() && list.contains(myAvatarUrl)) {
                    list.remove(myAvatarUrl)
                }
                // Prepends whether or not the URL was found, and the updated list is handed back
                // to the row presenter.
                list.add(0, myAvatarUrl)
                rewardItem?.updateItems(list)
            }
    }

    /**
     * Cancels the requests tagged with this presenter before clearing the view; results from
     * untagged streams still arrive but stop at the pageView null check.
     */
    override fun onDestroy() {
        videoItem = null
        RequestManager.getInstance().cancel(this)
        pageView = null
    }

    /**
     * Used by both reply callbacks to hand the tapped comment model to the view.
     */
    private fun showCommentItem(item: ArticleCommentModel?) {
        pageView?.appendComment(item)
    }

    private fun setLiked(value: Boolean) {
        liked = value
    }

    private fun setLikeCount(value: Int) {
        likeCount = value
    }

    private fun setCollected(value: Boolean) {
        collected = value
    }

    private fun setCollectCount(value: Int) {
        collectCount = value
    }

    /**
     * Builds the page rows in display order: author, title, optional top banner ad, match groups,
     * then either a lock row or the full body. Returns null only when response is null; otherwise
     * the list always holds at least the author row. The third element is null whenever the
     * article is locked or has no video.
     */
    fun buildItems(
        response: ArticleDetailResp?,
        updateAd: UpdateAdResponse?,
        rewardConfig: ArticleRewardConfigResponse?,
        rewardList: ArticleRewardListResponse?,
    ): Triple<List<Any>, ArticleAuthorPresenter, ArticleVideoPresenter?>? {
        if (response == null) {
            return null
        }
        val result = ArrayList<Any>()
        val author = ArticleAuthorPresenter(response.author, followCallback)
        result.add(author)
        result.add(ArticleTitlePresenter(response))
        // The banner is added only when AdItem.create returns an item; its listener does nothing.
        response.posterHeadBanner?.let {
            val adItem = AdItem.create(it, "article_detail_top", "345:50")
            if (adItem != null) {
                adItem.setListener(EmptyAdListener())
                result.add(adItem)
            }
        }
        val payInfo = response.payInfo
        val lockStyle = payInfo?.lockStyle
        // Groups matchInfo by baseInfo.matchId in first-seen order; example: ids [A, B, A] give
        // [[A1, A2], [B]]. Models whose matchId is null share one group, since null equals null.
        val matchList: List<ArrayList<ArticlePredictMatchModel>> = buildList {
            val sourceList = response.matchInfo
            sourceList?.forEach { model ->
                when {
                    isEmpty() -> {
                        add(arrayListOf(model))
                    }

                    // Each model is compared only with the first entry of each existing group,
                    // which is enough because every group holds a single matchId.
                    any { list -> list.firstOrNull()?.baseInfo?.matchId == model.baseInfo?.matchId } -> {
                        forEach { list ->
                            if (list.firstOrNull()?.baseInfo?.matchId == model.baseInfo?.matchId) {
                                list.add(model)
                            }
                        }
                    }

                    else -> {
                        add(arrayListOf(model))
                    }
                }
            }
        }
        // One match row per group; the boolean tells the row whether the article is locked, using
        // the same test as the lock branch below.
        matchList.forEach { list ->
            result.add(ArticleMatchPresenter(response, list, payInfo != null && lockStyle != "0"))
        }
        // Any payInfo with a lockStyle other than "0" locks the page, including a null lockStyle.
        // In that case the method returns right after the lock row, so no video, content, reward,
        // circle, ad, relevant users or bottom info rows are built, and rewardItem is not
        // replaced.
        if (payInfo != null && lockStyle != "0") {
            // "2" selects the small lock row wired to smallUnlockClick; every other locking value
            // gets the large lock row wired to bigUnlockClick.
            if (lockStyle == "2") {
                result.add(SmallVipLockPresenter(payInfo, smallUnlockClick))
            } else {
                result.add(VipLockPresenter(payInfo, bigUnlockClick))
            }
            return Triple(result, author, null)
        }
        var videoPresenter: ArticleVideoPresenter? = null
        // Only the first video entry gets a row; any others are ignored.
        val videoModel = response.videoInfo?.getOrNull(0)
        if (videoModel != null) {
            videoPresenter = ArticleVideoPresenter(response, videoModel)
            result.add(videoPresenter)
        }
        val contentItems = parseContent(response)
        if (!contentItems.isNullOrEmpty()) {
            // Predict articles get a styled heading just above the content block; the heading's
            // indent reuses its top padding value.
            if (response.isPredictArticle()) {
                val titlePresenter = TitlePresenter("推荐理由")
                titlePresenter.paddingStart = DpiUtil.dp2px(16f)
                titlePresenter.paddingTop = DpiUtil.dp2px(15f)
                titlePresenter.indent = titlePresenter.paddingTop
                titlePresenter.textSize = 18f
                titlePresenter.textColor = ColorUtils.getColorInt(R.color.c_222222)
                titlePresenter.bold = true
                result.add(titlePresenter)
            }
            result.addAll(contentItems)
        }
        // The reward row appears only when the config has a non-empty list, and it receives the
        // constructor's rewardListener.
        if (rewardConfig != null) {
            val list = rewardConfig.list
            if (!list.isNullOrEmpty()) {
                val rewardPresenter = ArticleRewardPresenter(rewardConfig)
                rewardPresenter.listener = rewardListener
                result.add(rewardPresenter)
            }
        }
        // Avatar URLs keep the server order, null URLs included, and the row is created even when
        // the list is empty, so reloadRewardList always has a row to update.
        val avatars = ArrayList<String?>()
        rewardList?.let {
            val list = it.list
            if (list != null) {
                list.forEach { bean ->
                    avatars.add(bean.user?.avatar?.url)
                }
            }
        }
        rewardItem = ArticleRewardUserIconPresenter(articleId, avatars)
        result.add(rewardItem!!)
        // Only the first circle gets a row.
        val circle = response.circleList?.getOrNull(0)
        if (circle != null) {
            result.add(ArticleCirclePresenter(circle))
        }
        // Needs both the ads manager to allow this placement for the ad's id and an actual ad
        // response; the click listener reports the ad id when tapped.
        if (CommonAdsManager.getInstance().shouldShow("article_detail_bottom_update", updateAd?.id) && updateAd != null) {
            val updatePresenter = UpdateAdPresenter(updateAd)
            updatePresenter.listener = UpdateAdClickListener(updateAd)
            result.add(updatePresenter)
        }
        // The heading is added only when there is at least one related user, followed by one row
        // per user.
        val relevantUsers = response.relevantUser
        if (!relevantUsers.isNullOrEmpty()) {
            val titlePresenter = TitlePresenter.create("相关用户")
            titlePresenter.textSize = 18f
            result.add(titlePresenter)
            relevantUsers.forEach { user ->
                result.add(ArticleRelevantUserPresenter(user))
            }
        }
        result.add(ArticleBottomInfoPresenter(response))
        return Triple(result, author, videoPresenter)
    }

    /**
     * Step two of a reward: pays the order. The loading indicator is dismissed on every outcome,
     * including a stream error, but only while a view is attached.
     */
    private fun payReward(tradeNo: String?, walletJumpUrl: String?) {
        Observable.just("")
            .map {
                val request = ConsumePayRequest(tradeNo, userId, "")
                val response = RequestManager.getInstance().request(request, PayOrderResponse::class.java)
                Tuple1(response)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val view = pageView ?: return@subscribe
                view.dismissLoading2()
                val response = result.value
                // Success requires d()?.a to equal 0, so a null response or null d() falls through
                // to the error handling.
                val isSuccess = response?.d()?.a == 0
                if (isSuccess) {
                    ArenaToast.toast("打赏成功")
                    reloadRewardList()
                    return@subscribe
                }
                // Failures without a BusinessRequestException in c() end silently, with no toast.
                if (response == null || response.c() !is BusinessRequestException) {
                    return@subscribe
                }
                val error = response.c() as BusinessRequestException
                ArenaToast.toast(error.msg)

                val code = error.code

                // Only this balance error code opens the wallet prompt, using walletJumpUrl from
                // the chosen price; any other business error shows just the toast.
                if (code == BusinessRequestException.ERROR_CODE_V_COIN_LESS) {
                    view.showErrorMessage(walletJumpUrl)
                }
            }, { error ->
                val view = pageView ?: return@subscribe
                view.dismissLoading2()
            })
    }

    /**
     * Each of the four sources emits a single item on its own io thread, so combineLatest calls
     * the combiner once, after the slowest request finishes. An exception in any source fails the
     * whole stream and leads to the empty-list branch.
     */
    private fun loadAllData() {
        Observable.combineLatest(
            buildDetailRequest(),
            buildAdRequest(),
            buildRewardConfigRequest(),
            buildRewardListRequest()
        ) { detailResult, adResult, configResult, listResult ->
            Tuple5(detailResult.first, detailResult.second, adResult.value, configResult.value, listResult.value)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val view = pageView ?: return@subscribe
                // The business error message from the detail request, shown when no rows could be
                // built.
                val errMsg = result.second
                val sections = buildItems(
                    result.first,
                    result.third,
                    result.fourth,
                    result.fifth
                )
                authorHeader = sections?.second
                // buildItems adds the author row whenever the detail is non-null, so this is true
                // exactly when the detail request produced data; in that case the rows, the detail
                // and the video row are stored and shown.
                val success = !sections?.first.isNullOrEmpty()
                if (success) {
                    view.renderArticleList(sections!!.first)
                    view.renderDetail(authorHeader, result.first)
                    videoItem = sections.third
                    view.onLoginState(true, null)
                } else {
                    view.renderArticleList(null)
                    // A failed detail load clears the list and reports false with the server
                    // message, which may be null.
                    view.onLoginState(false, errMsg)
                }
            }, { error ->
                val view = pageView ?: return@subscribe
                view.renderArticleList(null)
                view.onLoginState(false, null)
            })
    }

    /**
     * errMsg is read from c() whatever b() returns, so a failed response can still carry a message
     * to show.
     */
    private fun buildDetailRequest(): Observable<Pair<ArticleDetailResp?, String?>> {
        return Observable.just("")
            .map {
                val request = ArticleDetailRequest(articleId)
                val response = RequestManager.getInstance().request(request, ArticleDetailResp::class.java)
                val errMsg = (response?.c() as? BusinessRequestException)?.msg
                val data: ArticleDetailResp? = if (response != null && response.b()) {
                    response.get()
                } else {
                    null
                }
                Pair(data, errMsg)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The result is null unless b() returns true, and a null config simply leaves out the reward
     * row.
     */
    private fun buildRewardConfigRequest(): Observable<Tuple1<ArticleRewardConfigResponse?>> {
        return Observable.just("")
            .map {
                val request = RewardConfigRequest(articleId, "1")
                val response = RequestManager.getInstance().request(request, ArticleRewardConfigResponse::class.java)
                val data: ArticleRewardConfigResponse? = if (response != null && response.b()) {
                    response.get()
                } else {
                    null
                }
                Tuple1(data)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Uses the same request arguments as reloadRewardList; the avatar URLs are read from this in
     * buildItems.
     */
    private fun buildRewardListRequest(): Observable<Tuple1<ArticleRewardListResponse?>> {
        return Observable.just("")
            .map {
                val request = RewardStaticRequest(articleId, 1, "1")
                val response = RequestManager.getInstance().request(request, ArticleRewardListResponse::class.java)
                val data: ArticleRewardListResponse? = if (response != null && response.b()) {
                    response.get()
                } else {
                    null
                }
                Tuple1(data)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * When isAboutAd() is true, no request is made and null is emitted, which leaves out the
     * update ad row.
     */
    private fun buildAdRequest(): Observable<Tuple1<UpdateAdResponse?>> {
        return Observable.just("")
            .map {
                var data: UpdateAdResponse? = null
                if (!AppConfigManager.getInstanceLazy().isAboutAd()) {
                    val request = AdBottomRequest(articleId)
                    val response = RequestManager.getInstance().request(request, UpdateAdResponse::class.java)
                    if (response != null && response.b()) {
                        data = response.get() as UpdateAdResponse
                    }
                }
                Tuple1(data)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Runs the collect, like and follow requests one after another on a single io thread, then
     * applies them together. A failure anywhere resets both like and collect to false and 0.
     */
    private fun loadStates() {
        val stateRequest = ArticleFollowersStateRequest(articleId ?: "")
        val collectRequest = ArticleCollectNumRequest(articleId ?: "")
        val likeRequest = ArticleLikeNumRequest(articleId ?: "")
        Flowable.just("")
            .map {
                val collectResponse = RequestManager.getInstance().request(collectRequest, ArticleCommonStateResp::class.java)
                val likeResponse = RequestManager.getInstance().request(likeRequest, ArticleCommonStateResp::class.java)
                val stateResponse = RequestManager.getInstance().request(stateRequest, ArticleCommonStateResp::class.java)
                // get() is called null-safely on each response, so a missing response reaches
                // applyStates as null.
                Triple(collectResponse?.get(), likeResponse?.get(), stateResponse?.get())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                applyStates(true, result?.first, result?.second, result?.third)
            }, { error ->
                applyStates(false, null, null, null)
            })
    }

    /**
     * A missing response counts as not selected with a count of 0. Both states are pushed to the
     * view on every call, so the view always matches the fields afterwards.
     */
    private fun applyStates(fresh: Boolean, collect: ArticleCommonStateResp?, like: ArticleCommonStateResp?, follow: ArticleCommonStateResp?) {
        setCollected(collect?.isSelectState == true)
        setCollectCount(collect?.num ?: 0)
        pageView?.onCollectStateChange(collected, collectCount)
        setLiked(like?.isSelectState == true)
        setLikeCount(like?.num ?: 0)
        pageView?.onLikeStateChange(liked, likeCount)
    }

    /**
     * Example: with commentPage=3, load-more asks for page 4 and refresh asks for page 1;
     * commentPage becomes that number only when the page arrives.
     */
    private fun loadComments(refresh: Boolean) {
        val page = if (refresh) 1 else commentPage + 1
        val request = FirstFloorRequest(articleId, page)
        Observable.just("")
            .map {
                val response = RequestManager.getInstance().request(request, ArticleCommentsListResp::class.java)
                val data: ArticleCommentsListResp? = if (response != null && response.b()) {
                    response.get()
                } else {
                    null
                }
                // The comment rows are built on the io thread, wired to the two callback objects
                // below.
                val list = CommentListBuilder(commentCallback, innerCommentCallback).buildItems(data)
                Tuple1(list)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val list = result.value?: emptyList<Any>()
                // Updated only here, so a failed load-more leaves commentPage unchanged and the
                // next attempt asks for the same page again.
                commentPage = page
                // An empty page, including a null list or a response where b() was false, marks
                // the end of the comments.
                hasMoreComments = list.isNotEmpty()
                if (refresh) {
                    pageView?.onRefreshComments(true, list, hasMoreComments)
                } else {
                    pageView?.onLoadMoreComments(true, list, hasMoreComments)
                }
            }, { error ->
                if (refresh) {
                    // A failed refresh clears the list and stops paging; a failed load-more passes
                    // null and keeps the previous hasMoreComments.
                    hasMoreComments = false
                    pageView?.onRefreshComments(false, emptyList(), hasMoreComments)
                } else {
                    pageView?.onLoadMoreComments(false, null, hasMoreComments)
                }
            })
    }

    /**
     * A tap on a top-level comment opens its detail screen without scrolling, a reply tap appends
     * through the view, and a tap on the reply count asks the detail screen to scroll to replies
     * only when depth is 0 or less.
     */
    private val commentCallback = object : CommentActionCallback {
        override fun onCommentClick(presenter: ArticleCommentPresenter?) {
            openCommentDetail(presenter?.itemData, false)
        }

        override fun onReplyClick(presenter: ArticleCommentPresenter?) {
            showCommentItem(presenter?.itemData)
        }

        override fun onReplyCountClick(presenter: ArticleCommentPresenter?, depth: Int) {
            openCommentDetail(presenter?.itemData, depth <= 0)
        }
    }

    /**
     * A reply tap on a nested comment appends the same way as a top-level reply, and the "more"
     * row opens the detail screen without scrolling.
     */
    private val innerCommentCallback = object : InnerCommentCallback {
        override fun onReplyClick(presenter: ArticleInnerCommentPresenter?) {
            showCommentItem(presenter?.itemData)
        }

        override fun onMoreClick(presenter: ArticleInnerCommentMorePresenter?) {
            openCommentDetail(presenter?.itemData, false)
        }
    }

    /**
     * Does nothing when the view, its host fragment or that fragment's activity is missing;
     * otherwise it passes the comment id, the model and the scroll flag to the detail activity.
     */
    private fun openCommentDetail(item: ArticleCommentModel?, scrollToReply: Boolean) {
        val activity = pageView?.getHostFragment()?.getActivity() ?: return
        ArticleCommentDetailActivity.startActivity(activity, articleId, item?.commentId, item, scrollToReply)
    }

    /**
     * Reads content as a JSON array of arrays of objects and flattens it in order; example: [[t1,
     * i1], [t2]] gives t1, i1, t2. Returns null when content is blank or holds no objects.
     * Otherwise it returns a single ArticleContentPresenter, even if no element turned into a row.
     */
    private fun parseContent(response: ArticleDetailResp): List<Any>? {
        var elements: ArrayList<JSONObject>? = null
        val content = response.content
        if (content != null && content.isNotBlank()) {
            elements = ArrayList()
            val source = JSONArray(content)
            for (rowIndex in 0 until source.length()) {
                val row = source.getJSONArray(rowIndex)
                for (itemIndex in 0 until row.length()) {
                    val item = row.getJSONObject(itemIndex)
                    elements.add(item)
                }
            }
        }
        if (elements.isNullOrEmpty()) {
            return null
        }
        val textEntities = ArrayList<Any>()
        val gson = GsonBuilder().create()
        for (element in elements) {
            // Elements missing either key are skipped. Only the "text" and "img" styles become
            // rows, and every other style is dropped.
            if (!element.has("style") || !element.has("data")) {
                continue
            }
            val style = element.getString("style")
            if (style == "text") {
                val entity = parseTextBlock(element)
                if (entity != null) {
                    textEntities.add(entity)
                }
                continue
            }
            if (style == "img") {
                val entity = parseImageBlock(gson, element)
                if (entity != null) {
                    textEntities.add(entity)
                }
            }
        }
        val result = ArrayList<Any>()
        result.add(ArticleContentPresenter(textEntities))
        return result
    }

    /**
     * Removes every "<b><br></b>" and turns newlines into <br>, then parses the HTML; example:
     * "a\nb" becomes "a<br>b", which renders as two lines. Text that ends up empty, or a
     * JSONException, gives null, so no row is added.
     */
    private fun parseTextBlock(element: JSONObject): ArticleTextPresenter? {
        try {
            val content = element.getString("data")
            var text = ""
            if (content.isNotEmpty()) {
                text = content.replace("<b><br></b>", "").replace("\n", "<br>")
            }
            if (text.isEmpty()) {
                return null
            }
            var spanned: Spanned
            // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24, so
            // older devices use the single-argument form.
            if (Build.VERSION.SDK_INT >= 24) {
                spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
            } else {
                spanned = Html.fromHtml(text)
            }
            return ArticleTextPresenter(spanned)
        } catch (ignored: JSONException) {
            return null
        }
    }

    /**
     * Deserialises the "data" object into CommonImageModel with Gson; if "data" is not a JSON
     * object, getJSONObject throws JSONException and null is returned, so no row is added.
     */
    private fun parseImageBlock(gson: Gson, element: JSONObject): ArticleImgPresenter? {
        try {
            val imageData = gson.fromJson(element.getJSONObject("data").toString(), CommonImageModel::class.java)
            return ArticleImgPresenter(imageData)
        } catch (ignored: JSONException) {
            return null
        }
    }

    /**
     * No-op listener attached to the top banner ad, so closing or clicking it has no extra effect
     * here.
     */
    class EmptyAdListener : AdActionListener {
        override fun onAdClose() {
        }

        override fun onAdClick(item: AdItem?) {
        }
    }

    /**
     * Records a click on the bottom update ad with a fixed placement label plus the ad's jumpUrl,
     * describe and id; closing the ad does nothing.
     */
    class UpdateAdClickListener(private val response: UpdateAdResponse) : UpdateAdListener {
        override fun onClick() {
            AdClickTracker.trackAdClick("海外专家文章底部广告位", response.jumpUrl, response.describe, response.id)
        }

        override fun onClose() {
        }
    }
}
