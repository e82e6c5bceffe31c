/*
 * Binds a later promotion round made of two child match lists, for the top and bottom teams, and
 * the round's own match list. The spacing is sized by how many matches the longer child list
 * holds. The first two children feed the top and bottom lists, and a missing child gives a null
 * list. The current list receives the winning team's id for both team arguments.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.view.PromotionRoundMatchListView

class PromotionRoundOtherVh(context: Context,parent: ViewGroup):BaseVh<PromotionRoundOtherPresenter>(context,parent,R.layout.promotion_round_other_vh_layout) {
    override fun onBind(data: PromotionRoundOtherPresenter?, position: Int) {
        val data = data?.itemData ?: return
        val topTeamPromotionList = data.children?.getOrNull(0)?.match_list
        val bottomTeamPromotionList = data.children?.getOrNull(1)?.match_list
        val maxCount = maxOf(topTeamPromotionList?.size ?: 0, bottomTeamPromotionList?.size ?: 0)
        val promotionTagLayoutParams = itemView.findViewById<LinearLayout>(R.id.promotion_tag_layout).layoutParams
        val bottomTeamPromotionLP = itemView.findViewById<PromotionRoundMatchListView>(R.id.bottomTeamPromotion).layoutParams as LinearLayout.LayoutParams

        // More than one match in either child list needs the taller 95dp tag area and a 20dp gap,
        // while zero or one match uses 44dp and 10dp.
        if(maxCount >1) {
            promotionTagLayoutParams.height = DpiUtil.dp2px(95f)
            bottomTeamPromotionLP.topMargin = DpiUtil.dp2px(20f)
        }else {
            promotionTagLayoutParams.height = DpiUtil.dp2px(44f)
            bottomTeamPromotionLP.topMargin = DpiUtil.dp2px(10f)
        }

        // The changed params are assigned back so the views pick up the new sizes.
        itemView.findViewById<LinearLayout>(R.id.promotion_tag_layout).layoutParams = promotionTagLayoutParams
        itemView.findViewById<PromotionRoundMatchListView>(R.id.bottomTeamPromotion).layoutParams = bottomTeamPromotionLP
        itemView.findViewById<PromotionRoundMatchListView>(R.id.topTeamPromotion).setViewData(topTeamPromotionList,data.team1_id,data.team2_id)
        itemView.findViewById<PromotionRoundMatchListView>(R.id.bottomTeamPromotion).setViewData(bottomTeamPromotionList,data.team1_id,data.team2_id)
        // A winner of "1" or "2" picks that team's id, and any other value, including null, passes
        // null.
        val teamId = when(data.winner) {
            "1"->data.team1_id
            "2"->data.team2_id
            else-> null
        }
        itemView.findViewById<PromotionRoundMatchListView>(R.id.currentPromotion).setViewData(data.match_list,teamId,teamId)
    }
}
