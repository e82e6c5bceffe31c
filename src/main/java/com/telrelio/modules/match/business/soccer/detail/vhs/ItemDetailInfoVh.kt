/*
 * Fills one row of a match detail list with per-side statistics from the presenter's staticStats
 * map, where each string key holds a Pair whose first value belongs to the host side and second to
 * the guest side. onBind first toggles the share button, then writes team names and the
 * isHostEasyGoal/isGuestEasyGoal markers, then the text for each stat, and finally feeds the same
 * numbers to the circle and line ratio views. Every value goes through getTypeParamsValue, so a
 * missing map or key becomes "-" in text and null for most ratios. Keys "11" and "12" are also
 * summed into a combined figure.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.view.MatchRatioCircleView
import com.telrelio.modules.match.business.soccer.detail.view.ScoreRatioLineView

/**
 * Holds no state of its own; each onBind sets every view it touches in both its shown and hidden
 * branches, so nothing from an earlier bind carries over into those views.
 */
class ItemDetailInfoVh(val context: Context, parent: ViewGroup) :
    BaseVh<ItemDetailInfoPresenter>(context, parent, R.layout.match_soccer_detail_live_info) {
    /**
     * Text for the sum of keys "12" and "11" on one side. If both are present it returns the sum:
     * host pairs "12" to (4,2) and "11" to (3,5) give "7". If only one is present it returns that
     * value alone, and if neither is present it returns "-".
     */
    private fun getShootTotal(
        isHost: Boolean,
        params: HashMap<String, Pair<Int, Int>>?,
    ): String {
        val onTarget = getTypeParamsValue(isHost, "12", params)
        val offTarget = getTypeParamsValue(isHost, "11", params)
        return if (onTarget != null && offTarget != null) {
            "${onTarget + offTarget}"
        } else {
            onTarget?.toString() ?: offTarget?.toString() ?: "-"
        }
    }

    /**
     * Numeric form of the same sum, used for a ratio line. A missing key counts as 0, so with no
     * stats both sides are 0 rather than null, and unlike getShootTotal it never yields a
     * placeholder.
     */
    private fun getShootTotalValue(isHost: Boolean, params: HashMap<String, Pair<Int, Int>>?): Int {
        val onTarget = getTypeParamsValue(isHost, "12", params) ?: 0
        val offTarget = getTypeParamsValue(isHost, "11", params) ?: 0
        return onTarget + offTarget
    }

    /**
     * Text for one key on one side. "-" appears only when the map or the key is absent, because
     * the Pair holds non-null Ints.
     */
    private fun getTypeParamsStr(
        isHost: Boolean,
        type: String,
        params: HashMap<String, Pair<Int, Int>>?,
    ): String {
        return getTypeParamsValue(isHost, type, params)?.toString() ?: "-"
    }

    /**
     * Single lookup shared by every other helper: it returns null when params is null or has no
     * entry for type, else pair.first for the host and pair.second for the guest. A stored 0
     * therefore stays 0, and null always means the stat is absent.
     */
    private fun getTypeParamsValue(
        isHost: Boolean,
        type: String,
        params: HashMap<String, Pair<Int, Int>>?,
    ): Int? {
        if (params == null) return null
        val pair = params[type] ?: return null
        return if (isHost) pair.first else pair.second
    }

    /**
     * data may be null and every access is safe-called. A null presenter leaves the names empty,
     * hides the markers and share button, and shows "-" for every stat.
     */
    override fun onBind(data: ItemDetailInfoPresenter?, position: Int) {
        val staticStats = data?.staticStats
        val status = data?.matchInfo?.status
        // The share button shows only when status is 3, data is non-null and showShare is false.
        // Any other status, a null matchInfo or showShare true hides it.
        val isLiveForShare = status == 3
        if (data != null && isLiveForShare && !data.showShare) {
            containerView.findViewById<LinearLayout>(R.id.live_share_btn).visibility = View.VISIBLE
            // The listener is set again on each bind that shows the button, so a click calls
            // shareAction on the presenter bound last.
            containerView.findViewById<View>(R.id.live_share_btn).setIntervalClickListener {
                data.shareAction()
            }
        } else {
            containerView.findViewById<LinearLayout>(R.id.live_share_btn).visibility = View.GONE
        }
        // heads
        containerView.findViewById<TextView>(R.id.ingInfoHostName).text = data?.homeName
        containerView.findViewById<TextView>(R.id.ingInfoGuestName).text = data?.awayName
        // Each marker shows only when matchInfo exists and its check returns true; null data or
        // null matchInfo hides it.
        containerView.findViewById<ImageView>(R.id.hostEasyGoal).visibility =
            if (data != null && data.matchInfo?.isHostEasyGoal() == true) View.VISIBLE else View.GONE
        containerView.findViewById<ImageView>(R.id.guestEasyGoal).visibility =
            if (data != null && data.matchInfo?.isGuestEasyGoal() == true) View.VISIBLE else View.GONE
        // data info
        containerView.findViewById<TextView>(R.id.ingAttachTimesHost).text =
            getTypeParamsStr(true, "17", staticStats)
        containerView.findViewById<TextView>(R.id.ingHighAttachTimesHost).text =
            getTypeParamsStr(true, "18", staticStats)
        containerView.findViewById<TextView>(R.id.ingControlTimesHost).text =
            getTypeParamsStr(true, "1", staticStats)
        containerView.findViewById<TextView>(R.id.ingCornerNumHost).text =
            getTypeParamsStr(true, "2", staticStats)
        containerView.findViewById<TextView>(R.id.ingRedNumHost).text =
            getTypeParamsStr(true, "15", staticStats)
        containerView.findViewById<TextView>(R.id.ingYellowNumHost).text =
            getTypeParamsStr(true, "14", staticStats)
        containerView.findViewById<TextView>(R.id.ingShootInHost).text =
            getTypeParamsStr(true, "12", staticStats)
        containerView.findViewById<TextView>(R.id.ingShootAwayHost).text =
            getTypeParamsStr(true, "11", staticStats)
        containerView.findViewById<TextView>(R.id.ingShootTowardsHost).text =
            getShootTotal(true, staticStats)

        // Guest rows read pair.second through the same helpers. The guest shoot-total and "11"
        // rows are written in a different order from the host's, which has no effect because each
        // write targets its own view id.
        containerView.findViewById<TextView>(R.id.ingAttachTimesGuest).text =
            getTypeParamsStr(false, "17", staticStats)
        containerView.findViewById<TextView>(R.id.ingHighAttachTimesGuest).text =
            getTypeParamsStr(false, "18", staticStats)
        containerView.findViewById<TextView>(R.id.ingControlTimesGuest).text =
            getTypeParamsStr(false, "1", staticStats)
        containerView.findViewById<TextView>(R.id.ingCornerNumGuest).text =
            getTypeParamsStr(false, "2", staticStats)
        containerView.findViewById<TextView>(R.id.ingRedNumGuest).text =
            getTypeParamsStr(false, "15", staticStats)
        containerView.findViewById<TextView>(R.id.ingYellowNumGuest).text =
            getTypeParamsStr(false, "14", staticStats)
        containerView.findViewById<TextView>(R.id.ingShootInGuest).text =
            getTypeParamsStr(false, "12", staticStats)
        containerView.findViewById<TextView>(R.id.ingShootTowardsGuest).text =
            getShootTotal(false, staticStats)
        containerView.findViewById<TextView>(R.id.ingShootAwayAway).text =
            getTypeParamsStr(false, "11", staticStats)
        // ratio
        val ingAttachHostV = getTypeParamsValue(true, "17", staticStats)
        val ingAttachGuestV = getTypeParamsValue(false, "17", staticStats)
        // Circle ratios receive the raw nullable values, so an absent stat reaches setRatio as
        // null, and its drawing is left to MatchRatioCircleView.
        containerView.findViewById<MatchRatioCircleView>(R.id.ingAttachRatio)
            .setRatio(ingAttachHostV, ingAttachGuestV)
        val ingHighAttachHostV = getTypeParamsValue(true, "18", staticStats)
        val ingHighAttachGuestV = getTypeParamsValue(false, "18", staticStats)
        containerView.findViewById<MatchRatioCircleView>(R.id.ingHighAttachRatio)
            .setRatio(ingHighAttachHostV, ingHighAttachGuestV)
        val ingPossessionHostV = getTypeParamsValue(true, "1", staticStats)
        val ingPossessionGuestV = getTypeParamsValue(false, "1", staticStats)
        containerView.findViewById<MatchRatioCircleView>(R.id.ingControlRatio)
            .setRatio(ingPossessionHostV, ingPossessionGuestV)
        val allShootHostV = getShootTotalValue(true, staticStats)
        val allShootGuestV = getShootTotalValue(false, staticStats)
        // Only this line view always receives non-null floats, since getShootTotalValue turns
        // absent keys into 0; with no stats it gets (0f, 0f).
        containerView.findViewById<ScoreRatioLineView>(R.id.ingShootTowardsRatio)
            .setRatio(allShootHostV.toFloat(), allShootGuestV.toFloat())
        val shootInHostV = getTypeParamsValue(true, "12", staticStats)
        val shootInGuestV = getTypeParamsValue(false, "12", staticStats)
        // These two line views receive null for a side whose key is missing, unlike the total line
        // above.
        containerView.findViewById<ScoreRatioLineView>(R.id.ingShootInRatio)
            .setRatio(shootInHostV?.toFloat(), shootInGuestV?.toFloat())
        val shootAwayHostV = getTypeParamsValue(true, "11", staticStats)
        val shootAwayGuestV = getTypeParamsValue(false, "11", staticStats)
        containerView.findViewById<ScoreRatioLineView>(R.id.ingShootAwayRatio)
            .setRatio(shootAwayHostV?.toFloat(), shootAwayGuestV?.toFloat())
    }

}
