/*
 * Binds one winner row from AwardUserPresenter: rank from the adapter position, avatar, a crown
 * for the first three rows, name, hit and bet counts, and then either the invite count or the
 * bonus or bet time. The winner's fields come from itemData, while invited, status and isLast come
 * from the presenter. Each branch sets visibility on every view it touches, so a recycled row does
 * not keep stale labels. The row's click routes through UrlRouter only when a jump URL exists.
 */
package com.telrelio.modules.home.business.maintab.fourteen.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.link.UrlRouter

import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.home.business.maintab.fourteen.model.FourteenIssueAwardUser

import image.ImageLoader

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AwardUserItemVh(val context: Context, parent: ViewGroup) : BaseVh<AwardUserPresenter>(
    context, parent,
    R.layout.award_user_item_layout
) {
    /**
     * Date and time go into two separate TextViews, so there are two formatters; both use the
     * device's default time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.CHINA)

    override fun onBind(data: AwardUserPresenter?, position: Int) {
        data?.itemData?.let {
            // Only the row the presenter flags as last hides its bottom divider.
            containerView?.findViewById<View>(R.id.awardUserBottomLine)?.visibility =
                if (data.isLast) View.GONE else View.VISIBLE
            // Rank follows the adapter position, so position 0 shows 1; any item placed before the
            // winners in the same list would shift these numbers too.
            containerView?.findViewById<TextView>(R.id.awardUserRankView)?.text =
                "${position + 1}"

            containerView?.findViewById<WebImageView>(R.id.awardUserAvatar)?.let { view ->
                ImageLoader.load(view, it.userBaseInfo?.avatar?.url)
            }
            // Positions 0, 1 and 2 get the first, second and third crown images. Any other
            // position hides the crown, which also clears a crown left on a recycled view.
            when (position) {
                0 -> {
                    containerView?.findViewById<ImageView>(R.id.awardUserCrown)?.visibility = View.VISIBLE
                    containerView?.findViewById<ImageView>(R.id.awardUserCrown)
                        ?.setImageResource(R.mipmap.user_crown_first)
                }
                1 -> {
                    containerView?.findViewById<ImageView>(R.id.awardUserCrown)?.visibility = View.VISIBLE
                    containerView?.findViewById<ImageView>(R.id.awardUserCrown)
                        ?.setImageResource(R.mipmap.user_crown_second)
                }
                2 -> {
                    containerView?.findViewById<ImageView>(R.id.awardUserCrown)?.visibility = View.VISIBLE
                    containerView?.findViewById<ImageView>(R.id.awardUserCrown)
                        ?.setImageResource(R.mipmap.user_crown_third)
                }
                else -> {
                    containerView?.findViewById<ImageView>(R.id.awardUserCrown)?.visibility = View.GONE
                }
            }

            containerView?.findViewById<TextView>(R.id.awardUserName)?.text =
                it.userBaseInfo?.nickName
            // A null or empty hitCount hides the label; hitCount "5" shows 命中5场.
            if (it.hitCount.isNullOrEmpty()) {
                containerView?.findViewById<TextView>(R.id.awardUserHitNumber)
                    ?.visibility = View.GONE
            } else {
                containerView?.findViewById<TextView>(R.id.awardUserHitNumber)
                    ?.visibility = View.VISIBLE
                containerView?.findViewById<TextView>(R.id.awardUserHitNumber)?.text =
                    "命中${it.hitCount}场"
            }
            // Same rule for betCount: "3" shows 3注, and null or empty hides the view.
            if (it.betCount.isNullOrEmpty()) {
                containerView?.findViewById<TextView>(R.id.awardUserInvestNumber)
                    ?.visibility = View.GONE
            } else {
                containerView?.findViewById<TextView>(R.id.awardUserInvestNumber)
                    ?.visibility = View.VISIBLE
                containerView?.findViewById<TextView>(R.id.awardUserInvestNumber)?.text =
                    "${it.betCount}注"
            }

            // invited is a nullable Boolean, so null is handled the same as false and shows the
            // invite count.
            if (data.invited == true) {
                //已邀请时隐藏邀请文案
                containerView?.findViewById<TextView>(R.id.awardUserInviteNumber)?.visibility = View.GONE
                // Status "2" shows bonusCash in place of the date and time; any other status, null
                // included, shows the bet time.
                if (data.status == "2"){
                    containerView?.findViewById<TextView>(R.id.awardUserGetMoneyView)?.visibility = View.VISIBLE
                    containerView?.findViewById<TextView>(R.id.awardUserGetMoneyDate)?.visibility = View.GONE
                    containerView?.findViewById<TextView>(R.id.awardUserGetMoneyTime)?.visibility = View.GONE
                    containerView?.findViewById<TextView>(R.id.awardUserGetMoneyView)?.text =
                        it.bonusCash
                }else{
                    containerView?.findViewById<TextView>(R.id.awardUserGetMoneyView)?.visibility = View.GONE
                    containerView?.findViewById<TextView>(R.id.awardUserGetMoneyDate)?.visibility = View.VISIBLE
                    containerView?.findViewById<TextView>(R.id.awardUserGetMoneyTime)?.visibility = View.VISIBLE
                    // betTime is taken as seconds and multiplied by 1000 for Date, e.g. 1700
                    // becomes 1,700,000 ms; a null betTime falls back to the current time.
                    val betTimestamp = it.betTime?.toLong()?.times(1000) ?: Calendar.getInstance().timeInMillis
                    val date = Date(betTimestamp)
                    containerView?.findViewById<TextView>(R.id.awardUserGetMoneyDate)?.text =
                        dateFormat.format(date)
                    containerView?.findViewById<TextView>(R.id.awardUserGetMoneyTime)?.text =
                        timeFormat.format(date)
                }

            } else {
                containerView?.findViewById<TextView>(R.id.awardUserInviteNumber)?.visibility = View.VISIBLE
                //未邀请时隐藏奖金文案
                containerView?.findViewById<TextView>(R.id.awardUserGetMoneyView)?.visibility = View.GONE
                containerView?.findViewById<TextView>(R.id.awardUserGetMoneyDate)?.visibility = View.GONE
                containerView?.findViewById<TextView>(R.id.awardUserGetMoneyTime)?.visibility = View.GONE
                // inviteFriends goes into the template unchanged, so 3 shows 邀请3人.
                containerView?.findViewById<TextView>(R.id.awardUserInviteNumber)?.text =
                    "邀请${it.inviteFriends}人"
            }
            // The listener reads predictJumpUrl from the bound item when the row is clicked.
            if (!it.predictJumpUrl.isNullOrEmpty()){
                itemView.setIntervalClickListener { _ ->
                    UrlRouter.route(context, it.predictJumpUrl)
                }
            } else {
                // Clearing the listener stops a recycled row from routing to the previous item's
                // URL.
                itemView.setOnClickListener(null)
            }
        }
    }
}
