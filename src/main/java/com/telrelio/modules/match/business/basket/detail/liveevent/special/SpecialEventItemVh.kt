package com.telrelio.modules.match.business.basket.detail.liveevent.special

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import app.matchevent.SpecialEventItemPresenter
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.view.MatchRatioLineView

class SpecialEventItemVh(val context: Context, vp: ViewGroup) : BaseVh<SpecialEventItemPresenter>(context, vp, R.layout.match_basket_detail_event_item){

    override fun onBind(data: SpecialEventItemPresenter?, position: Int) {
        val mbdls = data?.liveStatic
        // The !! calls throw if the layout lacks a view or containerView is null.
        containerView?.findViewById<TextView>(R.id.typeAliasCn)!!.text = mbdls?.showName
        // With reversal, team2's ratio and text go in the left slots and team1's in the right. The
        // bar and both labels swap together, so each side stays consistent.
        val needReverse = data?.baseInfo?.tournament?.needReverse() == true
        val awayRatio: Float?
        val homeRatio: Float?
        val awayFormat: String?
        val homeFormat: String?
        if (needReverse){
            awayRatio = mbdls?.team2
            homeRatio = mbdls?.team1
            awayFormat = mbdls?.team2Format
            homeFormat = mbdls?.team1Format
        }else{
            awayRatio = mbdls?.team1
            homeRatio = mbdls?.team2
            awayFormat = mbdls?.team1Format
            homeFormat = mbdls?.team2Format
        }
        containerView?.findViewById<MatchRatioLineView>(R.id.ingShootRatio)!!.setRatio(awayRatio, homeRatio, false)
        containerView?.findViewById<TextView>(R.id.tvLeftInfo)!!.text = awayFormat
        containerView?.findViewById<TextView>(R.id.tvRightInfo)!!.text = homeFormat
    }
}
