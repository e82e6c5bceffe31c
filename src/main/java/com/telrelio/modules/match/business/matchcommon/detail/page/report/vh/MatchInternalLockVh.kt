/*
 * Binds one report row with a team label, a tag title and a signed index value from the
 * presenter's item data, and makes the whole row route on tap. When the presenter or its item data
 * is null, no view is touched on that bind.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.vh

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import app.link.UrlRouter
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/**
 * 内幕锁定
 */
class MatchInternalLockVh(val context: Context,parent: ViewGroup) : BaseVh<MatchInternalLockPresenter>(
    context, parent,R.layout.match_internal_lock_vh_layout) {

    @SuppressLint("SetTextI18n")
    override fun onBind(data: MatchInternalLockPresenter?, position: Int) {
        data?.itemData?.let{
                val belongTeam= it.report_info?.belong_team
            // belong_team "1" picks the home-team label and "2" the away-team label; any other
            // value, null included, falls to the neutral label.
            containerView?.findViewById<TextView>(R.id.internal_shipment_team_tv)!!.text =when(
                belongTeam){
                "1"->"主队"
                "2"->"客队"
                else->"中立"
            }
            val title=it.report_info?.tag_info?.name
            containerView?.findViewById<TextView>(R.id.internal_title_tv)!!.text =title
            val shipmentText=it.shipment_index_info?.diff_value
            // A null or empty diff_value shows "--"; otherwise a plus sign is prefixed, so "3.5"
            // shows "+3.5".
            if(shipmentText.isNullOrEmpty()){
                containerView?.findViewById<TextView>(R.id.internal_shipment_value_tv)!!.text ="--"
            }else{
                containerView?.findViewById<TextView>(R.id.internal_shipment_value_tv)!!.text ="+${shipmentText}"
            }
            // The tap routes through UrlRouter with this holder's context and the text of the
            // presenter bound here.
            itemView.setIntervalClickListener {
                data.let {
                    UrlRouter.instance.route(context,it.text)
                }
            }
        }
    }

}
