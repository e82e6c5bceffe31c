/*
 * Wraps a list of PageModuleColumn entries as one row rendered by DiscoveryModelColumnVh, with the
 * base presenter keeping the list as its item.
 */
package com.telrelio.modules.discovery.business.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.discovery.business.model.PageModuleColumn

@RenderedViewHolder(DiscoveryModelColumnVh::class)
class DiscoveryModelColumnPresenter(
    column: List<PageModuleColumn>,
) : BaseSelfRefreshPresenter<List<PageModuleColumn>?>(column) {
}
