/*
 * Presenter for one PageModuleMainMould entry, kept by the base self-refresh presenter and drawn
 * by DiscoveryModelMainMouldItemVh per the annotation.
 */
package com.telrelio.modules.discovery.business.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.discovery.business.model.PageModuleMainMould

@RenderedViewHolder(DiscoveryModelMainMouldItemVh::class)
class DiscoveryModelMainMouldItemPresenter(
    info: PageModuleMainMould,
) : BaseSelfRefreshPresenter<PageModuleMainMould?>(info) {
}
