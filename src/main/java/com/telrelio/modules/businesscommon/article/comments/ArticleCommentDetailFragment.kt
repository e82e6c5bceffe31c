/*
 * Shows one comment pinned above a paged list of its replies, inside a sliding root view that
 * controls opening and closing. The fragment builds an ArticleCommentPresenterImpl from the intent
 * arguments and attaches itself as that presenter's ArticleCommentView. The presenter pushes
 * replies back through showComments, appendComments and the two finish callbacks. The fragment
 * forwards reply-input requests, activity results and destruction to the presenter. Loading starts
 * with a refresh when the root view reports it is shown and continues on load-more, and dismissing
 * the root view finishes the host activity.
 */
package com.telrelio.modules.businesscommon.article.comments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.component.intentparam.BindIntentParam
import com.telrelio.core.device.StatusBarUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.groupadapter.ChildAdapter
import com.telrelio.core.view.rv.groupadapter.GroupAdapter
import com.telrelio.core.view.rv.setDefault
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.utils.NumberFormatUtils
import com.telrelio.modules.businesscommon.article.comments.model.ArticleCommentModel
import com.telrelio.modules.businesscommon.article.comments.view.ArticleCommentRenderItem
import com.telrelio.modules.businesscommon.article.comments.view.ArticleDetailCommentRootCallback
import com.telrelio.modules.businesscommon.article.comments.view.ArticleDetailCommentsAdapter
import com.telrelio.modules.businesscommon.article.comments.view.CommentActionCallback
import com.telrelio.modules.businesscommon.input.EmojiManager
import kotlinx.android.synthetic.main.common_article_comments_detail_activity.*
import app.util.StringHelper

