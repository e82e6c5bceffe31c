package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 杯赛排名
 */
@RenderedViewHolder(CupRankTeamTitleVh::class)
class CupRankTeamTitlePresenter : BaseSelfRefreshPresenter<Any>(null) {

}
