/*
 * Rebuilds a stack of two-sided stat bars on each bind, one MatchDataRatioContainerView per
 * MatchSoccerOtherLiveData entry whose team values are usable.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import app.util.StringHelper
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerOtherLiveData
import com.telrelio.modules.match.business.soccer.detail.view.MatchDataRatioContainerView

class MatchRatioDataVh(val context: Context,parent:ViewGroup):BaseVh<RatioDataPresenter>(context,parent,R.layout.match_ratio_data_layout) {
    override fun onBind(data: RatioDataPresenter?, position: Int) {
        // The container is cleared first so a recycled holder does not keep bars from its previous
        // bind.
        itemView.findViewById<LinearLayout>(R.id.soccerLiveRatioContainer).removeAllViews()
        // itemData is cast to the list type, and a null presenter or null item data leaves the
        // container empty.
        val list = data?.itemData as MutableList<MatchSoccerOtherLiveData>?
        list?.forEach {
            val team1 = it.team1 ?: return@forEach
            val team2 = it.team2 ?: return@forEach
            if (team1.isEmpty() || team2.isEmpty()){
                return@forEach
            }
            // Strings that do not parse become 0.
            val number1 = StringHelper.instance.parseIntOr(team1, 0)
            val number2 = StringHelper.instance.parseIntOr(team2, 0)
            // Rows where neither side is positive are skipped, which also keeps a zero denominator
            // out of the divisions below.
            if (number1 <=0 && number2 <=0){
                return@forEach
            }
            // the larger side fills the bar, the smaller one is scaled relative to it
            var soccerDataRatioContainerView:MatchDataRatioContainerView?= null
            if (number1 == number2){
                soccerDataRatioContainerView = MatchDataRatioContainerView(it,1F,1F,context)
            }else if (number1 < number2){
                // For example, 3 versus 6 gives ratios 0.5 and 1, and the float conversion stops
                // integer division from truncating 0.5 to 0.
                soccerDataRatioContainerView = MatchDataRatioContainerView(it,number1/number2.toFloat(),1F,context)
            }else{
                soccerDataRatioContainerView = MatchDataRatioContainerView(it,1F,number2/number1.toFloat(),context)
            }
            itemView.findViewById<LinearLayout>(R.id.soccerLiveRatioContainer).addView(soccerDataRatioContainerView)
        }
    }
}
