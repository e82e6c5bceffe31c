/*
 * Binds one soccer match from its presenter into a list row: tournament, kickoff time, state text,
 * both teams with ranks, full-time and half-time scores, and a follow star. When the tournament
 * asks for reversal, every home/away pair is swapped, so the away team sits on the left. Scores
 * and the half-time line appear only for playing or finished matches. The star either hands off to
 * the presenter's listener or toggles the follow through MatchSoccerCollectManager, and tapping
 * the row opens the match detail.
 */
package com.telrelio.modules.match.business.soccer.list.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.match.navigation.MatchNavigator
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.collect.MatchSoccerCollectManager
import com.telrelio.modules.match.business.soccer.model.MatchSoccerModel
import com.telrelio.modules.match.business.soccer.model.SoccerShowState
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 足球列表的比赛行：赛事、开赛时间、状态、主客队、比分与关注
 */
class MatchTorbeTorItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchSoccerItemPresenter>(context, parent, R.layout.match_basket_new_list_item) {

    /**
     * Keeps only hours and minutes on a 24-hour clock, in the CHINA locale; one formatter is
     * reused for every bind of this holder.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.CHINA)

    override fun onBind(data: MatchSoccerItemPresenter?, position: Int) {
        val model = data?.getItemData()
        val reverse = model?.tournament?.needReverse() == true
        containerView.findViewById<TextView>(R.id.matchMatchUnionName).text = model?.tournament?.cnAlias
        containerView.findViewById<TextView>(R.id.matchStartTime).text =
            model?.startTime?.let { timeFormat.format(it * 1000L) }
        containerView.findViewById<TextView>(R.id.matchStartState).text = stateText(model)
        val home = model?.homeInfo?.cnAlias
        val away = model?.awayInfo?.cnAlias
        // With reverse true, the away name goes on the left and the home name on the right; the
        // ranks and scores below follow the same swap.
        containerView.findViewById<TextView>(R.id.matchLeftName).text = if (reverse) away else home
        containerView.findViewById<TextView>(R.id.matchRightName).text = if (reverse) home else away
        containerView.findViewById<TextView>(R.id.matchHomeRank).text = if (reverse) model?.awayTeamRank else model?.homeTeamRank
        containerView.findViewById<TextView>(R.id.matchAwayRank).text = if (reverse) model?.homeTeamRank else model?.awayTeamRank

        val state = model?.checkState()
        // Any other state, including a null model, makes both scores INVISIBLE, so they keep their
        // space in the layout.
        val showScore = state == SoccerShowState.SHOW_STATE_PLAYING || state == SoccerShowState.SHOW_STATE_OVER
        val hostScore = containerView.findViewById<TextView>(R.id.hostPartAllScore)
        val guestScore = containerView.findViewById<TextView>(R.id.gustPartAllScore)
        hostScore.visibility = if (showScore) View.VISIBLE else View.INVISIBLE
        guestScore.visibility = if (showScore) View.VISIBLE else View.INVISIBLE
        val score = model?.normalScore
        // A missing score side shows "0". For example, team1 = 2 and team2 = 1 with reverse give
        // "1" for the host view and "2" for the guest view.
        hostScore.text = (if (reverse) score?.team2 else score?.team1)?.toString() ?: "0"
        guestScore.text = (if (reverse) score?.team1 else score?.team2)?.toString() ?: "0"
        val half = model?.halfScore
        containerView.findViewById<TextView>(R.id.matchSpecialInfo).text =
            if (showScore && half != null) "半:${if (reverse) half.team2 else half.team1}-${if (reverse) half.team1 else half.team2}" else null

        containerView.findViewById<ImageView>(R.id.matchMatchStar).setImageResource(
            if (model?.collectState() == true) R.mipmap.match_list_item_star_selected else R.mipmap.match_list_item_star
        )
        containerView.findViewById<View>(R.id.matchMatchStar).setIntervalClickListener {
            // As BindCollectGuard/CollectionAction: a collapsed finished row goes to its listener (the list's share),
            // any other row toggles its follow.
            if (data?.isExpanded() == false && state == SoccerShowState.SHOW_STATE_OVER) {
                data.listener?.onCollect(model?.matchId)
            } else {
                // The second argument is 0 when collectState is true and 1 otherwise, so it
                // depends on the state read at tap time.
                MatchSoccerCollectManager.getInstanceLazy().toggleCollect(model?.matchId, if (model?.collectState() == true) 0 else 1, null)
            }
        }
        itemView.setIntervalClickListener {
            // A null model still calls the navigator, with a null matchId.
            MatchNavigator.openMatchDetailTypeOne(it.context, model?.matchId, "比赛-列表")
        }
    }

    /**
     * Prefers the substate string. Only a playing match falls back to the time tick; otherwise, or
     * when the tick is null too, the state's showStr is used.
     */
    private fun stateText(model: MatchSoccerModel?): String? {
        model ?: return null
        val state = model.checkState()
        return model.genSubstateStr()
            ?: if (state == SoccerShowState.SHOW_STATE_PLAYING) model.genTimeTickStr() ?: state.showStr else state.showStr
    }
}
