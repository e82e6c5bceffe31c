package com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs

import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 数据页分组标题，如“积分排名”“交锋往绩”“近期状态”“未来赛事”
 */
@RenderedViewHolder(MatchDataGroupTitleVh::class)
class GroupTitleData(val title: String?)
