package com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs

import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 交锋往绩/近期战绩列表的列标题
 */
@RenderedViewHolder(MatchDataHistoryTitleVh::class)
class SectionHeaderItem(val reversed: Boolean)
