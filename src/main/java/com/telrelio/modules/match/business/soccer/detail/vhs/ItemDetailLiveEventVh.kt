/*
 * Binds one live-event row: an icon chosen from the event's typeId and goal_type, the event's
 * time_show and text, and background colours driven by the event's color string. genTypeIcon maps
 * the numeric type to a mipmap resource and returns null only when typeId is null, in which case
 * onBind clears the icon. The same color value tints the icon background and fills
 * contentPartView, and it shows the divider only when it equals exactly "#DEE8FF".
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class ItemDetailLiveEventVh(val context: Context, parent: ViewGroup) :
    BaseVh<ItemDetailLiveEventPresenter>(
        context,
        parent,
        R.layout.match_soccer_detail_live_event_item
    ) {

    /**
     * 事件类型ICON
     * @param typeId Int -事件类型ID
     * @param goalType String ：进球类型
     * @return Int
     */
    private fun genTypeIcon(typeId: Int?, goalType: String?): Int? {
        // A null typeId is the only path to null; every non-null id reaches some icon because the
        // when ends in else.
        val eventImgId = typeId ?: return null
        val iconTime = R.mipmap.match_detail_live_icon_time//时间类型
        val iconBall = R.mipmap.match_detail_live_icon_ball//进球
        val iconCornor = R.mipmap.match_detail_live_corner_icon //角球
        val iconInjury = R.mipmap.match_detail_live_icon_missed
        val iconPrompt = R.mipmap.match_detail_live_icon_prompt//提示
        val iconYellowCard = R.mipmap.match_detail_live_yellow_icon//黄牌
        val iconSecondYellow = R.mipmap.match_detail_live_icon_y2r//两黄变一红
        val iconRedCard = R.mipmap.match_detail_live_red_icon//红牌
        val iconChangeSub = R.mipmap.match_detail_live_icon_change//换人
        val iconScoreFailed =
            R.mipmap.score_outs_live_word_point_failed// 进球类型 2
        val iconGoldGoal = R.mipmap.scoore_gold_point_icon // 进球类型 4、5

        // Branches are checked top to bottom. Ids not listed, such as 10 or 100, fall to
        // iconPrompt, as do 24, 26 to 29, 31 to 35 and the listed 83 to 107.
        val iconId = when (eventImgId) {
            in 1..7 -> iconTime

            8 -> iconBall
            // Only id 9 looks at goalType: "4" or "5" gives iconGoldGoal, "2" gives
            // iconScoreFailed, and anything else, including null, gives iconBall. Id 8 gives
            // iconBall whatever goalType is.
            9 -> {
                when (goalType) {
                    "4", "5" -> iconGoldGoal
                    "2" -> iconScoreFailed
                    else -> iconBall
                }
            }

            18 -> iconYellowCard
            21 -> iconSecondYellow
            22 -> iconRedCard

            23 -> iconChangeSub

            24 -> iconPrompt

            26, 27, 28, 29 -> iconPrompt
            30 -> iconCornor

            in 31..35 -> iconPrompt

            40 -> iconInjury

            41, 50 -> iconTime
            83, 85, 86, 94, 107 -> iconPrompt
            else -> iconPrompt
        }
        return iconId
    }

    /**
     * Null data or null itemData makes eventData null. genTypeIcon then gets a null typeId, the
     * icon drawable is cleared, and time and title are set to null, which shows them empty.
     */
    override fun onBind(data: ItemDetailLiveEventPresenter?, position: Int) {
        val eventData = data?.itemData
        genTypeIcon(eventData?.typeId, eventData?.goal_type)?.let { itemIcon ->
            containerView.findViewById<ImageView>(R.id.ingEventIcon)
                .setImageResource(itemIcon)
            // A non-empty color must be a string Color.parseColor accepts, such as "#RRGGBB"; a
            // null or empty color gives a white icon background.
            if (!eventData?.color.isNullOrEmpty()) {
                containerView.findViewById<ImageView>(R.id.ingEventIcon)
                    .setBackgroundColor(Color.parseColor(eventData?.color))
            } else {
                containerView.findViewById<ImageView>(R.id.ingEventIcon)
                    .setBackgroundColor(Color.WHITE)
            }
        } ?: run {
            containerView.findViewById<ImageView>(R.id.ingEventIcon)
                .setImageDrawable(null)
        }
        containerView.findViewById<TextView>(R.id.ingEventTime).text = eventData?.time_show
        containerView.findViewById<TextView>(R.id.ingEventTitle).text = eventData?.text

        // The row background and divider repeat the null-or-empty check on color: no color gives a
        // transparent row and a hidden divider.
        if (eventData?.color.isNullOrEmpty()) {
            containerView.findViewById<ConstraintLayout>(R.id.contentPartView).setBackgroundColor(
                Color.TRANSPARENT
            )
            containerView.findViewById<View>(R.id.detailEventDividerView).isGone = true
        } else {
            containerView.findViewById<ConstraintLayout>(R.id.contentPartView).setBackgroundColor(
                Color.parseColor(eventData?.color)
            )
            // The comparison is exact and case-sensitive, so "#dee8ff" paints the same colour but
            // keeps the divider hidden.
            if (eventData?.color == "#DEE8FF") {
                containerView.findViewById<View>(R.id.detailEventDividerView).isVisible = true
            } else {
                containerView.findViewById<View>(R.id.detailEventDividerView).isGone = true
            }
        }

    }
}
