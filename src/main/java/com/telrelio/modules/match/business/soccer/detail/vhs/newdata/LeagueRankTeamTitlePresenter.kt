/*
 * Holds fixed left and right titles, an optional click callback and a mutable selected text for
 * LeagueRankTeamTitleVh, calling refreshSelf() whenever the selected text is assigned.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(LeagueRankTeamTitleVh::class)
class LeagueRankTeamTitlePresenter(
    val leftTitle: String?,
    val rightTitle: String?,
    val clickAction: (() -> Unit)? = null
) :
    BaseSelfRefreshPresenter<Any?>(null) {
    var selectedText: String? = null
        set(value) {
            // The field is written before refreshSelf() runs, so anything that refresh reads
            // already sees the new text.
            field = value
            refreshSelf()
        }

}
