/*
 * Holds one promotion-chart node and its optional parent for DataPromotionChartVh. The base
 * presenter is given null, so the view holder has to read both nodes from these fields.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.basket.detail.model.NativeDataPromotionChartNode

@RenderedViewHolder(DataPromotionChartVh::class)
class DataPromotionChartPresenter(
    val parentNode: NativeDataPromotionChartNode?,
    val node: NativeDataPromotionChartNode,
) : BasePresenter<Any?>(null)
