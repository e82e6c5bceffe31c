/*
 * Binds the author row of the article detail from the presenter's user data: avatar, nickname,
 * subtitle, bottom icon and level. Taps on the avatar, name or level open that user's home page.
 * bindFollowBt then sets the follow button from the login check and the user's follow state, and
 * passes its clicks to the presenter's followAction with the bound position.
 */
package com.telrelio.modules.businesscommon.article.detailnative.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.home.view.FollowView
import com.telrelio.modules.home.view.LevelView
import com.telrelio.modules.mine.service.UserLoginManager
import imaging.loadAvatar
import app.navigation.HomeNavigator

/**
 * @description 文章详情-作者信息 VH。
 *
 * 展示作者头像、昵称、等级、简介以及关注按钮。
 * 关注按钮点击后交由 presenter 的关注动作处理。
 */
class ArticleAuthorItemVh(context: Context, parent: ViewGroup) :
    BaseVh<ArticleAuthorPresenter?>(context, parent, R.layout.common_article_n_item_author) {
    val context: Context = context

    /**
     * The follow button is shown only when the user is not the current login and the follow state
     * is a known value.
     */
    private fun bindFollowBt(data: ArticleAuthorPresenter?, position: Int) {
        val user = data?.itemData
        val isCurrentUser = UserLoginManager.getInstance().isCurrentUser(user?.getId())
        val showFollowView = !isCurrentUser
        var isCanBind = true
        val followState = user?.getFollowState()
        // State 0 shows not-followed and state 1 shows followed; any other value hides the button,
        // including null when there is no user. For example, the current user with state 1 still
        // gets GONE because showFollowView is false.
        when (followState) {
            0 -> containerView?.findViewById<FollowView>(R.id.followBt)!!.setFollowState(false)
            1 -> containerView?.findViewById<FollowView>(R.id.followBt)!!.setFollowState(true)
            else -> isCanBind = false
        }
        containerView?.findViewById<FollowView>(R.id.followBt)!!.setVisibility(if (showFollowView && isCanBind) View.VISIBLE else View.GONE)

        // 关注按钮点击
        val followBt = containerView?.findViewById<View>(R.id.followBt)!!
        // The listener is attached even when the button is hidden, and it captures the position
        // passed to this bind.
        followBt.setIntervalClickListener {
            if (data != null) {
                data.followAction.requestFollow(position)
            }
        }
    }

    override fun onBind(data: ArticleAuthorPresenter?, position: Int) {
        val user = data?.itemData

        // 跳转到个人主页
        val authorJumpClickListener: (View) -> Unit = { _ ->
            HomeNavigator.openHome(itemView.getContext(), user?.getId())
        }
        val authorAvatar = containerView?.findViewById<View>(R.id.authorAvatar)!!
        authorAvatar.setIntervalClickListener(authorJumpClickListener)
        val authorName = containerView?.findViewById<View>(R.id.authorName)!!
        authorName.setIntervalClickListener(authorJumpClickListener)
        val authorLevel = containerView?.findViewById<View>(R.id.authorLevel)!!
        authorLevel.setIntervalClickListener(authorJumpClickListener)

        //头像
        val authorAvatar1 = containerView?.findViewById<WebImageView>(R.id.authorAvatar)!!
        authorAvatar1.loadAvatar(user?.getAvatar()?.getMimgUrl())
        //昵称
        containerView?.findViewById<TextView>(R.id.authorName)!!.text = user?.getNickName()
        //简介
        containerView?.findViewById<TextView>(R.id.authorDesc)!!.text = user?.genUserSubtitle()
        //底部图标
        containerView?.findViewById<WebImageView>(R.id.authorBottomImage)!!
            .setImageURI(user?.getBottomIcon())
        //等级
        val level = user?.getLevel()
        // Both branches set visibility explicitly, so a reused view does not keep the visibility
        // of an earlier bind; a null level or user hides the view.
        if (level != null) {
            //等级
            containerView?.findViewById<LevelView>(R.id.authorLevel)!!.setVisibility(View.VISIBLE)
            containerView?.findViewById<LevelView>(R.id.authorLevel)!!.setLevel(level)
        } else {
            containerView?.findViewById<LevelView>(R.id.authorLevel)!!.setVisibility(View.GONE)
        }

        // 关注
        bindFollowBt(data, position)
    }
}
