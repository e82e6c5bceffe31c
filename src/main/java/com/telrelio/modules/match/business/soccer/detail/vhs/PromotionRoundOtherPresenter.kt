/*
 * Binds a single promotion-chart node to PromotionRoundOtherVh through the RenderedViewHolder
 * annotation, with no state or behaviour of its own.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.basket.detail.model.NativeDataPromotionChartNode

@RenderedViewHolder(PromotionRoundOtherVh::class)
class PromotionRoundOtherPresenter(node: NativeDataPromotionChartNode) :
    BasePresenter<NativeDataPromotionChartNode>(node)
