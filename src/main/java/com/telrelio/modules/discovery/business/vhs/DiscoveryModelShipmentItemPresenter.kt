/*
 * Presenter for a single ShipmentModel, stored by the base self-refresh presenter and rendered by
 * DiscoveryModelShipmentItemVh per the annotation.
 */
package com.telrelio.modules.discovery.business.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.discovery.business.model.ShipmentModel

@RenderedViewHolder(DiscoveryModelShipmentItemVh::class)
class DiscoveryModelShipmentItemPresenter(
    info: ShipmentModel,
) : BaseSelfRefreshPresenter<ShipmentModel?>(info) {
}
