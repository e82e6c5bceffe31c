package com.telrelio.modules.data.business.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.data.business.model.DataHotTournamentResponse

/**
 * 数据-热门赛事ItemPresenter.
 */
@RenderedViewHolder(NewDataHotTournamentItemVh::class)
class NewDataHotTournamentItemPresenter(
    val tournament: DataHotTournamentResponse?,
    val listener: TournamentLinkListener?
) : BaseSelfRefreshPresenter<DataHotTournamentResponse>(tournament)
