/*
 * Wraps one NativeDataCupTeamModel as a list row's bound data, and the RenderedViewHolder
 * annotation ties that row to BasketballCupItemVh for display.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.basket.detail.model.NativeDataCupTeamModel

@RenderedViewHolder(BasketballCupItemVh::class)
class BasketballCupPresenter(
    model: NativeDataCupTeamModel,
) : BasePresenter<NativeDataCupTeamModel>(model)
