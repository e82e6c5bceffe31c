/*
 * Presenter rendered by TeamRankVh. It carries a string-keyed map of rank models, which may be
 * null or hold null values, plus two optional labels.
 */
package com.telrelio.modules.data.basketball.team.viewholder

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.data.basketball.team.model.TeamRankModel

@RenderedViewHolder(TeamRankVh::class)
class TeamRankPresenter(
    map: Map<String, TeamRankModel?>?, val firstLabel: String?, val secondLabel: String?
) : BasePresenter<Map<String, TeamRankModel?>?>(map)
