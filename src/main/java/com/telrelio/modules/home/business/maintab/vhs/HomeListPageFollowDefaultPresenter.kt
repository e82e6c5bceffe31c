/*
 * Self-refreshing row with no model, rendered by HomeListPageFollowDefaultVh.
 */
package com.telrelio.modules.home.business.maintab.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(HomeListPageFollowDefaultVh::class)
class HomeListPageFollowDefaultPresenter protected constructor() :
    BaseSelfRefreshPresenter<Any?>(null) {

    /**
     * Private setter; reading before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var followText: String
        private set
}
