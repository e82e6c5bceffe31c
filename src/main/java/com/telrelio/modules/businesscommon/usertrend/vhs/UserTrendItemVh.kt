/*
 * Renders one user row built entirely in code: an avatar, a column with the nickname and subtitle,
 * and a follow button. buildRow fixes the order of the children, and onBind finds each view by
 * that index, so the two must change together. Binding loads the avatar, picks the subtitle and
 * styles the follow button from the follow state. A button tap goes to the item's listener. A row
 * tap goes to the listener and then opens the user's home page.
 */
package com.telrelio.modules.businesscommon.usertrend.vhs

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
import com.telrelio.modules.mine.service.UserLoginManager
import image.ImageLoader

/**
 * 用户列表的一行：头像、昵称、简介和关注按钮。点击行打开个人主页。
 */
class UserTrendItemVh(context: Context, parent: ViewGroup) :
    BaseVh<UserTrendItem>(buildRow(context)) {

    companion object {
        /**
         * Child order is fixed as 0 avatar, 1 text column (0 nickname, 1 subtitle) and 2 follow
         * button. onBind casts the children by these indexes.
         */
        private fun buildRow(context: Context): View {
            val pad = DpiUtil.dp2px(15f)
            return LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                // Every row is a fixed 70dp tall with 15dp side padding and no vertical padding.
                // The children are centred vertically within it.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpiUtil.dp2px(70f))
                setPadding(pad, 0, pad, 0)
                val avatarSize = DpiUtil.dp2px(44f)
                addView(WebImageView(context), LinearLayout.LayoutParams(avatarSize, avatarSize))
                val texts = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(TextView(context).apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                        setTextColor(Color.parseColor("#222222"))
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                    })
                    addView(TextView(context).apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        setTextColor(Color.parseColor("#999999"))
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                    })
                }
                // A width of 0 with weight 1 lets the text column take whatever width the avatar
                // and button leave. A long name is therefore cut with an ellipsis instead of
                // pushing the button out of the row.
                addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply {
                    leftMargin = DpiUtil.dp2px(10f)
                })
                // The button gets a fixed 64 by 28dp box, and its text and colour are set on each
                // bind.
                addView(TextView(context).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    gravity = Gravity.CENTER
                }, LinearLayout.LayoutParams(DpiUtil.dp2px(64f), DpiUtil.dp2px(28f)))
            }
        }
    }

    override fun onBind(data: UserTrendItem?, position: Int) {
        val row = itemView as LinearLayout
        val avatar = row.getChildAt(0) as WebImageView
        val texts = row.getChildAt(1) as LinearLayout
        val follow = row.getChildAt(2) as TextView
        val user = data?.itemData

        // Loads the medium avatar URL, which falls back to the plain url when mimg_url is missing.
        // A null user or avatar passes null.
        ImageLoader.loadAvatar(avatar, user?.avatar?.mimgUrl)
        (texts.getChildAt(0) as TextView).text = user?.nickName
        // Any non-null trend wins, even "", because ?: only tests for null. So a trend of "" gives
        // a hidden subtitle even when a description exists. Otherwise the custom or user
        // description is used, and the line is hidden when the result is null or empty.
        val subtitle = user?.trend ?: user?.genUserSubtitle()
        (texts.getChildAt(1) as TextView).apply {
            text = subtitle
            visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // The follow button is hidden on the signed-in user's own row.
        if (UserLoginManager.getInstance().isCurrentUser(user?.id)) {
            follow.visibility = View.GONE
        } else {
            follow.visibility = View.VISIBLE
            // Only a state of exactly 1 counts as followed. A null, 0 or any other value shows the
            // +关注 label.
            val followed = user?.followState == 1
            follow.text = if (followed) "已关注" else "+关注"
            follow.setTextColor(Color.parseColor(if (followed) "#999999" else "#1678FC"))
        }
        // Both listeners are set on every bind, even on the user's own row, so they capture this
        // bind's item and position. A null followClickListener makes the button tap do nothing.
        follow.setIntervalClickListener {
            data?.followClickListener?.onFollowClick(data, position)
        }
        itemView.setIntervalClickListener {
            data?.followClickListener?.onItemClick(data, position)
            // The home page opens whether or not a listener is set, after the listener is told. A
            // null user passes a null id.
            HomeNavigator.openHome(it.context, user?.id)
        }
    }
}
