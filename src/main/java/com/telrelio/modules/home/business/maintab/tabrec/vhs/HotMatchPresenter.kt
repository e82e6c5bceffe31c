package com.telrelio.modules.home.business.maintab.tabrec.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.model.HomeHotMatchResponse

/**
 * The RenderedViewHolder annotation names RecHotVh as this item's view holder; all behaviour comes
 * from BaseSelfRefreshPresenter.
 */
@RenderedViewHolder(RecHotVh::class)
class HotMatchPresenter(itemData: HomeHotMatchResponse) : BaseSelfRefreshPresenter<HomeHotMatchResponse>(itemData) {

}
