/*
 * Wraps a whole list of PageModuleCircle entries as one DiscoveryModelCircleVh row; the
 * constructor needs a list though the stored type allows null.
 */
package com.telrelio.modules.discovery.business.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.discovery.business.model.PageModuleCircle

@RenderedViewHolder(DiscoveryModelCircleVh::class)
class DiscoveryModelCirclePresenter(
    info: List<PageModuleCircle>,
) : BaseSelfRefreshPresenter<List<PageModuleCircle>?>(info) {
}
