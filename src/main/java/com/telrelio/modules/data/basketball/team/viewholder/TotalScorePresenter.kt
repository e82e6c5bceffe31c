/*
 * Self-refreshing item holding a nullable TotalScoreModel from the match detail model package,
 * rendered by DataMatchTotalVh through its annotation.
 */
package com.telrelio.modules.data.basketball.team.viewholder

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.basket.detail.model.TotalScoreModel

@RenderedViewHolder(DataMatchTotalVh::class)
class TotalScorePresenter(data : TotalScoreModel?) : BaseSelfRefreshPresenter<TotalScoreModel?>(data) {

}
