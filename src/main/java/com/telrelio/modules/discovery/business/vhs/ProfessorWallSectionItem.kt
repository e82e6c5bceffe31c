/*
 * Holds one professor-wall section tab and the selected section type. updateSelected stores the
 * new type and calls refreshSelf so the bound tab redraws. The view holder reads listener to
 * report taps.
 */
package com.telrelio.modules.discovery.business.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.discovery.business.model.DiscoveryProfessorWallModel

/**
 * 专家墙的一个分组标签，selectedType是当前选中的分组。
 */
@RenderedViewHolder(ProfessorWallSectionVh::class)
class ProfessorWallSectionItem(model: DiscoveryProfessorWallModel, selectedType: String?) :
    BaseSelfRefreshPresenter<DiscoveryProfessorWallModel>(model) {

    var selectedType: String? = selectedType
        private set

    var listener: WallSectionSelectListener? = null
        private set

    fun setListener(listener: WallSectionSelectListener?) {
        this.listener = listener
    }

    /**
     * 选中的分组变了，重画
     */
    fun updateSelected(type: String?) {
        // The type must be stored before refreshSelf, so the rebind compares against the new
        // value.
        selectedType = type
        refreshSelf()
    }
}
