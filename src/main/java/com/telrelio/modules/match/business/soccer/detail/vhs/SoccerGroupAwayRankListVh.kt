/*
 * Shows a group standings table with a two-tab switch between the whole_rank and half_rank lists
 * of the presenter's rank model. Each bind resets the tab to the first one and renders whole_rank.
 * Later tab changes re-render the same layout from the other list. Rows are GroupRankTeamItemView
 * instances that also receive the presenter's groupName and groupTitle.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.model.TeamRankModel
import com.telrelio.modules.match.business.soccer.detail.view.GroupRankTeamItemView

class SoccerGroupAwayRankListVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<SoccerGroupAwayRankListPresenter>(
    context,
    parent,
    R.layout.soccer_group_rank_list_vh_layout
) {

    /**
     * Clears the layout before adding rows, so switching tabs replaces the table instead of
     * appending; a null list leaves it empty.
     */
    private fun renderTeamRank(
        layout: LinearLayout,
        list: List<TeamRankModel>?,
        homeId: String?,
        awayId: String?
    ) {
        layout.removeAllViews()
        list?.forEach {
            GroupRankTeamItemView(context).apply {
                setViewData(it, homeId, awayId)
                layout.addView(this)
            }
        }
    }

    override fun onBind(data: SoccerGroupAwayRankListPresenter?, position: Int) {
        containerView.findViewById<TextView>(R.id.group_rank_list_name).text =
            data?.rankModel?.table_name
        containerView.findViewById<SegmentTabLayout>(R.id.groupRankTab)
            .setTabData(arrayOf("全场", "半场"))
        containerView.findViewById<SegmentTabLayout>(R.id.groupRankTab)
            .setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // Position 0 renders whole_rank and any other position renders half_rank.
                    if (position == 0) {
                        renderTeamRank(
                            containerView.findViewById(R.id.group_team_rank_layout),
                            data?.rankModel?.whole_rank, data?.groupName, data?.groupTitle
                        )
                    } else {
                        renderTeamRank(
                            containerView.findViewById(R.id.group_team_rank_layout),
                            data?.rankModel?.half_rank, data?.groupName, data?.groupTitle
                        )
                    }
                }

                override fun onTabReselect(position: Int) {
                }

            })
        // The bind does not keep the previously chosen tab, so a reused holder always starts on
        // whole_rank.
        containerView.findViewById<SegmentTabLayout>(R.id.groupRankTab).currentTab = 0
        renderTeamRank(
            containerView.findViewById(R.id.group_team_rank_layout),
            data?.rankModel?.whole_rank, data?.groupName, data?.groupTitle
        )
    }
}
