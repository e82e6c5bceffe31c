package com.telrelio.modules.match.business.soccer.detail.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.LineUpNewResponse

/**
 * 功能：阵容的“球队信息”模块 Presenter
 */
@RenderedViewHolder(LineupTeamInfoVh::class)
class LineupTeamInfoPresenter(info: LineUpNewResponse) : BasePresenter<LineUpNewResponse>(info)
