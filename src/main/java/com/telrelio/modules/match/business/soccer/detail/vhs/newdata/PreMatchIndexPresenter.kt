/*
 * Carries a nullable list of NativeDataPreMatchIndex entries, a title and a highlight flag for
 * PreMatchIndexVh, refreshing itself whenever selectedIndex is assigned.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.NativeDataPreMatchIndex

@RenderedViewHolder(PreMatchIndexVh::class)
class PreMatchIndexPresenter(
    val indexes: List<NativeDataPreMatchIndex>?,
    val title: String?,
    val highlighted: Boolean?,
) :
    BaseSelfRefreshPresenter<Any?>(null) {
    /**
     * Starts null; each assignment is stored first and then refreshSelf() runs, even when the new
     * value equals the old one.
     */
    var selectedIndex: Int? = null
        set(value) {
            field = value
            refreshSelf()
        }

}
