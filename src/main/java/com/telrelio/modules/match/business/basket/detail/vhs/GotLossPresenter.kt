/*
 * Wraps a `GotLossScoreModel` for a row with two fixed highlight flags, got and loss; loss
 * defaults to false.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.basket.detail.model.GotLossScoreModel

@RenderedViewHolder(MatchGotLossVh::class)
class GotLossPresenter(
    model: GotLossScoreModel?,
    val highlightGot: Boolean,
    val highlightLoss: Boolean = false,
) : BaseSelfRefreshPresenter<GotLossScoreModel?>(model) {

    /**
     * Unlike the constructor flags, `selected` can change later. Every assignment calls
     * `refreshSelf`, even when the value is unchanged.
     */
    var selected: Boolean = false
        set(value) {
            field = value
            refreshSelf()
        }
}
