package com.telrelio.modules.match.business.soccer.detail.vhs

import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 阵容分析对比的一项：标题、主队场均与主队球员场均、客队场均与客队球员场均（"-1" 表示无球员数据）
 */
@RenderedViewHolder(LineupAnalysisRatioVh::class)
class LineupAnalysisRatioInfo(
    val title: String?,
    val homeTotal: String?,
    val homeValue: String?,
    val awayTotal: String?,
    val awayValue: String?
)
