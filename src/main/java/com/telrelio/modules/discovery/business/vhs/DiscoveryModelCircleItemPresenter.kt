/*
 * Presenter for one PageModuleCircle entry; the base self-refresh presenter holds the model, and
 * the annotation names DiscoveryModelCircleItemVh to render it.
 */
package com.telrelio.modules.discovery.business.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.discovery.business.model.PageModuleCircle

@RenderedViewHolder(DiscoveryModelCircleItemVh::class)
class DiscoveryModelCircleItemPresenter(
    info: PageModuleCircle,
) : BaseSelfRefreshPresenter<PageModuleCircle>(info) {
}
