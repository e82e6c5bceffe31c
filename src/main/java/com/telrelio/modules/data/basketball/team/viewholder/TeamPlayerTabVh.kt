/*
 * Renders one tab in a player tab strip and hands taps back to its presenter. A tab counts as
 * selected when the presenter's selectedTab equals its item title, so the presenter decides which
 * tab is current and this holder only mirrors it.
 */
package com.telrelio.modules.data.basketball.team.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class TeamPlayerTabVh(val context: Context, parent: ViewGroup) :
    BaseVh<TeamPlayerTabPresenter>(context, parent, R.layout.team_player_tab_vh_layout) {
    override fun onBind(data: TeamPlayerTabPresenter?, pos: Int) {
        // The title is set before the null check, so a null presenter still clears the label.
        containerView.findViewById<TextView>(R.id.playerTabTitle).text = data?.itemData?.title
        if (data == null) {
            return
        }
        // Both branches set text color, bold, background and underline, so a recycled holder never
        // keeps a previous tab's look.
        if (data.selectedTab == data.itemData?.title) {
            containerView.findViewById<TextView>(R.id.playerTabTitle).setTextColor(ColorUtils.getColorInt(R.color.c_169AFF))
            containerView.findViewById<TextView>(R.id.playerTabTitle).paint.isFakeBoldText = true

            containerView.findViewById<LinearLayout>(R.id.playerTabBg).setBackgroundColor(ColorUtils.getColorInt(R.color.c_white))
            containerView.findViewById<View>(R.id.playerTabLine).visibility = View.VISIBLE
        } else {
            containerView.findViewById<TextView>(R.id.playerTabTitle).setTextColor(ColorUtils.getColorInt(R.color.c_8F8F8F))
            containerView.findViewById<TextView>(R.id.playerTabTitle).paint.isFakeBoldText = false

            containerView.findViewById<LinearLayout>(R.id.playerTabBg).setBackgroundColor(ColorUtils.getColorInt(R.color.c_F7F7F7))
            containerView.findViewById<View>(R.id.playerTabLine).visibility = View.INVISIBLE
        }


        // Taps on the selected tab are ignored, and any other tap passes this bind's pos and title
        // to clickListener.
        setIntervalClickListener(itemView) {
            if (data.selectedTab != data.itemData?.title) {
                data.clickListener.invoke(pos, data.itemData?.title)
            }
        }
    }

}
