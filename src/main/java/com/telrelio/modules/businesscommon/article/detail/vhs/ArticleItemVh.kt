/*
 * Binds one article comment into its row: avatar, nickname, relative creation time, role logo and
 * comment text. Taps on the avatar or name go through jumpAuthor, which opens the author's home
 * page. A report icon appears only when the comment has a commentId, and tapping it starts the
 * report screen with that id. Every view is looked up again on each bind, and each listener is set
 * again then, so a recycled row always acts on its current comment.
 */
package com.telrelio.modules.businesscommon.article.detail.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.navigation.HomeNavigator
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.utils.NumberFormatUtils
import com.telrelio.modules.businesscommon.model.CommonUserModel
import com.telrelio.modules.businesscommon.report.page.CommonReportActivity
import com.telrelio.modules.mine.service.UserLoginManager
import image.ImageLoader

class ArticleItemVh(val context: Context, parent: ViewGroup) : BaseVh<ArticleItemPresenter>(context, parent, R.layout.common_article_detail_comments_item) {

    /**
     * Stops without navigating when the author is null, the id is null or empty, or the login
     * manager check below rejects the id.
     */
    private fun jumpAuthor(context: Context, author: CommonUserModel?) {
        if (author == null) return
        
        val userId = author.id
        if (userId.isNullOrEmpty()) return
        
        val manager = UserLoginManager.getInstance()
        // Navigation goes ahead only when isNotCurrentUser returns true for this id.
        if (!manager.isNotCurrentUser(userId)) return
        HomeNavigator.openHome(context, userId)
    }
    override fun onBind(data: ArticleItemPresenter?, position: Int) {
        val commentModel = data?.itemData
        val authorUser = commentModel?.author
        containerView?.findViewById<WebImageView>(R.id.articleAuthorAvatar)?.let {
            ImageLoader.display(it, authorUser?.avatar?.simgUrl)
        }
        containerView?.findViewById<TextView>(R.id.articleAuthorName)?.text = authorUser?.nickName

        containerView?.findViewById<TextView>(R.id.articleCreateTime)?.text = NumberFormatUtils.formatRelativeTime(commentModel?.createTime)

        // The lambda captures authorUser from this bind, so a tap after a rebind uses the new
        // author, because the listener is replaced each time.
        containerView?.findViewById<View>(R.id.articleAuthorAvatar)?.setIntervalClickListener {
            jumpAuthor(it.context, authorUser)
        }
        containerView?.findViewById<View>(R.id.articleAuthorName)?.setIntervalClickListener {
            jumpAuthor(it.context, authorUser)
        }

        // When the role has no logo resource, the drawable is cleared so that a recycled row does
        // not keep the previous author's logo.
        CommonUserModel.roleLogoResource(authorUser?.role)?.let {
            containerView?.findViewById<ImageView>(R.id.articleAuthorLogo)?.setImageResource(it)
        } ?: run {
            containerView?.findViewById<ImageView>(R.id.articleAuthorLogo)?.setImageDrawable(null)
        }
        containerView?.findViewById<TextView>(R.id.articleContent)?.text = commentModel?.comment


        // A null, empty or whitespace-only commentId hides the report icon; any other value shows
        // it.
        containerView?.findViewById<ImageView>(R.id.commentReport)?.visibility = if(commentModel?.commentId.isNullOrBlank()) View.GONE else View.VISIBLE
        containerView?.findViewById<View>(R.id.commentReport)?.setIntervalClickListener {
            // The id is read from the presenter when the tap happens, not when the row is bound.
            CommonReportActivity.startReportAdvertising(it.context, data?.itemData?.commentId)
        }
    }
}
