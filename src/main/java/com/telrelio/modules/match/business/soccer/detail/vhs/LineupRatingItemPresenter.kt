package com.telrelio.modules.match.business.soccer.detail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.SoccerPlayerStaticInfo

/**
 * 功能：首发阵容列表中“阵容评级”的Presenter
 */
@RenderedViewHolder(LineupRatingItemVh::class)
class LineupRatingItemPresenter(item: SoccerPlayerStaticInfo) : BaseSelfRefreshPresenter<SoccerPlayerStaticInfo>(item)
