/*
 * Holds a nullable comparison model and an edit callback; the edit info starts null and changes
 * only through updateEditInfo, which then refreshes.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.NativeDataCompareModel
import com.telrelio.modules.match.business.soccer.detail.model.NativeTeamDataCompareEdit

@RenderedViewHolder(NewDataCompareVh::class)
class NewDataComparePresenter(
    model: NativeDataCompareModel?,
    val editClick: () -> Unit
) : BaseSelfRefreshPresenter<NativeDataCompareModel>(model) {

    val onEdit: () -> Unit get() = editClick

    var editInfo: NativeTeamDataCompareEdit? = null
        private set

    /**
     * Takes a non-null value, so this method cannot clear the edit info back to null.
     */
    fun updateEditInfo(editInfo: NativeTeamDataCompareEdit) {
        this.editInfo = editInfo
        refreshSelf()
    }
}
