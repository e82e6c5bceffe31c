/*
 * Presenter row that hands a PageModuleBanner to the base self-refresh presenter and pairs it with
 * DiscoveryModelBannerVh through the annotation.
 */
package com.telrelio.modules.discovery.business.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.discovery.business.model.PageModuleBanner

@RenderedViewHolder(DiscoveryModelBannerVh::class)
class DiscoveryModelBannerPresenter(
    banner: PageModuleBanner,
) : BaseSelfRefreshPresenter<PageModuleBanner>(banner) {

}
