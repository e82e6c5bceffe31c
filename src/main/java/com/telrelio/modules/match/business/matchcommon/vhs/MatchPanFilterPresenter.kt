/*
 * Holds one filter entry backed by a TreeSet of MatchSoccerModel, with multi-select and
 * filter-enabled flags, a click callback and a selection state, rendered by MatchPanFilterVh.
 */
package com.telrelio.modules.match.business.matchcommon.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.model.MatchSoccerModel
import java.util.TreeSet

@RenderedViewHolder(MatchPanFilterVh::class)
class MatchPanFilterPresenter(
    val multiSelect: Boolean,
    model: TreeSet<MatchSoccerModel>?,
    isSelected: Boolean,
    val isFilterEnabled: Boolean,
    val itemClick: (diff: Float, isUnselected: Boolean) -> Unit
) : BaseSelfRefreshPresenter<TreeSet<MatchSoccerModel>>(model) {

    // the initial value is stored without a refresh; later changes refresh the item
    var isSelected: Boolean = isSelected
        set(value) {
            field = value
            // Runs after the assignment so the refresh reads the new selection.
            refreshSelf()
        }
}
