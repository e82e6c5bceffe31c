package com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.match_common_page_data_history_line.*

class MatchDataHistoryLineVh(val context: Context, parent: ViewGroup) :
    BaseVh<HistoryRowItem>(context, parent, R.layout.match_common_page_data_history_line) {

    override fun onBind(data: HistoryRowItem?, position: Int) {
        // The last row of the list shown gets the bottom divider.
        historyDivider.visibility = if (data?.highlight == true) View.VISIBLE else View.GONE

        historyDate.text = data?.date
        historyTournament.text = data?.tournament
        // Reversed rows put the away team first; the builder has already swapped the score.
        val reversed = data?.reversed ?: false
        historyLeftTeam.text = if (reversed) data?.awayName else data?.homeName
        historyScore.text = data?.score
        historyRightTeam.text = if (reversed) data?.homeName else data?.awayName
        historyResult.text = data?.result
        historyDetail.text = data?.detail
    }
}
