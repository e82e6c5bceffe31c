/*
 * Inflates the cup-rank title layout for a CupRankTeamTitlePresenter; onBind ignores the
 * presenter, so the row shows only what the layout itself contains.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class CupRankTeamTitleVh(val context: Context, parent:ViewGroup) :
        BaseVh<CupRankTeamTitlePresenter>(context, parent, R.layout.cup_rank_title_item_vh_layout) {
    override fun onBind(data: CupRankTeamTitlePresenter?, position: Int) {

    }

}
