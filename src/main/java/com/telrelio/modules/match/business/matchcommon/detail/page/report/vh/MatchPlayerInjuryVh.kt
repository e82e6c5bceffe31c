/*
 * Fills two injury containers, one per team, each headed by a title view with that team's logo and
 * name and followed by one row per injured player. An analysis block below is then shown or
 * hidden. When the tournament's reverse flag is "1", the away team's name, logo and list go into
 * the home container and the home team's into the away container. Both containers are emptied
 * before refilling, because the holder is bound again with other data.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.vh

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.matchcommon.detail.page.report.bean.MatchPlayerInjuryItemModel
import com.telrelio.modules.match.business.matchcommon.detail.page.report.view.ReportInjuryGuestTitleView
import com.telrelio.modules.match.business.matchcommon.detail.page.report.view.ReportInjuryHostTitleView
import com.telrelio.modules.match.business.matchcommon.detail.page.report.view.ReportInjuryPlayerView

/**
 * 伤病
 */
class MatchPlayerInjuryVh(val context: Context,parent: ViewGroup) :
    BaseVh<MatchPlayerInjuryPresenter>(context,parent, R.layout.match_player_injury_vh_layout){
    override fun onBind(data: MatchPlayerInjuryPresenter?, position: Int) {
        data?.itemData?.let {
            // If both lists are null or empty, the method returns before touching any view, so
            // nothing is cleared or filled on that bind.
            if(it.home_list.isNullOrEmpty()&&it.away_list.isNullOrEmpty()){
                return
            }
            // Only the exact string "1" counts as reversed; null or any other value keeps the
            // normal order.
            val isReverse=data.tournamentInfo?.reverse=="1"
            var homeTeamName:String?=null
            var homeTeamLogo:String?=null
            var awayTeamName:String?=null
            var awayTeamLogo:String?=null
            var homeTeamList:Collection<MatchPlayerInjuryItemModel>?=null
            var awayTeamList:Collection<MatchPlayerInjuryItemModel>?=null
            if(isReverse){
                homeTeamName=data.teamInfo?.away_team_name
                homeTeamLogo=data.teamInfo?.away_team_logo
                awayTeamName=data.teamInfo?.home_team_name
                awayTeamLogo=data.teamInfo?.home_team_logo
                homeTeamList=it.away_list
                awayTeamList=it.home_list
            }else{
                homeTeamName=data.teamInfo?.home_team_name
                homeTeamLogo=data.teamInfo?.home_team_logo
                awayTeamName=data.teamInfo?.away_team_name
                awayTeamLogo=data.teamInfo?.away_team_logo
                homeTeamList=it.home_list
                awayTeamList=it.away_list
            }
            // Emptying first keeps rows from an earlier bind from piling up under the new ones.
            containerView?.findViewById<LinearLayout>(R.id.homeInjuryContainer)!!.removeAllViews()
            val titleHomeView=ReportInjuryHostTitleView(context)
            titleHomeView.setViewData(homeTeamLogo, homeTeamName)
            containerView?.findViewById<LinearLayout>(R.id.homeInjuryContainer)!!.addView(titleHomeView)

            // Each player gets a new row view; false marks the home side here, while the away loop
            // passes true.
            homeTeamList?.forEachIndexed { index, it->
                val itemView=ReportInjuryPlayerView(context)
                itemView.setViewData(it,false)
                containerView?.findViewById<LinearLayout>(R.id.homeInjuryContainer)!!.addView(itemView)
                // Rows after the first get a 5 dp top margin, so index 0 sits directly under the
                // title. The cast holds because addView without params gives the child the
                // LinearLayout's default LayoutParams.
                if(index>0){
                    val params: LinearLayout.LayoutParams=itemView.layoutParams as LinearLayout.LayoutParams
                    params.topMargin=DpiUtil.dp2px(5f)
                    itemView.layoutParams=params
                }
            }
            containerView?.findViewById<LinearLayout>(R.id.awayInjuryContainer)!!.removeAllViews()
            val titleAwayView=ReportInjuryGuestTitleView(context)
            titleAwayView.setViewData(awayTeamLogo, awayTeamName)
            containerView?.findViewById<LinearLayout>(R.id.awayInjuryContainer)!!.addView(titleAwayView)
            // Same steps as the home loop, with the side flag set to true.
            awayTeamList?.forEachIndexed { index, it->
                val itemView=ReportInjuryPlayerView(context)
                itemView.setViewData(it,true)
                containerView?.findViewById<LinearLayout>(R.id.awayInjuryContainer)!!.addView(itemView)
                if(index>0){
                    val params: LinearLayout.LayoutParams=itemView.layoutParams as LinearLayout.LayoutParams
                    params.topMargin=DpiUtil.dp2px(5f)
                    itemView.layoutParams=params
                }

            }
            // The analysis block is GONE when analysis is null or empty; otherwise it is made
            // visible and shows that text.
            if(it.analysis.isNullOrEmpty()){
                containerView?.findViewById<LinearLayout>(R.id.player_injury_layout)!!.visibility=View.GONE
            }else{
                containerView?.findViewById<LinearLayout>(R.id.player_injury_layout)!!.visibility=View.VISIBLE
                containerView?.findViewById<TextView>(R.id.player_injury_desc)!!.text=it.analysis
            }
        }
    }
}
