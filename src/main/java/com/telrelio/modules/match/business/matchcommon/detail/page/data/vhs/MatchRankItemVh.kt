/*
 * Binds one team's row of ranking and record data on a match data page, coloured by side. onBind
 * works out the host flag once and picks the host or guest colour. It then calls four binders in
 * order: name, rank and score badges, total record, and sub record. Each binder tolerates a null
 * item: text becomes blank, the optional frames are hidden, and the ratio lines fall back to zero
 * values.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.matchcommon.detail.page.data.view.MatchDataRatioLineView

class MatchRankItemVh(val context: Context, parent: ViewGroup) : BaseVh<RankItemData>(
    context, parent, R.layout.match_common_page_data_rank
) {

    /**
     * Both colours are resolved once, when the holder is created, and reused on every bind.
     */
    private val mColorHost = ContextCompat.getColor(context, R.color.c_AB0000)
    private val mColorGuest = ContextCompat.getColor(context, R.color.c_0037AB)

    @SuppressLint("SetTextI18n")
    override fun onBind(data: RankItemData?, position: Int) {
        // 判读颜色
        val isHost = data?.isHost ?: false
        val showColor = if (isHost) mColorHost else mColorGuest

        bindName(showColor, data)
        bindRankInfo(data, showColor, isHost)
        bindTotalInfo(data)
        bindSubInfo(data)
    }

    @SuppressLint("SetTextI18n")
    private fun bindName(showColor: Int, data: RankItemData?) {
        containerView?.findViewById<ImageView>(R.id.startIcon)!!
            .setBackgroundColor(showColor)
        containerView?.findViewById<TextView>(R.id.teamName)!!
            .setTextColor(showColor)
        containerView?.findViewById<TextView>(R.id.teamName)!!.text = data?.teamName
    }

    @SuppressLint("SetTextI18n")
    private fun bindRankInfo(data: RankItemData?, showColor: Int, isHost: Boolean) {

        val rank = data?.rank
        // A null, empty or whitespace-only rank hides the whole rank frame instead of showing an
        // empty badge.
        if (!rank.isNullOrBlank()) {
            containerView?.findViewById<LinearLayout>(R.id.rankFrame)!!.visibility = View.VISIBLE
            containerView?.findViewById<TextView>(R.id.rankTv)!!
                .setTextColor(showColor)
            containerView?.findViewById<TextView>(R.id.rankTv)!!.text = rank
            // The icon is chosen by side, matching the text colour picked in onBind.
            containerView?.findViewById<ImageView>(R.id.rankIcon)!!
                .setImageResource(
                    if (isHost) {
                        R.mipmap.match_rank_icon_host
                    } else {
                        R.mipmap.match_rank_icon_guest
                    }
                )
        } else {
            containerView?.findViewById<LinearLayout>(R.id.rankFrame)!!.visibility = View.GONE
        }


        val score = data?.score
        // The score frame follows the same rule as the rank frame but is checked on its own, so
        // either frame can show without the other.
        if (!score.isNullOrBlank()) {
            containerView?.findViewById<LinearLayout>(R.id.rankScoreFrame)!!.visibility = View.VISIBLE
            containerView?.findViewById<TextView>(R.id.rankScoreTv)!!
                .setTextColor(showColor)
            containerView?.findViewById<TextView>(R.id.rankScoreTv)!!.text = score
            containerView?.findViewById<ImageView>(R.id.rankScoreIcon)!!
                .setImageResource(
                    if (isHost) {
                        R.mipmap.match_rank_score_icon_host
                    } else {
                        R.mipmap.match_rank_score_icon_guest
                    }
                )
        } else {
            containerView?.findViewById<LinearLayout>(R.id.rankScoreFrame)!!.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindTotalInfo(data: RankItemData?) {
        val stats = data?.totalStats
        // When totalStats is null, both texts are set to null, which a TextView shows as empty.
        containerView?.findViewById<TextView>(R.id.totalMatchNum)!!.text = stats?.matchNum
        containerView?.findViewById<TextView>(R.id.totalExtra)!!.text = stats?.extra
        // A missing host value, guest value or ratio is each passed as 0, so the line always
        // receives three numbers.
        containerView?.findViewById<MatchDataRatioLineView>(R.id.totalRatioLine)!!.setData(
            stats?.hostValue ?: 0,
            stats?.guestValue ?: 0,
            stats?.ratio ?: 0
        )
    }

    @SuppressLint("SetTextI18n")
    private fun bindSubInfo(data: RankItemData?) {
        // Uses the same binding as the totals but is driven by subStats and the sub views, so the
        // two sections update independently.
        val stats = data?.subStats
        containerView?.findViewById<TextView>(R.id.subMatchNum)!!.text = stats?.matchNum
        containerView?.findViewById<TextView>(R.id.subExtra)!!.text = stats?.extra
        containerView?.findViewById<MatchDataRatioLineView>(R.id.subRatioLine)!!.setData(
            stats?.hostValue ?: 0,
            stats?.guestValue ?: 0,
            stats?.ratio ?: 0
        )
    }
}
