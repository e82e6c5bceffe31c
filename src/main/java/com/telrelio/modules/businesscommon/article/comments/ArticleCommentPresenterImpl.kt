/*
 * Loads the comment list for one article id and first comment id page by page, and handles replies
 * to those comments. loadComments runs SecondFloorRequest on the IO scheduler, turns the response
 * into item presenters with CommentListBuilder, and hands them to the attached view on the main
 * thread. Item events reach commentCallback, which opens the reply input through
 * ArticleCommentUtil with request code 100. The input screen's result comes back through
 * onActivityResult to handleInputResult, which either keeps an unsent draft in pendingInput or
 * shows the reply locally and enqueues PublishCommentRequest. attachView must be called before
 * results can be shown, and onDestroy detaches the view so late results are dropped.
 */
package com.telrelio.modules.businesscommon.article.comments

import android.app.Activity
import android.content.Intent
import app.comment.CommentListBuilder
import app.comment.PublishCommentRequest
import app.comment.SecondFloorRequest
import app.util.DateUtils
import com.telrelio.modules.businesscommon.article.comments.model.ArticleCommentModel
import com.telrelio.modules.businesscommon.article.comments.model.ArticleCommentUserModel
import com.telrelio.modules.businesscommon.article.comments.model.ArticleCommentsListResp
import com.telrelio.modules.businesscommon.article.comments.view.ArticleCommentItemPresenter
import com.telrelio.modules.businesscommon.article.comments.view.CommentActionCallback
import com.telrelio.modules.businesscommon.input.CommonInputCacheModel
import com.telrelio.modules.mine.business.login.model.UserBaseInfoModel
import com.telrelio.modules.mine.service.UserLoginManager
import common.Tuple1
import network.RequestManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class ArticleCommentPresenterImpl(
    private val articleId: String?,
    private val firstCommentId: String?,
    val rootComment: ArticleCommentModel?
) : ArticleCommentPresenter {
    /**
     * Last page that loaded successfully; a load-more asks for pageNo + 1, and the counter moves
     * only when that request succeeds.
     */
    private var pageNo = 1
    /**
     * Set false once a page comes back empty or a refresh fails, and passed to the view with every
     * finished load.
     */
    private var hasMore = true
    private var placeholderVoid: Nothing? = null
    private var view: ArticleCommentView? = null
    /**
     * Unsent draft from the input screen, reused by openReplyInput when the user reopens a reply
     * to the same comment; cleared after a send or when no result arrives.
     */
    private var pendingInput: CommonInputCacheModel? = null

    /**
     * Events whose item has no data are ignored; onReply and onReplyAt both open the reply input
     * for the item's comment, and onSelect shows it as the reply target.
     */
    private val commentCallback: CommentActionCallback = object : CommentActionCallback {
        override fun onReply(item: ArticleCommentItemPresenter?) {
            val model = item?.itemData ?: return
            openReplyInput(model)
        }

        override fun onSelect(item: ArticleCommentItemPresenter?) {
            notifyCommentSelected(item)
        }

        override fun onReplyAt(item: ArticleCommentItemPresenter?, position: Int) {
            val model = item?.itemData ?: return
            openReplyInput(model)
        }
    }

    override fun loadComments(refresh: Boolean) {
        // Example: with pageNo = 3, a refresh requests page 1 and a load-more requests page 4.
        val targetPage = if (refresh) 1 else pageNo + 1
        val request =
            SecondFloorRequest(this.articleId, this.firstCommentId, targetPage)
        // The empty string only seeds the stream so the blocking request runs on the IO scheduler;
        // the list is wrapped in Tuple1 because RxJava 2 does not allow map to emit null.
        Observable.just("").map {
            val response = RequestManager.instance()
                .execute(request, ArticleCommentsListResp::class.java)
            // A missing or unsuccessful response is raised as an error so the page is not
            // advanced.
            val resp: ArticleCommentsListResp? =
                if (response != null && response.b()) response.get()
                else throw IllegalStateException("Comment list request was unsuccessful")
            val items: ArrayList<*>? = CommentListBuilder(commentCallback, placeholderVoid)
                .buildItems(resp)
            Tuple1(items)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // If the view was detached meanwhile, the result is dropped and pageNo stays where it
            // was.
            val view = this.view ?: return@subscribe
            var items = it.value
            if (items == null) {
                items = ArrayList<Any>()
            }
            pageNo = targetPage
            // A null list is treated as empty, and an empty page ends paging.
            hasMore = !items.isEmpty()
            if (refresh) {
                view.showComments(items)
                view.onRefreshFinished(true, hasMore)
            } else {
                view.appendComments(items)
                view.onLoadMoreFinished(true, hasMore)
            }
        }, {
            // On failure pageNo is unchanged, so retrying a load-more asks for the same page
            // again; a failed refresh also turns hasMore off.
            if (refresh) {
                hasMore = false
                view?.onRefreshFinished(false, false)
            } else {
                view?.onLoadMoreFinished(false, hasMore)
            }
        })
    }

    override fun openReplyInput(model: ArticleCommentModel?) {
        var input = pendingInput
        val userNickName = model?.author?.nickName
        // The draft is reused only when it targets the same comment id, so a draft for comment A
        // is dropped when replying to comment B; two null ids also count as a match.
        if (input == null || model?.commentId != input.secondCommentId) input =
            CommonInputCacheModel()
        input.articleId = articleId
        input.firstCommentId = firstCommentId
        input.secondCommentId = model?.commentId
        input.secondCommentModel = model
        // A blank or missing nickname leaves the hint null; otherwise the reply prefix is followed
        // by the nickname.
        input.hint = if (userNickName.isNullOrBlank()) null else "回复@$userNickName"
        //发起回复评论
        ArticleCommentUtil.launchCommentInput(view?.fragment, 100, input)
    }

    override fun attachView(view: ArticleCommentView) {
        this.view = view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 100 must match the one openReplyInput passes to launchCommentInput; any other code
        // or a cancelled input is ignored, which leaves pendingInput as it was.
        if (requestCode != 100 || resultCode != Activity.RESULT_OK) return
        //回调结果
        handleInputResult(data)
    }

    override fun onDestroy() {
        // After this, load results no longer reach the view: success returns early and error calls
        // are skipped.
        view = null
    }

    private fun notifyCommentSelected(item: ArticleCommentItemPresenter?) {
        view?.showReplyTarget(item?.itemData)
    }

    /**
     * A null result clears the draft; a result with toSend false is kept as the draft; one with
     * toSend true is shown at once as a highlighted local item, then published, and the draft is
     * cleared.
     */
    private fun handleInputResult(data: Intent?) {
        val result: CommonInputCacheModel? =
            data?.getSerializableExtra("result_comment") as? CommonInputCacheModel
        if (result == null) {
            pendingInput = null
            return
        }
        if (!result.toSend) {
            pendingInput = result
            return
        }
        val sendModel = ArticleCommentModel()
        val userLoginManager: UserLoginManager = UserLoginManager.getInstance()
        val baseInfo: UserBaseInfoModel? = userLoginManager.baseInfo
        val userModel: ArticleCommentUserModel = ArticleCommentUserModel()
        userModel.setAvatar(baseInfo?.avatar)
        userModel.setNickName(baseInfo?.nickName)
        userModel.setRole(baseInfo?.role)
        userModel.setLevel(baseInfo?.level)
        //当前用户是否为楼主
        val authorId = rootComment?.author?.id
        // 1 when the signed-in user is the author of rootComment, otherwise 0; with no root
        // comment the id checked is null.
        sendModel.isAuthor = if (UserLoginManager.getInstance().isCurrentUser(authorId)) 1 else 0
        sendModel.author = userModel
        sendModel.comment = result.tempContent
        sendModel.createTime = DateUtils.currentTimeSeconds()
        sendModel.relationModel = result.secondCommentModel
        val optimisticPresenter = ArticleCommentItemPresenter(
            sendModel
        )
        optimisticPresenter.isHighlight = true
        optimisticPresenter.setReferSpan(sendModel.genReferCommentSpan())
        // The local item is inserted before the publish request is enqueued, and
        // SendCommentCallback reports the outcome only by toast.
        view?.insertLocalComment(optimisticPresenter)
        val request = PublishCommentRequest(
            this.articleId,
            result.tempContent,
            this.firstCommentId,
            result.secondCommentId
        )
        request.setTag(this)
        RequestManager.instance().enqueue(request, SendCommentCallback())
        pendingInput = null
    }
}
