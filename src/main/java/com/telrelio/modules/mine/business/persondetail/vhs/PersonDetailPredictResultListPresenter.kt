/*
 * Holds a growing list of prediction results for one row drawn by PersonDetailPredictResultListVh,
 * and redraws that row whenever a non-empty batch is appended.
 */
package com.telrelio.modules.mine.business.persondetail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(PersonDetailPredictResultListVh::class)
class PersonDetailPredictResultListPresenter : BaseSelfRefreshPresenter<Any?>(null) {
    var results: ArrayList<PredictItem>? = null

    fun appendResults(list: ArrayList<PredictItem>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        // If results is still null, nothing is added, but the row is still redrawn.
        results?.addAll(list)
        refreshSelf()
    }
}
