/*
 * Wraps the full PageModuleMainMould list as one row for DiscoveryModelMainMouldVh; the base
 * presenter keeps that list as its item.
 */
package com.telrelio.modules.discovery.business.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.discovery.business.model.PageModuleMainMould

@RenderedViewHolder(DiscoveryModelMainMouldVh::class)
class DiscoveryModelMainMouldPresenter(
    mould: List<PageModuleMainMould>,
) : BaseSelfRefreshPresenter<List<PageModuleMainMould>?>(mould) {

}
