/*
 * Continent state item presenter holding a MaterialResponse and a continent callback; setChecked
 * writes the check flag that MatchStateVh reads when binding, then calls refreshSelf.
 */
package com.telrelio.modules.data.business.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.data.business.model.MaterialResponse

/**
 * 状态文字Presenter
 */
@RenderedViewHolder(MatchStateVh::class)
class MatchStatePresenter(
    val material: MaterialResponse,
    val clickListener:(continent: String) ->Unit
) : BaseSelfRefreshPresenter<MaterialResponse>(material) {

    /**
     * 根据选中状态刷新UI
     */
    fun setChecked(checked:Boolean){
        // Updating the flag before refreshSelf lets the rebind style the item from the new state.
        material.setCheck(checked)
        refreshSelf()
    }
}
