/*
 * Self-refreshing list item presenter with no item data, rendered by MatchFilterToastVh, exposing
 * a listener, hint text and a visibility flag.
 */
package com.telrelio.modules.match.business.soccer.list.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchFilterToastVh::class)
class MatchFilterToastPresenter protected constructor() : BaseSelfRefreshPresenter<Any>(null) {
    val listener: MatchTorbeTorCallback? = null
    val text: String? = null
    val isVisible: Boolean = false

    /**
     * Removes this presenter's item from its list; the view holder calls it before notifying the
     * listener.
     */
    fun dismiss() {
        removeSelf()
    }
}
