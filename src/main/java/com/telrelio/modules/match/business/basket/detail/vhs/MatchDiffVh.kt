/*
 * Binds a DiffScorePresenter into the DiffScoreView, passing itemData together with the
 * highlighted and leading flags.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.basket.detail.view.DiffScoreView

class MatchDiffVh(
    val context: Context, parent: ViewGroup
) : BaseVh<DiffScorePresenter>(context, parent, R.layout.match_diff_score_vh_layout) {

    override fun onBind(data: DiffScorePresenter?, position: Int) {
        // A null presenter or itemData returns before setData, leaving the view with whatever it
        // last showed.
        data?.itemData ?: return

        containerView!!.findViewById<DiffScoreView>(R.id.teamView).setData(
            data.itemData, data.highlighted, data.leading
        )
    }
}
