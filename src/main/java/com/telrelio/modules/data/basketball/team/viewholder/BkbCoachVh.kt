/*
 * Shows one coach row by writing the presenter's name into the name label and passing its title to
 * the avatar image view; when the presenter is null nothing is written.
 */
package com.telrelio.modules.data.basketball.team.viewholder

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R

class BkbCoachVh(context: Context, parent: ViewGroup): BaseVh<CoachPresenter>(
    context,
    parent,
    R.layout.bkb_coach_vh_layout
) {
    override fun onBind(data: CoachPresenter?, position: Int) {
        data?.let {
            containerView!!.findViewById<TextView>(R.id.coachName).text = data.name
            containerView!!.findViewById<WebImageView>(R.id.coachAvatar).setImageURI(data.title)
        }
    }
}
