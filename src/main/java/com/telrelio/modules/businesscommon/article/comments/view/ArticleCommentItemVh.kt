/*
 * Binds one article comment into a recycled list row: author info, expandable text, relative time,
 * a reply button, a nested list of inner replies, a like button with its count, and an optional
 * "liked by" entry that opens a user list. onBind sets every view and hands the author fields to
 * bindUserInfo and the like button to bindLikeFrame. A tap on the like button runs animLike, which
 * toggles the like through ArticleCommentLikeManager, writes the result back into the presenter,
 * rebinds the like frame and plays a Lottie animation. Two pieces of state outlive a single bind,
 * the pending highlight Runnable and the running like animator, so both are kept in fields and
 * cleared before being replaced.
 */
package com.telrelio.modules.businesscommon.article.comments.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.comment.LikeUserListRequest
import app.navigation.HomeNavigator
import app.net.ApiRequest
import app.util.StringHelper
import com.airbnb.lottie.LottieAnimationView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.render.CommonRenderAdapter
import com.telrelio.core.view.simplecallback.SimpleAnimatorLisenter
import com.telrelio.core.view.textview.ExpandTextView
import com.telrelio.core.view.textview.ExpandTextViewChangeListener
import com.telrelio.core.view.textview.TagTextView
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.article.action.ArticleCommentLikeManager
import com.telrelio.modules.businesscommon.article.comments.model.ArticleCommentModel
import com.telrelio.modules.businesscommon.article.detailnative.page.NativeArticleDetailActivity
import com.telrelio.modules.businesscommon.event.ItemEventTracker
import com.telrelio.modules.businesscommon.model.CommonUserModel
import com.telrelio.modules.businesscommon.userlist.CommonUserListActivity
import com.telrelio.modules.businesscommon.userlist.CommonUserListFactory
import com.telrelio.modules.businessbase.utils.NumberFormatUtils
import com.telrelio.modules.home.view.LevelView
import image.ImageLoader

/**
 * 资讯评论
 **/
class ArticleCommentItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<ArticleCommentPresenter>(context, parent, R.layout.common_article_comments_item) {

    /**
     * Holds the presenter from the most recent bind.
     */
    private var mData: ArticleCommentPresenter? = null
    // 内置的评论列表
    private val mInnerAdapter = CommonRenderAdapter()
    /**
     * The inner reply list gets its layout manager and adapter once, at construction. onBind only
     * swaps the adapter's data, so a recycled row keeps reusing the same adapter.
     */
    init {
        containerView?.findViewById<RecyclerView>(R.id.innerCommentList)?.layoutManager = LinearLayoutManager(context)
        containerView?.findViewById<RecyclerView>(R.id.innerCommentList)?.adapter = mInnerAdapter
    }

    /**
     * Kept so that a new tap can cancel an animation still running from an earlier tap on this
     * holder.
     */
    private var mLikeAnimator: ValueAnimator? = null

