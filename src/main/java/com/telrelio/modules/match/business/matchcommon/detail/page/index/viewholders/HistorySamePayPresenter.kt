/*
 * Wraps a nullable HistorySamePayResponse as a self-refreshing row drawn by IndexHistoryPayItemVh,
 * with the sport id, the odds-type flags and a visibility switch the view holder can read.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.model.HistorySamePayResponse
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType

/**
 * Per its own comment, visible picks between the four row layouts of same-odds and same-handicap
 * history; data goes to the base presenter.
 */
@RenderedViewHolder(IndexHistoryPayItemVh::class)
class HistorySamePayPresenter(
    data: HistorySamePayResponse?,
    val sportId: String,  //当前赛事id
    val selected: Boolean?,   // 足球，欧赔为null  亚盘，大小盘为true
    val indexType: IndexType, //指数类型：欧，亚，大小，足球：让球 篮球：凯利
    val visible: Boolean,     // 是否显示时间，区分历史同赔，同盘 4种item
) : BaseSelfRefreshPresenter<HistorySamePayResponse?>(data)
