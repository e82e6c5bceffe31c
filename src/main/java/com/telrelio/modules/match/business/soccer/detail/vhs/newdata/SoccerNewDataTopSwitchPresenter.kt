package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(SoccerNewDataTopSwitchVh::class)
class SoccerNewDataTopSwitchPresenter protected constructor() :
    BaseSelfRefreshPresenter<Any?>(null) {
    /**
     * Told the index of the tab that the user selects; null until it is assigned.
     */
    var switchListener: ((Int) -> Unit)? = null
}
