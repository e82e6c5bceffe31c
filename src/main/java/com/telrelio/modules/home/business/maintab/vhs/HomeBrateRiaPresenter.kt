package com.telrelio.modules.home.business.maintab.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.model.HomeBrateRiaResponse

/**
 * The whole hot-match response is one list item, rendered by HomeBrateRiaVh.
 */
@RenderedViewHolder(HomeBrateRiaVh::class)
class HomeBrateRiaPresenter(info: HomeBrateRiaResponse) :
    BaseSelfRefreshPresenter<HomeBrateRiaResponse>(info)
