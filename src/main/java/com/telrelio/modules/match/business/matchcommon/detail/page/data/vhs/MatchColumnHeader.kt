package com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs

import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 未来赛事列表的列标题
 */
@RenderedViewHolder(MatchDataFutureTitleVh::class)
class MatchColumnHeader(val reversed: Boolean)
