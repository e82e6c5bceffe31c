/*
 * Binds a schedule section heading, hiding the title view entirely when the presenter or its text
 * is missing.
 */
package com.telrelio.modules.data.basketball.team.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class BkbScheduleListTitleVh(val context: Context, parent: ViewGroup)
    : BaseVh<ScheduleListTitlePresenter>(context,parent,R.layout.basketball_team_schedule_vh_layout) {
    override fun onBind(data: ScheduleListTitlePresenter?, position: Int) {
        // The else branch sets the text and then yields VISIBLE as the branch value, so text is
        // written only when it is non-empty; null data also gives GONE.
        containerView!!.findViewById<TextView>(R.id.scheduleTitle).visibility = if (data?.itemData.isNullOrEmpty()) {
            View.GONE
        } else {
            containerView!!.findViewById<TextView>(R.id.scheduleTitle).text = data?.itemData
            View.VISIBLE
        }
    }

}
