/*
 * Wraps a possibly null `NativeDataTotalScoreResponse` as the base model alongside a fixed compact
 * flag. Nothing in this class calls `refreshSelf`.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.basket.detail.model.NativeDataTotalScoreResponse

@RenderedViewHolder(MatchTotalVh::class)
class TotalScorePresenter(
    response: NativeDataTotalScoreResponse?,
    val compact: Boolean,
) : BaseSelfRefreshPresenter<NativeDataTotalScoreResponse?>(response)
