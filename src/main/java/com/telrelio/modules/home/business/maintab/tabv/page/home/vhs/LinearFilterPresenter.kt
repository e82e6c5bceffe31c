/*
 * Wraps a filter model and its click callback for one list row; the selected key, not the model,
 * is handed to BaseSelfRefreshPresenter as the item data.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.home.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VFilterModel

@RenderedViewHolder(VHomeLineFilterItemVh::class)
class LinearFilterPresenter(
    val filterModel: VFilterModel,
    selectedKey: String, val onLinearClick: (VFilterModel) -> Unit
) :
    BaseSelfRefreshPresenter<String>(selectedKey)
