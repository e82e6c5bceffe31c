/*
 * Title row presenter that pairs a hot-rank model with a filter listener, drawn by
 * DataHotTeamsTitleItemVh via the RenderedViewHolder annotation.
 */
package com.telrelio.modules.data.business.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.data.business.model.DataHotRankModel

@RenderedViewHolder(DataHotTeamsTitleItemVh::class)
class DataHotTeamsTitlePresenter(
    val model: DataHotRankModel,
    val listener: DataHotRankFilterListener
) : BaseSelfRefreshPresenter<DataHotRankModel>(model)
