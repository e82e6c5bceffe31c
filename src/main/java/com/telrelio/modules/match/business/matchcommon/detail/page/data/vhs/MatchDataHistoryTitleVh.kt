/*
 * Binds the column titles above the history rows. When the header is reversed, the home and away
 * labels swap sides so they line up with the rows below.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import kotlinx.android.synthetic.main.match_common_page_data_history_title.*

class MatchDataHistoryTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<SectionHeaderItem>(context, parent, R.layout.match_common_page_data_history_title) {

    override fun onBind(data: SectionHeaderItem?, position: Int) {
        // Same order as MatchDataHistoryLineVh: reversed puts the away team first.
        val reversed = data?.reversed ?: false
        // Null data counts as not reversed, so the home label goes left and the away label right.
        historyTitleLeft.setText(if (reversed) R.string.match_data_col_away else R.string.match_data_col_home)
        historyTitleRight.setText(if (reversed) R.string.match_data_col_home else R.string.match_data_col_away)
        // The detail column title is the let_score field of the object that
        // ConfigDecryptor.instance returns. When that object is null, the text is set to null and
        // appears empty.
        historyTitleDetail.text = ConfigDecryptor.instance.getSecretKey()?.let_score
    }
}
