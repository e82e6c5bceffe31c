package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(SoccerNewDataTopSwitchVh::class)
class SoccerNewDataTopSwitchPresenter protected constructor() :
    BaseSelfRefreshPresenter<Any?>(null) {
    /**
     * The setter is private, so only this class assigns the listener; it is null until then.
     */
    var switchListener: ((Int) -> Unit)? = null
        private set
}
