/*
 * Presenter for one JcChartModel, stored by the base self-refresh presenter and rendered by the
 * DiscoveryModelJcChartItemVh named in the annotation.
 */
package com.telrelio.modules.discovery.business.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.discovery.business.model.JcChartModel

@RenderedViewHolder(DiscoveryModelJcChartItemVh::class)
class DiscoveryModelJcChartItemPresenter(
    model: JcChartModel,
): BaseSelfRefreshPresenter<JcChartModel>(model) {

}
