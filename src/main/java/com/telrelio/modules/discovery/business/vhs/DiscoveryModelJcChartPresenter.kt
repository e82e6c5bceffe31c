/*
 * Wraps a DiscoveryPageBottomJcChartModel as a single row rendered by DiscoveryModelJcChartVh; the
 * stored type is nullable though the constructor needs a value.
 */
package com.telrelio.modules.discovery.business.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.discovery.business.model.DiscoveryPageBottomJcChartModel

@RenderedViewHolder(DiscoveryModelJcChartVh::class)
class DiscoveryModelJcChartPresenter(info: DiscoveryPageBottomJcChartModel) :
    BaseSelfRefreshPresenter<DiscoveryPageBottomJcChartModel?>(info) {
}
