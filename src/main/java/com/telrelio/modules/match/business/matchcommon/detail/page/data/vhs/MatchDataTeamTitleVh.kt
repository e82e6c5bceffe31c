/*
 * Binds a team header row, tinting the title text and the icon background with the host or guest
 * color and then setting the title.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.match_common_page_data_team_title.*

class MatchDataTeamTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<TeamHeaderItem>(context, parent, R.layout.match_common_page_data_team_title) {

    private val mColorHost = ContextCompat.getColor(context, R.color.c_AB0000)
    private val mColorGuest = ContextCompat.getColor(context, R.color.c_0037AB)

    override fun onBind(data: TeamHeaderItem?, position: Int) {
        // Only an explicit true from isHostTeam picks the host color; null data or false gives the
        // guest color.
        val color = if (data?.isHostTeam() == true) mColorHost else mColorGuest
        teamTitle.setTextColor(color)
        teamTitleIcon.setBackgroundColor(color)
        teamTitle.text = data?.title
    }
}
