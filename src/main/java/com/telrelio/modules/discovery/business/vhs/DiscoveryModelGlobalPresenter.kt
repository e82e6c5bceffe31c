/*
 * Passes a GlobalModel to the base self-refresh presenter; the annotation ties this row to
 * DiscoveryModelGlobalVh for rendering.
 */
package com.telrelio.modules.discovery.business.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.discovery.business.model.GlobalModel

@RenderedViewHolder(DiscoveryModelGlobalVh::class)
class DiscoveryModelGlobalPresenter(info: GlobalModel) : BaseSelfRefreshPresenter<GlobalModel?>(info) {

}
