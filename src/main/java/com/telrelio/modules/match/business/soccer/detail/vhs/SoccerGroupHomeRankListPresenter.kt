/*
 * Holds a nullable cup rank model, a group name and a group title for a row drawn by
 * SoccerGroupHomeRankListVh, and passes null as its base data.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.CupScoreRankNewModel

@RenderedViewHolder(SoccerGroupHomeRankListVh::class)
class SoccerGroupHomeRankListPresenter(
    val rankModel: CupScoreRankNewModel?,
    val groupName: String?,
    val groupTitle: String?,
) : BaseSelfRefreshPresenter<Any>(null)
