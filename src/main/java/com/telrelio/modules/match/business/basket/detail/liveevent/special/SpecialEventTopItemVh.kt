package com.telrelio.modules.match.business.basket.detail.liveevent.special

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import app.matchevent.SpecialEventTopItemModel
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class SpecialEventTopItemVh(val context: Context, vp: ViewGroup) : BaseVh<SpecialEventTopItemModel>(context, vp, R.layout.match_basket_detail_event_special_top) {

    override fun onBind(data: SpecialEventTopItemModel?, position: Int) {
        val base = data?.info
        // With reversal, the away alias sits on the left and the home alias on the right.
        // Otherwise the home alias is on the left. The centre label follows the same order.
        val needReverse = base?.tournament?.needReverse() == true
        val awayAlias: String?
        val homeAlias: String?
        val center: String
        if (needReverse){
            awayAlias = base?.awayInfo?.cnAlias
            homeAlias = base?.homeInfo?.cnAlias
            center = "客/主"
        }else{
            awayAlias = base?.homeInfo?.cnAlias
            homeAlias = base?.awayInfo?.cnAlias
            center = "主/客"
        }
        containerView?.findViewById<TextView>(R.id.eventTopCenter)!!.text = center
        containerView?.findViewById<TextView>(R.id.eventTopLeftName)!!.text = awayAlias
        containerView?.findViewById<TextView>(R.id.eventTopRightName)!!.text = homeAlias
    }
}
