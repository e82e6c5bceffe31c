/*
 * Holds left and right PageModuleColumn entries, either of which may be null, for one
 * DiscoveryModelColumnItemVh row; the base item passed up is null.
 */
package com.telrelio.modules.discovery.business.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.discovery.business.model.PageModuleColumn

@RenderedViewHolder(DiscoveryModelColumnItemVh::class)
class DiscoveryModelColumnItemPresenter(
    val left: PageModuleColumn?,
    val right: PageModuleColumn?,
) : BaseSelfRefreshPresenter<Any?>(null)
