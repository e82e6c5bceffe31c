/*
 * Carries one nullable HistorySamePanResponse into a self-refreshing list row drawn by
 * HistorySamePanItemVh, together with the tab state.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.model.HistorySamePanResponse

/**
 * Of the constructor arguments, only checked and enabled stay readable as properties; data goes to
 * the base presenter.
 */
@RenderedViewHolder(HistorySamePanItemVh::class)
class HistorySamePanPresenter(
    data: HistorySamePanResponse?,
    selected: Boolean,//  是否是足球，亚盘为true，大小盘为false
    sportId: String,  //当前赛事id
    val checked: Boolean?,    // Tab选中，历史同赔 false，同盘 true
    val enabled: Boolean,     // Tab是否可选择
) : BaseSelfRefreshPresenter<HistorySamePanResponse?>(data)
