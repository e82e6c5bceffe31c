package com.telrelio.modules.match.business.soccer.detail.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.LineUpNewResponse
import com.telrelio.modules.match.business.soccer.view.PlayerClickListener

/**
 * 功能：阵容的“最新阵容、替补和判罚”模块 Presenter
 */
@RenderedViewHolder(LineupSubstitutionVh::class)
class LineupSubstitutionPresenter(info: LineUpNewResponse, val playerClickListener: PlayerClickListener?) : BasePresenter<LineUpNewResponse>(info)
