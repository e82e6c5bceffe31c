/*
 * Header row of the team transfer list, inflated from its layout resource. onBind is empty because
 * the header takes nothing from its presenter.
 */
package com.telrelio.modules.data.basketball.team.viewholder

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/**
 * 球队转会列表的表头（日期 / 球员 / 转会），没有数据要绑定
 */
class BkbTeamPlayerChangeTitleVh(context: Context, parent: ViewGroup) :
    BaseVh<TeamPlayerChangeTitlePresenter>(context, parent, R.layout.bkb_team_player_change_title_vh_layout) {

    override fun onBind(data: TeamPlayerChangeTitlePresenter?, position: Int) {
    }
}
