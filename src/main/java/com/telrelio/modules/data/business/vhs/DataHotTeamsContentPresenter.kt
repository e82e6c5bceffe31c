package com.telrelio.modules.data.business.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.data.business.model.DataHotRankTeamModel

/**
 * 数据-热门榜单-内容ItemPresenter.
 */
@RenderedViewHolder(DataHotTeamsContentItemVh::class)
class DataHotTeamsContentPresenter(
    val model: DataHotRankTeamModel
) : BaseSelfRefreshPresenter<DataHotRankTeamModel>(model)
