/*
 * Shows one selectable league or tournament chip. It is drawn as selected when its tournament_id
 * equals the presenter's season. Tapping an unselected chip passes its item to the presenter's
 * onSelect callback; the caller is expected to update season and rebind so the highlight moves.
 */
package com.telrelio.modules.data.basketball.team.viewholder

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class BkbTeamYearLeagueVh(val context: Context, parent: ViewGroup): BaseVh<TeamYearLeaguePresenter>(
    context, parent, R.layout.bkb_team_year_league_vh_layout) {
    override fun onBind(data: TeamYearLeaguePresenter?, position: Int) {
        val itemData = data?.itemData ?: return

        containerView!!.findViewById<TextView>(R.id.bkb_team_year_league_tv).text = itemData.tournament_name
        // Both branches set the background and text colour, so a recycled view never keeps the
        // other state's style.
        if (itemData.tournament_id == data.season) {
            containerView!!.findViewById<TextView>(R.id.bkb_team_year_league_tv).setBackgroundResource(R.drawable.bkb_team_year_league_selected)
            containerView!!.findViewById<TextView>(R.id.bkb_team_year_league_tv).setTextColor(ColorUtils.getColor(R.color.c_1679FC))
        } else {
            containerView!!.findViewById<TextView>(R.id.bkb_team_year_league_tv).setBackgroundResource(R.drawable.bkb_team_year_league_normal)
            containerView!!.findViewById<TextView>(R.id.bkb_team_year_league_tv).setTextColor(ColorUtils.getColor(R.color.c_333333))
        }

        // A new click listener is installed on every bind, so it always captures the current
        // presenter and item.
        itemView.setIntervalClickListener {
            // With no callback set, the tap does nothing.
            data.onSelect ?: return@setIntervalClickListener

            // Tapping the chip that is already selected is ignored, so onSelect fires only when
            // the selection changes.
            if (itemData.tournament_id == data.season) return@setIntervalClickListener

            data.onSelect.invoke(itemData)
        }
    }
}
