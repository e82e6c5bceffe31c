package com.telrelio.modules.discovery.business.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.discovery.business.model.ShipmentModel

/**
 * AI模型页的出货指数，两列网格
 */
@RenderedViewHolder(DiscoveryModelShipmentVh::class)
class ShipmentItemPresenter(list: List<ShipmentModel>) : BasePresenter<List<ShipmentModel>>(list)
