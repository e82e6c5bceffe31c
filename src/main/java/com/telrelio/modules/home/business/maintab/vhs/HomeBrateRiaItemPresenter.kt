package com.telrelio.modules.home.business.maintab.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.model.HomeBrateRia

/**
 * Wraps a single HomeBrateRia, shown by HomeBrateRiaItemVh.
 */
@RenderedViewHolder(HomeBrateRiaItemVh::class)
class HomeBrateRiaItemPresenter(match: HomeBrateRia) :
    BaseSelfRefreshPresenter<HomeBrateRia>(match)
