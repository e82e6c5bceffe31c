/*
 * Binds a GotLossPresenter into the GotLossView, passing itemData together with the selected flag
 * and the got and loss highlight flags.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.basket.detail.view.GotLossView

class MatchGotLossVh(
    val context: Context, parent: ViewGroup
) : BaseVh<GotLossPresenter>(context, parent, R.layout.match_got_loss_vh_layout) {

    override fun onBind(data: GotLossPresenter?, position: Int) {
        // A null presenter or itemData skips setData, so the view keeps its previous content.
        data?.itemData ?: return

        containerView!!.findViewById<GotLossView>(R.id.teamView).setData(
            data.itemData, data.selected, data.highlightGot, data.highlightLoss
        )
    }
}
