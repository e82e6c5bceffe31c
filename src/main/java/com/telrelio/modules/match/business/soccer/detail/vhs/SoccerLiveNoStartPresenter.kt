/*
 * Holds styled text for a row drawn by SoccerLiveNoStartVh and refreshes the row each time that
 * text is assigned.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import android.text.SpannableStringBuilder
import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(SoccerLiveNoStartVh::class)
class SoccerLiveNoStartPresenter : BaseSelfRefreshPresenter<Any>(null) {
    var text: SpannableStringBuilder? = null
        set(value) {
            field = value
            // Runs after the field is stored, so the refresh reads the new value, and assigning
            // null refreshes as well.
            refreshSelf()
        }
}
