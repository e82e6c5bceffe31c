/*
 * Wraps one promotion-chart node as a list row drawn by PromotionRoundOneVh, adding nothing beyond
 * BasePresenter.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.basket.detail.model.NativeDataPromotionChartNode

@RenderedViewHolder(PromotionRoundOneVh::class)
class PromotionRoundOnePresenter(node: NativeDataPromotionChartNode) :
    BasePresenter<NativeDataPromotionChartNode>(node)
