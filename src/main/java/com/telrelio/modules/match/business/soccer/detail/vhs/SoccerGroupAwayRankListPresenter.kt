package com.telrelio.modules.match.business.soccer.detail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.CupScoreRankNewModel

/**
 * 客队组排名
 */
@RenderedViewHolder(SoccerGroupAwayRankListVh::class)
class SoccerGroupAwayRankListPresenter(
    val rankModel: CupScoreRankNewModel?,
    val groupName: String?,
    val groupTitle: String?,
) : BaseSelfRefreshPresenter<Any>(null)
