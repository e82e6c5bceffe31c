package com.telrelio.modules.businesscommon.dorrolix.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.discovery.business.model.DiscoveryPageDorroLixModel

/**
 * Rendered by DiscoveryPageDorroLixItemVh. With listener left null, a click still opens the
 * detail page but reports nothing.
 */
@RenderedViewHolder(DiscoveryPageDorroLixItemVh::class)
class DorroLixPresenter(model: DiscoveryPageDorroLixModel) :
    BaseSelfRefreshPresenter<DiscoveryPageDorroLixModel>(model) {

    var listener: DorroLixItemListener? = null
}
