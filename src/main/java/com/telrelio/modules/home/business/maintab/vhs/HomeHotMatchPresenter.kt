package com.telrelio.modules.home.business.maintab.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.model.HomeHotMatchResponse

/**
 * The whole hot-match response is one list item, rendered by HomeHotMatchVh.
 */
@RenderedViewHolder(HomeHotMatchVh::class)
class HomeHotMatchPresenter(info: HomeHotMatchResponse) :
    BaseSelfRefreshPresenter<HomeHotMatchResponse>(info)
