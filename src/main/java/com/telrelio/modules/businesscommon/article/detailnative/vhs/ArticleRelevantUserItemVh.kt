/*
 * Binds ArticleRelevantUserPresenter to an author row: avatar, nickname and subtitle, a follow
 * button that reports taps with the bound position, and a row tap that opens the user's home.
 */
package com.telrelio.modules.businesscommon.article.detailnative.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.navigation.HomeNavigator
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.home.view.FollowView
import com.telrelio.modules.mine.service.UserLoginManager
import imaging.loadAvatar

/**
 * 相关用户一行：头像、昵称、简介、关注按钮（自己或关注状态未知时不显示）
 */
internal class ArticleRelevantUserItemVh(context: Context, parent: ViewGroup) :
    BaseVh<ArticleRelevantUserPresenter>(context, parent, R.layout.common_article_n_item_author) {
    override fun onBind(data: ArticleRelevantUserPresenter?, position: Int) {
        val user = data?.itemData
        containerView?.findViewById<WebImageView>(R.id.authorAvatar)?.loadAvatar(user?.getAvatar()?.getMimgUrl())
        containerView?.findViewById<TextView>(R.id.authorName)?.text = user?.getNickName()
        containerView?.findViewById<TextView>(R.id.authorDesc)?.text = user?.genUserSubtitle()
        // Without a follow view the bind stops here, so the row click below is not set either.
        val followBt = containerView?.findViewById<FollowView>(R.id.followBt) ?: return
        val state = user?.getFollowState()
        // Only states 0 and 1 show the button, and never for the logged-in user; any other state,
        // or null, hides it.
        val canFollow = (state == 0 || state == 1) && !UserLoginManager.getInstance().isCurrentUser(user?.getId())
        followBt.visibility = if (canFollow) View.VISIBLE else View.GONE
        // State 1 is passed as true and state 0 as false.
        if (canFollow) followBt.setFollowState(state == 1)
        // Set even when the button is hidden; position is the one captured at this bind.
        followBt.setIntervalClickListener { data?.followAction?.requestFollow(position) }
        itemView.setIntervalClickListener { HomeNavigator.openHome(it.context, user?.getId()) }
    }
}
