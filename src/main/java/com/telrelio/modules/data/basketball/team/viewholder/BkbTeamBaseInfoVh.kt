/*
 * Fills the team information card with four text fields: establishment date, city, stadium name
 * and stadium capacity. Each is written through one helper that swaps a null or empty value for
 * "-".
 */
package com.telrelio.modules.data.basketball.team.viewholder

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class BkbTeamBaseInfoVh(context: Context, parent: ViewGroup): BaseVh<TeamBaseInfoPresenter>(context, parent, R.layout.bkb_team_base_info_vh_layout) {

    private fun setValueOrDash(view: TextView, s: String?) {
        view.text = if (s.isNullOrEmpty()) "-" else s
    }

    override fun onBind(
        data: TeamBaseInfoPresenter?,
        position: Int
    ) {
        // When the presenter or its item is null, binding stops here and the views keep whatever
        // text they already had.
        val infoData = data?.itemData ?: return

        setValueOrDash(containerView!!.findViewById(R.id.team_info_inter_year), infoData.establish_date)
        setValueOrDash(containerView!!.findViewById(R.id.team_info_belong_team), infoData.city_name)
        setValueOrDash(containerView!!.findViewById(R.id.team_info_stadium), infoData.stadium_name)
        setValueOrDash(containerView!!.findViewById(R.id.team_info_stadium_num), infoData.stadium_capacity)
    }

}
