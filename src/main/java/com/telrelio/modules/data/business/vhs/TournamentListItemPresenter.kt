package com.telrelio.modules.data.business.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.data.business.model.TournamentListResponse

/**
 * 赛事列表ItemPresenter.
 */
@RenderedViewHolder(TournamentListItemVh::class)
class TournamentListItemPresenter(val model: TournamentListResponse, val listener: TournamentUrlListener) :
    BaseSelfRefreshPresenter<TournamentListResponse>(model)
