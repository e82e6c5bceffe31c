/*
 * Wraps a `DiffScoreModel` for one score-difference row, with a fixed leading flag and a
 * highlighted flag that can change later.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.basket.detail.model.DiffScoreModel

@RenderedViewHolder(MatchDiffVh::class)
class DiffScorePresenter(
    model: DiffScoreModel?,
    val leading: Boolean,
) : BaseSelfRefreshPresenter<DiffScoreModel?>(model) {

    /**
     * Every assignment calls `refreshSelf`, even one that repeats the current value.
     */
    var highlighted: Boolean = false
        set(value) {
            field = value
            refreshSelf()
        }

}
