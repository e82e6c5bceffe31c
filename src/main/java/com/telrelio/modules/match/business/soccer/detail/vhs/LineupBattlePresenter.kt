package com.telrelio.modules.match.business.soccer.detail.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.LineUpTeamInfo
import com.telrelio.modules.match.business.soccer.detail.model.SoccerPlayerInfo

/**
 * 功能：首发阵容的“球员对决” Presenter
 */
@RenderedViewHolder(LineupBattleVh::class)
class LineupBattlePresenter(val title: String, val homeTeam: LineUpTeamInfo?, val awayTeam: LineUpTeamInfo?,
                            val homeList: List<SoccerPlayerInfo>, val awayList: List<SoccerPlayerInfo>) : BasePresenter<Any>(null)
