/*
 * Binds one player transfer row: the date, the source team's alias and logo, the destination
 * team's alias and logo, and the player's alias. Text fields fall back to "-" through getString.
 * Rows are striped by the presenter's own index rather than the adapter position.
 */
package com.telrelio.modules.data.basketball.team.viewholder

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import app.util.DateUtils
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R

class BkbTeamPlayerChangeItemVh(context: Context, parent: ViewGroup): BaseVh<TeamPlayerChangePresenter>(context, parent, R.layout.bkb_team_player_change_item_vh_layout) {

    /**
     * Only the text fields go through this fallback; the logo URLs are passed to the image views
     * as they are.
     */
    private fun getString(s: String?): String =
        if (s.isNullOrEmpty()) "-" else s
    override fun onBind(data: TeamPlayerChangePresenter?, position: Int) {
        val itemData = data?.itemData ?: return

        // start_date is treated as seconds and multiplied by 1000L to get milliseconds for
        // formatMillis; the Long literal keeps the product in Long arithmetic. A null start date
        // falls back to the current time in seconds, so the row shows today's date rather than
        // being left empty.
        containerView!!.findViewById<TextView>(R.id.bkb_change_date).text = DateUtils.formatMillis((itemData.start_date ?: DateUtils.currentTimeSeconds()) * 1000L, "yyyy.MM.dd")
        containerView!!.findViewById<TextView>(R.id.player_change_left_team_name).text = getString(itemData.from_team_alias)
        containerView!!.findViewById<WebImageView>(R.id.player_change_left_team_logo).setImageURI(itemData.from_team_icon)
        containerView!!.findViewById<WebImageView>(R.id.player_change_right_team_logo).setImageURI(itemData.team_icon)
        containerView!!.findViewById<TextView>(R.id.player_change_right_team_name).text = getString(itemData.team_alias)
        containerView!!.findViewById<TextView>(R.id.player_change_player_name).text = getString(itemData.player_alias)

        // An even index gives white and an odd one gives c_F7F7F7; because data.index is used, the
        // stripes follow the presenter's numbering even when other view types sit between these
        // rows in the list.
        if (data.index % 2 == 0)
            itemView.setBackgroundColor(ColorUtils.getColor(R.color.c_white))
        else
            itemView.setBackgroundColor(ColorUtils.getColor(R.color.c_F7F7F7))
    }

}
