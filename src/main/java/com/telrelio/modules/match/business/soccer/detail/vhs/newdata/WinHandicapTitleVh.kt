/*
 * Binds the table's title row: the title and both team names come from the presenter, and tapping
 * the row routes to the presenter's subtitle.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import app.link.UrlRouter
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class WinHandicapTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<WinHandicapTitlePresenter>(context, parent, R.layout.win_handicap_title_vh_layout) {

    override fun onBind(data: WinHandicapTitlePresenter?, position: Int) {
        containerView?.findViewById<TextView>(R.id.winHandicapTitle)!!.text = data?.title

        containerView?.findViewById<TextView>(R.id.winHandicapHomeTitle)!!.text = data?.matchInfo?.homeTeam?.teamName
        containerView?.findViewById<TextView>(R.id.winHandicapAwayTitle)!!.text = data?.matchInfo?.awayTeam?.teamName

        // The listener is replaced on each bind and captures the current data, so a recycled row
        // routes by its latest item; a null presenter passes null to route.
        itemView.setIntervalClickListener {
            UrlRouter.instance.route(context, data?.subtitle)
        }
    }
}
