/*
 * Pairs one lineup response with a homeTeam flag, stored beside the data for RealLineupTeamInfoVh
 * to read.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.LineUpNewResponse

@RenderedViewHolder(RealLineupTeamInfoVh::class)
class RealLineupTeamInfoPresenter(info: LineUpNewResponse, val homeTeam: Boolean) :
    BasePresenter<LineUpNewResponse>(info)
