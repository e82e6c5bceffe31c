/*
 * Shows a red/yellow card tournament title by writing the presenter's itemData straight into the
 * redYellowTournament text view. A null presenter clears the text.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/**
 * 模块：红黄牌赛事标题[新数据]
 */
class RedYellowTeamTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<RedYellowTeamTitlePresenter>(context, parent, R.layout.red_yellow_team_title_layout) {
    override fun onBind(data: RedYellowTeamTitlePresenter?, position: Int) {
        containerView?.findViewById<TextView?>(R.id.redYellowTournament)?.text = data?.itemData
    }
}
