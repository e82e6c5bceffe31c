package com.telrelio.modules.businesscommon.circle.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.discovery.business.model.DiscoveryPageCircleModel

/**
 * Rendered by DiscoveryPageCircleItemVh. With listener left null, a click still opens the
 * detail page but reports nothing.
 */
@RenderedViewHolder(DiscoveryPageCircleItemVh::class)
class CirclePresenter(model: DiscoveryPageCircleModel) :
    BaseSelfRefreshPresenter<DiscoveryPageCircleModel>(model) {

    var listener: CircleItemListener? = null
}
