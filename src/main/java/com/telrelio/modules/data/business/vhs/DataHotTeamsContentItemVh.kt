/*
 * Binds one hot-team ranking row from the presenter's model. It loads the team logo with Glide and
 * fills in the team name, the match count and the next fixture's opponent, tournament and time. It
 * then sets up two tap targets. Tapping the whole row sends the model's jumpUrl through UrlRouter,
 * and tapping the next-match area opens the match detail screen for the next fixture's id.
 */
package com.telrelio.modules.data.business.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.link.UrlRouter
import app.match.navigation.MatchNavigator
import app.util.DateUtils
import com.bumptech.glide.Glide
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class DataHotTeamsContentItemVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<DataHotTeamsContentPresenter>(
    context = context, parent = parent, layoutId = R.layout.data_hot_rank_team_item_layout
) {
    override fun onBind(data: DataHotTeamsContentPresenter?, position: Int) {
        data?.let {
            val model = it.model
            val hotRankTeamLogoView = containerView?.findViewById<ImageView>(R.id.hotRankTeamLogo)
            Glide.with(context)
                .load(model.logoUrl)
                .into(hotRankTeamLogoView!!)
            val hotRankTeamNameView = containerView?.findViewById<TextView>(R.id.hotRankTeamName)
            // Each text field falls back to "-" when its value is null, so a reused row never
            // keeps the previous team's text; a null next fixture fills the opponent and
            // tournament fields with "-" this way.
            hotRankTeamNameView!!.text = model.teamName ?: "-"
            val hotRankTeamNumberView =
                containerView?.findViewById<TextView>(R.id.hotRankTeamNumber)
            hotRankTeamNumberView!!.text = model.matches?.toString() ?: "-"
            val hotRankTeamNextView = containerView?.findViewById<TextView>(R.id.hotRankTeamNext)
            hotRankTeamNextView!!.text = model.next?.teamName ?: "-"
            val hotRankTeamTournamentView =
                containerView?.findViewById<TextView>(R.id.hotRankTeamTournament)
            hotRankTeamTournamentView!!.text = model.next?.tournamentName ?: "-"
            val hotRankTeamNextTimeView =
                containerView?.findViewById<TextView>(R.id.hotRankTeamNextTime)
            hotRankTeamNextTimeView!!.text = DateUtils.formatMonthDayTime(model.next?.matchTimestamp)
            val hotRankTeamLayout = containerView?.findViewById<View>(R.id.hotRankTeamLayout)
            hotRankTeamLayout!!.setIntervalClickListener {
                UrlRouter.route(
                    context,
                    model.jumpUrl
                )
            }
            val hotRankNextMatchLayout =
                containerView?.findViewById<View>(R.id.hotRankNextMatchLayout)
            hotRankNextMatchLayout!!.setIntervalClickListener {
                // Here it is the clicked View, not the presenter, because this lambda's parameter
                // shadows the outer one; the match id may be null, and an empty string is passed
                // as the third argument.
                MatchNavigator.openMatchDetailTypeOne(it.context, model.next?.matchId, "")
            }
        }
    }
}