class ArticleCommentDetailFragment : BaseFragment(),
    ArticleCommentView {

    companion object {
        internal const val ARG_ARTICLE_ID = "article_id"
        internal const val ARG_FIRST_COMMENT_ID = "first_comment_id"
        internal const val ARG_FIRST_COMMENT = "first_comment"
        internal const val ARG_OPEN_KEYBOARD = "open_keyboard"
    }

    /**
     * Bound by key to the extras that ArticleCommentDetailActivity.startActivity writes.
     */
    @BindIntentParam(key = ARG_ARTICLE_ID)
    private var articleId: String? = null

    @BindIntentParam(key = ARG_FIRST_COMMENT_ID)
    private var firstCommentId: String? = null

    @BindIntentParam(key = ARG_FIRST_COMMENT)
    private var firstComment: ArticleCommentModel? = null

    @BindIntentParam(key = ARG_OPEN_KEYBOARD)
    private var openKeyboard: Boolean? = null

    private var presenter: ArticleCommentPresenter? = null
    private var groupAdapter: GroupAdapter? = null
    private var childAdapter: ChildAdapter? = null
    private var commentsAdapter: ArticleDetailCommentsAdapter? = null
    private var popupWindow: PopupWindow? = null

    override val fragment get() = this

    override fun getLayoutId() = R.layout.common_article_comments_detail_activity

    /**
     * The presenter is built and attached first so that the root-view and list callbacks wired
     * below find it. bindFirstComment runs after initCommentList because it fills childAdapter,
     * which is only created there.
     */
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        val model = ArticleCommentPresenterImpl(
            articleId,
            firstCommentId,
            firstComment
        )
        presenter = model
        model.attachView(this)
        initTopBar(savedInstanceState)
        initCommentList(contentView)
        bindFirstComment()
        // The flag is cleared after use. The reply input is requested 200 ms later through
        // closeInput.
        if (openKeyboard == true) {
            openKeyboard = false
            contentView.postDelayed({ closeInput() }, 200)
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .fitsSystemWindows(true, R.color.c_white)
            .statusBarDarkFont(true, 0.2f)
            .keyboardEnable(true)
            .autoDarkModeEnable(true, 0.2f)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    /**
     * Asks the presenter to open the reply input with a null target. Both the input panel click
     * and the delayed request from initAfterCreate use it.
     */
    private fun closeInput() {
        presenter?.openReplyInput(null)
    }

    /**
     * Dismisses any popup still showing before building a new menu for the model. The new popup is
     * shown only when both it and the fragment's view exist, but it is stored either way so the
     * next call can dismiss it.
     */
    override fun showReplyTarget(model: ArticleCommentModel?) {
        popupWindow?.dismiss()
        val popwindow = ArticleCommentUtil.createPopMenu(activity, model)
        val parentView = view
        if (popwindow != null && parentView != null) {
            popwindow.show(parentView)
        }
        popupWindow = popwindow
    }

    /**
     * The local item goes first in the replies adapter, but that adapter sits after the
     * pinned-comment adapter in the group. Its list position is therefore looked up through
     * groupAdapter after 150 ms, and a negative index means no scroll.
     */
    override fun insertLocalComment(tempRenderItem: ArticleCommentRenderItem) {
        if (isUnSafeState) return
        commentsAdapter?.insert(0, tempRenderItem)
        commentList?.postDelayed({
            val targetPos = groupAdapter?.indexOfItem(commentsAdapter?.getItem(0)) ?: -1
            if (targetPos >= 0) {
                commentList?.startSmoothScroll(targetPos)
            }
        }, 150)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back closes the root view instead of finishing directly, and its onDismissed callback then
     * finishes the activity.
     */
    override fun onBackPressed() {
        rootView?.close()
    }

    /**
     * Nulling the presenter after onDestroy turns any later presenter?. calls from pending
     * callbacks into no-ops.
     */
    override fun onDestroyView() {
        presenter?.onDestroy()
        presenter = null
        super.onDestroyView()
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    /**
     * The pinned comment shows like and reply buttons but no reply preview. Reply and item taps
     * open an untargeted reply input, while the menu shows the popup for the comment's own data.
     */
    private fun bindFirstComment() {
        firstComment?.let {
            val renderItem = ArticleCommentRenderItem(it)
                .also { item ->
                    item.setContentText(EmojiManager.parseEmoji(it.comment))
                    item.setShowLikeButton(true)
                    item.setShowReplyButton(true)
                    item.setShowReplyPreview(false)
                    item.setFirstComment(true)
                    item.setActionCallback(object :
                        CommentActionCallback {
                        override fun onReplyClick(renderItem: ArticleCommentRenderItem?) {
                            presenter?.openReplyInput(null)
                        }

                        override fun onMenuClick(renderItem: ArticleCommentRenderItem?) {
                            showReplyTarget(renderItem?.itemData)
                        }

                        override fun onItemClick(renderItem: ArticleCommentRenderItem?, position: Int) {
                            presenter?.openReplyInput(null)
                        }
                    })
                }
            childAdapter?.setDataList(listOf(renderItem))

            // replyNum is parsed with 0 as the fallback. A missing or non-numeric value such as
            // "abc" shows the no-replies label, while 12 shows the formatted count with the
            // replies suffix.
            val totalCount = StringHelper.parseIntOr(it.replyNum, 0)
            commentCount.text =
                if (totalCount > 0) NumberFormatUtils.formatCount(totalCount) + "条回复" else "暂无回复"

        }
    }

    private fun initCommentList(contentView: View) {
        commentList.setDefault()
        commentList.layoutManager = LinearLayoutManager(contentView.context)

        // Child adapters are added in order, so the single pinned-comment row comes before the
        // reply rows in the shared RecyclerView.
        childAdapter = ChildAdapter().also {
            commentsAdapter = ArticleDetailCommentsAdapter()
            groupAdapter = GroupAdapter().also { holder ->
                holder.addChildAdapter(it)
                holder.addChildAdapter(commentsAdapter!!)
            }
        }

        commentList.adapter = groupAdapter

        refreshLayout.setOnLoadMoreListener {
            presenter?.loadComments(false)
        }
    }

    private fun initTopBar(savedInstanceState: Bundle?) {

        (topFrame.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = StatusBarUtils.getStatusBarHeight()
            topFrame.layoutParams = it
        }
        topClose.setIntervalClickListener {
            rootView?.close()
        }
        inputPanel.setIntervalClickListener {
            closeInput()
        }

        rootView.setRv(commentList)
        rootView.setCallback(object : ArticleDetailCommentRootCallback {
            override fun onShown() {
                presenter?.loadComments(true)
            }

            override fun onDismissed() {
                activity?.finish()
            }
        })
        // The root view is opened only on a fresh start. Opening it is what fires onShown and so
        // the first loadComments(true).
        if (savedInstanceState == null)
            rootView.open()
    }

    /**
     * Each presenter callback returns early when isUnSafeState is true, leaving views and adapters
     * untouched.
     */
    override fun showComments(list: List<*>?) {
        if (isUnSafeState) return
        commentsAdapter?.setDataList(list)
    }

    override fun appendComments(list: List<*>?) {
        if (isUnSafeState) return
        commentsAdapter?.appendList(list)
    }

    /**
     * Both finish calls pass a 200 ms delay together with success and the negation of noMore.
     */
    override fun onRefreshFinished(success: Boolean, noMore: Boolean) {
        if (isUnSafeState) return
        refreshLayout.finishRefresh(200, success, !noMore)
    }

    override fun onLoadMoreFinished(success: Boolean, noMore: Boolean) {
        if (isUnSafeState) return
        refreshLayout.finishLoadMore(200, success, !noMore)
    }
}
