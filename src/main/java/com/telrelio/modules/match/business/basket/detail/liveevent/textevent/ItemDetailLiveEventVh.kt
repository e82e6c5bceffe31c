/*
 * Binds one live text-event row. It colours a marker by belongTeam, turns timeRemain into a clock
 * string, and shows the phase and score. With null data, every field is cleared.
 */
package com.telrelio.modules.match.business.basket.detail.liveevent.textevent

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import r7.LiveEventPresenter
import app.util.StringHelper
import basketball.BasketMatchHelper
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/**
 * 实时文字直播
 */
class ItemDetailLiveEventVh(val context: Context, parent: ViewGroup) : BaseVh<LiveEventPresenter>(context, parent, R.layout.match_basket_detail_live_event_item) {

    /**
     * Only 1 and 2 map to marker backgrounds. Any other value, or null, means no marker.
     */
    private fun genTypeIcon(type: Int?) : Int?{
        return when (type){
            1 -> {R.drawable.common_bg_5878b4_radius4}
            2 -> {R.drawable.common_bg_e52d2d_radius4}
            else -> {null}
        }
    }

    override fun onBind(data: LiveEventPresenter?, position: Int) {
        val model = data?.itemData
        val icon = genTypeIcon(model?.belongTeam)
        if (icon != null){
            containerView?.findViewById<View>(R.id.typeIcon)!!.setBackgroundResource(icon)
        }else{
            // The background is cleared explicitly because holders are reused. Without this, a
            // recycled row would keep the previous event's team colour.
            containerView?.findViewById<View>(R.id.typeIcon)!!.background = null
        }
        // timeRemain is parsed to a Long and split into two parts. If the split returns null, the
        // time text is cleared.
        val timeDuration = BasketMatchHelper.splitClock(StringHelper.parseLong(model?.timeRemain))
        // The two parts are joined as they are, with no padding added here, so a pair of (5, 3)
        // shows as "5:3".
        val timeDurationStr = timeDuration?.let { "${it.first}:${it.second}" }
        containerView?.findViewById<TextView>(R.id.ingEventTime)!!.text = timeDurationStr

        containerView?.findViewById<TextView>(R.id.ingEventTitle)!!.text = model?.phase
        containerView?.findViewById<TextView>(R.id.ingEventScore)!!.text = model?.score
    }
}
