/*
 * Builds the first promotion round section by adding one PromotionMatchItemView per match in the
 * presenter's match list to a vertical container. The container is emptied at the start of every
 * bind.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.view.PromotionMatchItemView

class PromotionRoundOneVh(val context: Context,parent: ViewGroup):BaseVh<PromotionRoundOnePresenter>(context,parent,R.layout.promotion_round_one_half_part_view_layout) {
    override fun onBind(data: PromotionRoundOnePresenter?, position: Int) {
        // Clearing first stops a recycled holder from stacking match views left over from earlier
        // binds.
        containerView.findViewById<LinearLayout>(R.id.promotion_round_one_half_part).removeAllViews()
        data?.itemData?.match_list?.forEachIndexed { index, nativeDataPromotionMatch ->
            val promotionMatchItemView = PromotionMatchItemView(context, null, true)
            promotionMatchItemView.setViewData(nativeDataPromotionMatch, null, null)
            containerView.findViewById<LinearLayout>(R.id.promotion_round_one_half_part).addView(promotionMatchItemView)
            if (index > 0){
                // The layout params are read only after addView, which gives the view LinearLayout
                // params. Every item after the first gets a 10dp top gap.
                val layoutParams = promotionMatchItemView.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin = DpiUtil.dp2px(10f)
                promotionMatchItemView.layoutParams = layoutParams
            }
        }
    }
}
