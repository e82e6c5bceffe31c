/*
 * Holds a time title and left and right Float values for GoldNumStaticItemVh in read-only fields,
 * while the base presenter is given null as its data.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(GoldNumStaticItemVh::class)
class GoldNumStaticItemPresenter(
    val timeTitle: String,
    val valueLeft: Float,
    val valueRight: Float
) : BaseSelfRefreshPresenter<Any?>(null)
