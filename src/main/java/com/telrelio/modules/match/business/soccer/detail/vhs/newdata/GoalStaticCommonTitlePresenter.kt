package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 进球统计/首球数据各小节的标题：标题为数据，jumpUrl 为点击时打开的链接（可为空）
 */
@RenderedViewHolder(GoalStaticCommonTitleVh::class)
class GoalStaticCommonTitlePresenter(
    title: String,
    val jumpUrl: String?
) : BaseSelfRefreshPresenter<String>(title) {
}
