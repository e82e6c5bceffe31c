/*
 * Category list item presenter holding a MaterialDetailBean and a callback that takes a tournament
 * code; setChecked writes the bean's check flag, then calls refreshSelf.
 */
package com.telrelio.modules.data.business.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.data.business.model.MaterialDetailBean

/**
 * 类型列表Presenter.
 */
@RenderedViewHolder(MatchCategoryVh::class)
class MatchCategoryPresenter(
    val detail: MaterialDetailBean,
    val clickListener:(tournamentCode: String) ->Unit
) : BaseSelfRefreshPresenter<MaterialDetailBean>(detail) {

    /**
     * 根据选中状态刷新UI
     */
    fun setChecked(checked:Boolean){
        // The flag is written first, so whatever refreshSelf triggers reads the new selection
        // state.
        detail.setCheck(checked)
        refreshSelf()
    }
}
