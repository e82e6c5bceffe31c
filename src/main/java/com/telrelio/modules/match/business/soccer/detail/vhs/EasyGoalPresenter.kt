package com.telrelio.modules.match.business.soccer.detail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.EasyGoalResponse
import com.telrelio.modules.match.business.soccer.detail.model.SpecialEventModel
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveResp

/**
 * 功能：轻松盈Presenter
 */
@RenderedViewHolder(EasyGoalVh::class)
class EasyGoalPresenter(item: EasyGoalResponse?, val liveResp: MatchSoccerDetailLiveResp?, val specialEvents: List<SpecialEventModel>?) : BaseSelfRefreshPresenter<EasyGoalResponse>(item)