    /**
     * Each view is set in both branches (visible or gone, icon or null) because a recycled holder
     * would otherwise keep showing the previous comment's state.
     */
    override fun onBind(data: ArticleCommentPresenter?, position: Int) {

        mData == data
        mData = data

        val commentModel = data?.itemData

        // A tap on the row passes the presenter to its callback and records a "评论详情" event with
        // the article id, poi and comment id.
        itemView.setIntervalClickListener({
            data?.callback?.onItemClick(data)
            ItemEventTracker.trackArticleItemInfo("评论详情", data?.itemData?.articleId, data?.itemData?.poi, data?.itemData?.commentId)
        })

        // Returning true consumes the long press, so the row's click listener is not also fired.
        itemView.setOnLongClickListener {
            data?.callback?.onItemLongClick(data)
            return@setOnLongClickListener true
        }

        // 高亮
        if (mTwinkleAction != null) {
            // Drops a highlight timer posted for an earlier bind. Without this, that Runnable
            // would later clear the flag on the presenter it captured and hide twinkleView on a
            // row that now shows another comment.
            itemView.removeCallbacks(mTwinkleAction)
            mTwinkleAction = null
        }
        if (data?.isTwinkle == true) {
            containerView?.findViewById<View>(R.id.twinkleView)?.visibility = View.VISIBLE

            // After 2000 ms the presenter's highlight flag is cleared as well as the view, so
            // rebinding the same item later does not highlight it again.
            val runnable = Runnable {
                data?.setTwinkle(false)
                containerView?.findViewById<View>(R.id.twinkleView)?.visibility = View.GONE
            }
            mTwinkleAction = runnable
            itemView.postDelayed(runnable, 2000L)
        } else {
            containerView?.findViewById<View>(R.id.twinkleView)?.visibility = View.GONE
        }

        bindUserInfo(data, commentModel)

        // 展开或收缩
        containerView?.findViewById<ExpandTextView>(R.id.commentContent)?.setContent(data?.content, data?.isExpanded ?: false)
        // Only expansion is written back to the presenter, which keeps an expanded comment
        // expanded after it scrolls out and is rebound. setContent reads that flag.
        containerView?.findViewById<ExpandTextView>(R.id.commentContent)?.setMCallback(object : ExpandTextViewChangeListener {
            override fun onExpand() {
                data?.setExpanded(true)
            }
        })

        // 时间显示
        containerView?.findViewById<TextView>(R.id.commentTime)?.text = NumberFormatUtils.formatRelativeTime(commentModel?.createTime)


        // 回复按钮
        var showReplyNum = 0
        // The reply button appears only when the presenter allows replies and the comment has an
        // id.
        if (data?.hasReply == true && commentModel?.commentId != null) {
            containerView?.findViewById<TagTextView>(R.id.replyNum)?.visibility = View.VISIBLE
            val hasSize = commentModel?.innerList?.size ?: 0
            // 排除已显示的回复
            showReplyNum = Math.max(0, StringHelper.instance.parseIntOr(commentModel.replyNum, 0) - hasSize)
            if (showReplyNum > 0) {
                containerView?.findViewById<TagTextView>(R.id.replyNum)?.text = "${NumberFormatUtils.formatCount(showReplyNum)}回复"
            } else {
                containerView?.findViewById<TagTextView>(R.id.replyNum)?.text = "回复"
            }
        } else {
            containerView?.findViewById<TagTextView>(R.id.replyNum)?.visibility = View.GONE
        }
        // The listener is attached even when the button is hidden. showReplyNum is captured as
        // computed in this bind and passed to onReplyClick; the event is tracked only inside
        // NativeArticleDetailActivity.
        containerView?.findViewById<View>(R.id.replyNum)?.setIntervalClickListener({
            data?.callback?.onReplyClick(data, showReplyNum)
            if (itemView.context is NativeArticleDetailActivity) {
                ItemEventTracker.trackItemIndex("回复", data?.itemData?.articleId, data?.itemData?.poi)
            }
        })

        // inner 列表
        mInnerAdapter.setDataList(data?.innerItems)
        // Hidden when innerItems is null or empty.
        containerView?.findViewById<RecyclerView>(R.id.innerCommentList)?.visibility = if (data?.innerItems?.isNotEmpty() == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // 点赞按钮
        bindLikeFrame(data)

        // isMatch shows matchLine in place of nameStartLine.
        if (data?.isMatch == true) {
            containerView?.findViewById<View>(R.id.nameStartLine)?.visibility = View.GONE
            containerView?.findViewById<View>(R.id.matchLine)?.visibility = View.VISIBLE
        } else {
            containerView?.findViewById<View>(R.id.nameStartLine)?.visibility = View.VISIBLE
            containerView?.findViewById<View>(R.id.matchLine)?.visibility = View.GONE
        }

        // 显示点赞数量
        val likeNum = StringHelper.instance.parseIntOr(commentModel?.likeNum, 0)
        // The "liked by" frame needs both the presenter flag and a parsed like count above zero.
        if (data?.showLikeNum == true && likeNum > 0) {
            containerView?.findViewById<LinearLayout>(R.id.likeNumFrame)?.visibility = View.VISIBLE
            containerView?.findViewById<TextView>(R.id.likedNum)?.text = "${NumberFormatUtils.formatCount(likeNum)}人赞过"

            containerView?.findViewById<View>(R.id.likeNumFrame)?.setIntervalClickListener({
                // Opens the shared user-list screen. For each page number, the factory builds a
                // LikeUserListRequest from the article and comment ids of the model captured in
                // this bind.
                CommonUserListActivity.launch(it.context, object : CommonUserListFactory {
                    override fun genRequestModel(newPage: Int): ApiRequest {
                        return LikeUserListRequest(commentModel?.articleId, commentModel?.commentId, newPage)
                    }

                    override fun genEmptyStr(): String {
                        return "还没有赞过的人哦～"
                    }

                    override fun genTitle(): String {
                        return "赞过的人"
                    }
                })
            })
        } else {
            containerView?.findViewById<LinearLayout>(R.id.likeNumFrame)?.visibility = View.GONE
        }
    }

    /**
     * All three author views jump to the author's home by id. Only an avatar tap also records a
     * "评论头像" event, and only inside NativeArticleDetailActivity.
     */
    private fun bindUserInfo(data: ArticleCommentPresenter?, commentModel: ArticleCommentModel?) {
        val userModel = commentModel?.author

        // 只跳转个人页
        val personJump: (View) -> Unit = {
            HomeNavigator.openHome(itemView.context, userModel?.id)
        }
        containerView?.findViewById<View>(R.id.authorAvatar)?.setIntervalClickListener({
            HomeNavigator.openHome(itemView.context, userModel?.id)
            if (itemView.context is NativeArticleDetailActivity) {
                ItemEventTracker.trackItemIndex("评论头像", data?.itemData?.articleId, data?.itemData?.poi)
            }
        })
        containerView?.findViewById<View>(R.id.authorName)?.setIntervalClickListener({
            personJump.invoke(it)
        })
        containerView?.findViewById<View>(R.id.authorLevel)?.setIntervalClickListener({
            personJump.invoke(it)
        })

        ImageLoader.display(
            containerView?.findViewById<WebImageView>(R.id.authorAvatar)!!,
            userModel?.avatar?.mimgUrl,
        )
        containerView?.findViewById<TextView>(R.id.authorName)?.text = userModel?.nickName

        // If the role has no icon, the image is cleared rather than keeping the icon from a
        // previous row.
        CommonUserModel.roleIcon(userModel?.role)?.let {
            containerView?.findViewById<ImageView>(R.id.authorLogo)?.setImageResource(it)
        } ?: let {
            containerView?.findViewById<ImageView>(R.id.authorLogo)?.setImageDrawable(null)
        }

        // A null level hides the LevelView.
        userModel?.level?.let {
            containerView?.findViewById<LevelView>(R.id.authorLevel)?.visibility = View.VISIBLE
            containerView?.findViewById<LevelView>(R.id.authorLevel)?.setLevel(it)
        } ?: let {
            containerView?.findViewById<LevelView>(R.id.authorLevel)?.visibility = View.GONE
        }

        // isAuthor is an Int flag, and only the value 1 shows the tag.
        containerView?.findViewById<ImageView>(R.id.authorTag)?.visibility = if (commentModel?.isAuthor == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }

        containerView?.findViewById<ImageView>(R.id.ownerTag)?.visibility = if (data?.isOwner == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Called from onBind and again from animLike after a toggle, so it derives everything from the
     * presenter's current model.
     */
    private fun bindLikeFrame(data: ArticleCommentPresenter?) {
        val commentModel = data?.itemData
        // A missing or invalid comment hides the whole like action and attaches no listener.
        if (commentModel == null || commentModel.invalid()) {
            containerView?.findViewById<FrameLayout>(R.id.likeActionFrame)?.visibility = View.GONE
            return
        }

        containerView?.findViewById<FrameLayout>(R.id.likeActionFrame)?.visibility = View.VISIBLE

        containerView?.findViewById<ImageView>(R.id.likeView)?.setImageResource(if (commentModel.isLike) {
            R.mipmap.common_article_icon_like_selected
        } else {
            R.mipmap.common_article_icon_like
        })

        // The count is hidden when it is zero or cannot be parsed.
        val likeNum = StringHelper.instance.parseIntOr(commentModel.likeNum, 0)
        if (likeNum > 0) {
            containerView?.findViewById<TextView>(R.id.tvLikeNum)?.text = NumberFormatUtils.formatCount(likeNum)
            containerView?.findViewById<TextView>(R.id.tvLikeNum)?.visibility = View.VISIBLE
        } else {
            containerView?.findViewById<TextView>(R.id.tvLikeNum)?.visibility = View.GONE
        }

        // likeView and animView are looked up at tap time and handed to animLike.
        containerView?.findViewById<FrameLayout>(R.id.likeFrame)?.setIntervalClickListener({
            animLike(containerView?.findViewById(R.id.likeView),
                containerView?.findViewById(R.id.animView), data)
        })
    }

    /**
     * The highlight Runnable posted by the latest bind, kept so the next bind can remove it.
     */
    private var mTwinkleAction: Runnable? = null

    private fun animLike(
        actionLike: View?, likeAnim: LottieAnimationView?,
        data: ArticleCommentPresenter?
    ) {
        // Nothing happens unless both the static icon and the Lottie view exist.
        if (actionLike == null || likeAnim == null) {
            return
        }

        // ValueAnimator.cancel also delivers onAnimationEnd, which restores the static icon before
        // the new state is applied.
        mLikeAnimator?.cancel()

        val commentModel = data?.itemData

        val oldLike = commentModel?.isLike ?: false
        // parseInt may return null, which is treated as 0.
        val oldNum = StringHelper.instance.parseInt(commentModel?.likeNum) ?: 0
        // toggleLike returns the new liked flag and the new count. When it returns null, the tap
        // changes nothing and no event is tracked.
        val likePair = ArticleCommentLikeManager.getInstance().toggleLike(commentModel?.articleId, commentModel?.commentId, oldLike, oldNum) ?: return

        // The new state is written to the presenter first, so that bindLikeFrame redraws the icon
        // and count from it immediately.
        data?.updateLikeState(commentModel?.articleId, commentModel?.commentId, likePair.first, likePair.second)
        bindLikeFrame(data)

        // Unliking shows the static icon without any animation and tracks "0".
        if (!likePair.first) {
            actionLike.visibility = View.VISIBLE
            likeAnim.visibility = View.GONE
            if (itemView.context is NativeArticleDetailActivity) {
                ItemEventTracker.trackLikeItem(data?.itemData?.articleId, data?.itemData?.poi, "0")
            }
        } else {
            // INVISIBLE keeps the icon's layout space while the Lottie view plays over it.
            actionLike.visibility = View.INVISIBLE
            likeAnim.visibility = View.VISIBLE
            if (itemView.context is NativeArticleDetailActivity) {
                ItemEventTracker.trackLikeItem(data?.itemData?.articleId, data?.itemData?.poi, "1")
            }


            // A 500 ms animator drives the Lottie progress by hand. When it ends, the static icon
            // is shown again, already switched to the selected image by bindLikeFrame.
            val animator = ValueAnimator()
            animator.setFloatValues(0f, 1f)
            animator.setDuration(500)
            animator.addListener(object : SimpleAnimatorLisenter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    actionLike.visibility = View.GONE
                    likeAnim.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    actionLike.visibility = View.VISIBLE
                    likeAnim.visibility = View.GONE
                }
            })
            // The animated fraction runs from 0 to 1 and is copied directly into the Lottie
            // progress.
            animator.addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedFraction
                likeAnim.progress = value
            }

            animator.start()

            // Stored so that the next tap can cancel it.
            mLikeAnimator = animator
        }
    }

}
