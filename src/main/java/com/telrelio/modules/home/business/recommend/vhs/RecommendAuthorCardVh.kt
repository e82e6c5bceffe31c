/*
 * Builds in code a fixed-width column with avatar, nickname, subtitle and follow button, then
 * binds a RecommendAuthorCard into it by child index. The subtitle prefers hitRateDesc and falls
 * back to genUserSubtitle. The follow button is hidden on the logged-in user's own card; otherwise
 * its text, color and click follow followState. A tap on the card notifies the listener and then
 * opens the author's home page.
 */
package com.telrelio.modules.home.business.recommend.vhs

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.navigation.HomeNavigator
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.mine.service.UserFollowManager
import com.telrelio.modules.mine.service.UserLoginManager
import image.ImageLoader

/**
 * 推荐关注的作者卡片：头像、昵称、命中率和关注按钮。
 */
class RecommendAuthorCardVh(context: Context, parent: ViewGroup) :
    BaseVh<RecommendAuthorCard>(LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val pad = DpiUtil.dp2px(10f)
        setPadding(pad, pad, pad, pad)
        /**
         * The fixed 110dp width keeps every card the same size in the horizontal list. The 10dp
         * left margin separates neighbouring cards.
         */
        layoutParams = ViewGroup.MarginLayoutParams(DpiUtil.dp2px(110f), ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            leftMargin = DpiUtil.dp2px(10f)
        }
        val avatarSize = DpiUtil.dp2px(48f)
        addView(WebImageView(context), LinearLayout.LayoutParams(avatarSize, avatarSize))
        addView(TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(Color.parseColor("#222222"))
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setPadding(0, DpiUtil.dp2px(6f), 0, 0)
        })
        addView(TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            setTextColor(Color.parseColor("#999999"))
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        })
        addView(TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            gravity = Gravity.CENTER
        }, LinearLayout.LayoutParams(DpiUtil.dp2px(64f), DpiUtil.dp2px(26f)).apply {
            topMargin = DpiUtil.dp2px(6f)
        })
    }) {

    override fun onBind(data: RecommendAuthorCard?, position: Int) {
        val root = itemView as LinearLayout
        val author = data?.itemData
        // Children are read back by the index they were added with: 0 avatar, 1 nickname, 2
        // subtitle, 3 follow button. Reordering the addView calls breaks these casts.
        ImageLoader.loadAvatar(root.getChildAt(0) as WebImageView, author?.avatar?.mimgUrl)
        (root.getChildAt(1) as TextView).text = author?.nickName
        (root.getChildAt(2) as TextView).text = author?.hitRateDesc ?: author?.genUserSubtitle()
        val follow = root.getChildAt(3) as TextView
        if (UserLoginManager.getInstance().isCurrentUser(author?.id)) {
            follow.visibility = View.GONE
        } else {
            follow.visibility = View.VISIBLE
            // Only followState 1 counts as followed. Null, 0 or any other value shows the blue
            // follow label.
            val followed = author?.followState == 1
            follow.text = if (followed) "已关注" else "+关注"
            follow.setTextColor(Color.parseColor(if (followed) "#999999" else "#1678FC"))
            follow.setIntervalClickListener {
                // The request sends 0 to unfollow when already followed, and 1 to follow. This
                // listener does not change the label, so the label updates only on a later bind.
                UserFollowManager.instance.followUser(author?.id, if (followed) 0 else 1)
            }
        }
        itemView.setIntervalClickListener {
            // The listener runs first. Navigation still happens when no listener is set.
            data?.listener?.onAuthorClick(data, position)
            HomeNavigator.openHome(it.context, author?.id)
        }
    }
}
