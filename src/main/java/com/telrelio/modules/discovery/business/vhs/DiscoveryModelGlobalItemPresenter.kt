/*
 * Carries one GlobalItemModel as the base item plus a separate type string, both held for
 * DiscoveryModelGlobalItemView when it renders the row.
 */
package com.telrelio.modules.discovery.business.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.discovery.business.model.GlobalItemModel

@RenderedViewHolder(DiscoveryModelGlobalItemView::class)
class DiscoveryModelGlobalItemPresenter(
    info: GlobalItemModel,
    val type: String,
) : BaseSelfRefreshPresenter<GlobalItemModel>(info) {

}
