/*
 * Builds and shows a fixed-width popup card for one chat participant from a ChatUserInfoResponse,
 * with avatar, badges, tags, follow counts and actions to block, follow, open their home page or
 * report them. All views are filled once in the constructor. Follow changes go through
 * UserFollowManager. The nested FollowStateCallback then writes the new state and follower count
 * back into the shared response and redraws the follow button and count text. Blocking is handed
 * to the caller through banInvoke, and the dialog closes afterwards.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.chat.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.flowlayout.FlowLayout
import com.telrelio.core.view.flowlayout.TagAdapter
import com.telrelio.core.view.flowlayout.TagFlowLayout
import com.telrelio.core.view.tag.VTagView
import com.telrelio.core.view.textview.setTextOrHide
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.model.CommonUserModel
import com.telrelio.modules.businesscommon.report.page.CommonReportActivity
import com.telrelio.modules.home.business.maintab.model.VTag
import com.telrelio.modules.match.business.matchcommon.detail.page.chat.mvp.model.ChatUserInfoResponse
import com.telrelio.modules.mine.service.PhoneCallback
import com.telrelio.modules.mine.service.UserFollowManager
import com.telrelio.modules.mine.service.UserLoginManager
import image.ImageLoader
import app.navigation.HomeNavigator

class ChatMessageUserInfoDialog(context: Context, val info: ChatUserInfoResponse, val blockedUsers: List<CommonUserModel>?, val banInvoke:(uid:String, ban:Boolean)->Unit): Dialog(context, R.style.CommonDialog) {
    init {
        // The width is the screen width minus 60dp on both sides together. For example, a 1080px
        // screen at 3x density gives 1080 - 180 = 900px. The height wraps the content.
        setContentView(LayoutInflater.from(context).inflate(R.layout.chat_message_user_info_dialog_layout, null), ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() - DpiUtil.dp2px(60f), ViewGroup.LayoutParams.WRAP_CONTENT))
        val userIcon = findViewById<WebImageView>(R.id.user_icon)
        ImageLoader.load(userIcon, info.avatar.url)
        findViewById<TextView>(R.id.name_tv).setText(info.nickName)
        findViewById<TextView>(R.id.prohibit_speak_tv).visibility = if (info.banned_post == 1) View.VISIBLE else View.GONE
        // The user counts as blocked if any entry in blockedUsers has the same id as info.uid. A
        // null or empty list means not blocked.
        var hasBan = false
        blockedUsers?.apply {
            forEach {
                if (it.id == info.uid) {
                    hasBan = true
                }
            }
        }
        if (hasBan) {
            findViewById<TextView>(R.id.ban_tv).setText("解除屏蔽")
        } else {
            findViewById<TextView>(R.id.ban_tv).setText("屏蔽TA")
        }
        // The block action is hidden for the logged-in user's own card.
        if (info.uid == UserLoginManager.instance.uid) {
            findViewById<TextView>(R.id.ban_tv).visibility = View.GONE
        }
        // If login is still needed, nothing is sent and the dialog stays open. Otherwise the
        // toggled state is passed, so true means block and false means unblock.
        findViewById<TextView>(R.id.ban_tv).setIntervalClickListener {
            if (!UserLoginManager.instance.needLogin()) {
                banInvoke.invoke(info.uid, !hasBan)
                dismiss()
            }
        }
        // The custom description appears only when role is 1. Otherwise it is always hidden.
        if (info.role == 1) {
            findViewById<TextView>(R.id.describe_tv).setTextOrHide(info.customDesc)
        } else {
            findViewById<TextView>(R.id.describe_tv).visibility = View.GONE
        }
        findViewById<TextView>(R.id.attention_tv).setText("关注:${info.followingNum}      粉丝:${info.followerNum}")
        findViewById<WebImageView>(R.id.user_icon_bottom).setImageURI(info.bottomIcon) //用户头像底部icon
        findViewById<WebImageView>(R.id.user_icon_RightIcon).setImageURI(info.rightIcon) //用户头像右边icon
        findViewById<WebImageView>(R.id.level_icon_img).setImageURI(info.levelIcon?.url) //用户等级icon
        info.firstTags?.apply {
            // An empty tag list leaves the flow layout with no adapter.
            if (this.isNotEmpty()) {
                findViewById<TagFlowLayout>(R.id.tags_lin).adapter = VTagFlowAdapter(context, this)
            }
        }
        updateFollowButton(info.follow_state)
        // The follow callback is registered only when the dialog sits on an AppCompatActivity,
        // which provides the lifecycle. With any other context, nothing in this class refreshes
        // the follow button or counts after a click.
        if (context is AppCompatActivity) {
            UserFollowManager.instanceLazy.bindToLifecycle(context, info.uid , FollowStateCallback(info, this))
        }
        if (UserLoginManager.instance.isCurrentUser(info.uid)) { //判断当前用户
            findViewById<TextView>(R.id.follow_btn).visibility = View.GONE
            findViewById<TextView>(R.id.userHomeBtn).background = ContextCompat.getDrawable(context, R.drawable.common_bg_white_redius5_s08_eeeeee)
        }
        findViewById<TextView>(R.id.follow_btn).setIntervalClickListener {
            // Only state 1 turns into 0. Any other state, including unexpected values, requests 1.
            // The button itself is not changed here; it is redrawn only through
            // FollowStateCallback.
            var newState = 1
            when(info.follow_state) { //0-- 不关注 1-- 关注
                1-> {
                    newState = 0
                }
            }
            UserFollowManager.instanceLazy.notifyFollowChanged(info.uid, newState)
        }
        findViewById<TextView>(R.id.userHomeBtn).setIntervalClickListener {
            HomeNavigator.openHome(context, info.uid)
        }
        findViewById<TextView>(R.id.report_tv).setIntervalClickListener {
            CommonReportActivity.startForChat(context, info.uid)
        }
        findViewById<TextView>(R.id.prohibit_speak_tv).setIntervalClickListener {
            CommonReportActivity.startForChat(context, info.uid, true)
        }
        findViewById<ImageView>(R.id.close_btn).setIntervalClickListener {
            dismiss()
        }
    }

    /**
     * Redraws the follow button's text, color and background for state 0 or 1. Any other value
     * leaves the button as it was.
     */
    private fun updateFollowButton(followState: Int) {
        when(followState) { //0-- 不关注 1-- 关注
            0 -> {
                findViewById<TextView>(R.id.follow_btn).setText("关注TA")
                findViewById<TextView>(R.id.follow_btn).setTextColor(ContextCompat.getColor(context, R.color.c_white))
                findViewById<TextView>(R.id.follow_btn).background = ContextCompat.getDrawable(context, R.drawable.common_bg_1678fc_radius_0_0_5_0)
            }
            1-> {
                findViewById<TextView>(R.id.follow_btn).setText("已关注")
                findViewById<TextView>(R.id.follow_btn).setTextColor(ContextCompat.getColor(context, R.color.c_666666))
                findViewById<TextView>(R.id.follow_btn).background = ContextCompat.getDrawable(context, R.drawable.common_bg_white_radius_0_0_5_0_s08eeeeee)
            }
        }
    }


    /**
     * Wraps each VTag in a VTagView. A null tag uses style 0 and null text.
     */
    class VTagFlowAdapter(private val context: Context, list: List<VTag>?) : TagAdapter<VTag>(list) {
        override fun getView(parent: FlowLayout?, position: Int, t: VTag?): View {
            val tagView = VTagView(context)
            tagView.setTagType(t?.style ?: 0)
            tagView.setText(t?.text)
            return tagView
        }
    }

    /**
     * Listens for follow changes and ignores events for other ids. It changes the shared response
     * object, so later follow clicks read the updated follow_state.
     */
    class FollowStateCallback(private val response: ChatUserInfoResponse, private val dialog: ChatMessageUserInfoDialog) : PhoneCallback {
        override fun onPhoneSelected(id: String, state: Int) {
            if (id == response.uid) {
                response.follow_state = state
                dialog.updateFollowButton(response.follow_state)
                // The follower count is stored as a string. Text that is not a number counts as 0.
                // For example, "12" with state 0 becomes "11", and unparsable text with state 1
                // becomes "1".
                val add = response.followerNum.toIntOrNull() ?: 0
                response.followerNum = if (state == 0) {
                    "${add - 1}"
                } else {
                    "${add + 1}"
                }
                dialog.findViewById<TextView>(R.id.attention_tv).setText("关注:${response.followingNum}      粉丝：${response.followerNum}")
            }
        }
    }
}
