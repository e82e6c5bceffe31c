package com.telrelio.modules.home.business.maintab.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.model.HomeHotMatch

/**
 * Wraps a single HomeHotMatch, shown by HomeHotMatchItemVh.
 */
@RenderedViewHolder(HomeHotMatchItemVh::class)
class HomeHotMatchItemPresenter(match: HomeHotMatch) :
    BaseSelfRefreshPresenter<HomeHotMatch>(match)
