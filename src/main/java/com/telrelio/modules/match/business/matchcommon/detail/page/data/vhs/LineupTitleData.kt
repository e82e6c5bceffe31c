package com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs

import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.MatchLineUpTitle

/**
 * 阵容分组标题：标题与统计列名
 */
@RenderedViewHolder(MatchLineupTitleVh::class)
class LineupTitleData(val title: String?, val titles: List<MatchLineUpTitle>?)
