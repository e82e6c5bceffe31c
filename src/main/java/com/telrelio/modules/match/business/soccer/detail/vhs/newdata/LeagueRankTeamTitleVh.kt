/*
 * Binds a ranking title row: a logo loaded from a URI, a title built by joining two strings, and
 * an action view that appears only when the presenter supplies a click action. The click action is
 * read again at tap time rather than when the row is bound.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R

class LeagueRankTeamTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<LeagueRankTeamTitlePresenter>(
        context,
        parent,
        R.layout.league_rank_team_title_vh_layout
    ) {
    override fun onBind(data: LeagueRankTeamTitlePresenter?, position: Int) {
        // rightTitle is the string passed as the logo's image URI; it is not shown as text.
        containerView.findViewById<WebImageView>(R.id.leagueRankTeamTitleLogo)
            .setImageURI(data?.rightTitle)
        // Each non-empty part is appended with no separator. leftTitle "A" and selectedText "B"
        // give "AB"; if both are null or empty the title becomes "".
        val stringBuffer = StringBuffer()
        data?.leftTitle?.takeIf { it.isNotEmpty() }?.let {
            stringBuffer.append(it)
        }
        data?.selectedText?.takeIf { it.isNotEmpty() }?.let {
            stringBuffer.append(it)
        }
        containerView.findViewById<TextView>(R.id.leagueRankTeamTitleView).text =
            stringBuffer.toString()
        // Visibility depends only on whether clickAction is null, not on the title values.
        containerView.findViewById<TextView>(R.id.leagueRankTeamComplete).visibility =
            if (data?.clickAction == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
        // The listener is set even when the view is hidden. It captures data, so a tap invokes
        // whatever clickAction the presenter holds at that moment, and does nothing if it is null.
        containerView.findViewById<View>(R.id.leagueRankTeamComplete)
            .setIntervalClickListener {
                data?.clickAction?.invoke()
            }
    }
}
