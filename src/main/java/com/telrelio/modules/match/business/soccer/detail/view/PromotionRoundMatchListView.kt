/*
 * Fills a container with one PromotionMatchItemView per match, each built in the narrow width and
 * with the same pair of team ids to highlight. Each call clears the container first, so repeated
 * calls replace the list instead of adding to it.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.telrelio.core.device.DpiUtil
import com.telrelio.modules.R
import com.telrelio.modules.match.business.basket.detail.model.NativeDataPromotionMatch

import kotlin.jvm.JvmOverloads

class PromotionRoundMatchListView: LinearLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null):super(context,attrs) {
        LayoutInflater.from(context).inflate(R.layout.promotion_round_match_list_view_layout,this)
    }

    fun setViewData(matches:List<NativeDataPromotionMatch>?,team1:String? = null,team2:String? = null) {
        this.findViewById<LinearLayout>(R.id.promotion_round_other_match).removeAllViews()
        // A null or empty list still shows one card, whose setViewData is never called, so it
        // keeps its inflated defaults.
        if (matches?.isEmpty() == false) {
            matches?.forEachIndexed { i, match ->
                val matchView = PromotionMatchItemView(context,null, false)
                matchView.setViewData(match, team1,team2)
                this.findViewById<LinearLayout>(R.id.promotion_round_other_match).addView(matchView)
                // Only cards after the first get a 10dp top margin, so the spacing falls between
                // cards and not above the first one.
                if (i > 0) {
                    // addView gives the card default params from its LinearLayout container, which
                    // is why this cast to LinearLayout.LayoutParams holds.
                    val params = matchView.layoutParams as LayoutParams
                    params.topMargin = DpiUtil.dp2px(10F)
                    matchView.layoutParams = params
                }
            }
        } else {
            val matchView = PromotionMatchItemView(context,null, false)
            this.findViewById<LinearLayout>(R.id.promotion_round_other_match).addView(matchView)
        }
    }
}
