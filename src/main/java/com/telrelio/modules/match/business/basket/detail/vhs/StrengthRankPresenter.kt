/*
 * Wraps a non-null `StrengthRankResp` as the base model, unlike the nullable models of most
 * sibling presenters, together with a fixed ranked flag.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.basket.detail.model.StrengthRankResp

@RenderedViewHolder(StrengthRankVh::class)
class StrengthRankPresenter(
    resp: StrengthRankResp,
    val ranked: Boolean
) : BaseSelfRefreshPresenter<StrengthRankResp>(resp)
