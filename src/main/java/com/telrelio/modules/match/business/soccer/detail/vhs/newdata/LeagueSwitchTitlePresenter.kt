/*
 * Passes the title as base data and keeps the subtitle as its own property for
 * LeagueSwitchTitleVh, together with a required selectClick callback.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(LeagueSwitchTitleVh::class)
class LeagueSwitchTitlePresenter(title: String, subtitle: String?, val selectClick: () -> Unit) :
    BaseSelfRefreshPresenter<String?>(title) {
    /**
     * The initializer writes the backing field directly without running the setter, so
     * refreshSelf() is not called at construction, only on later assignments.
     */
    var subtitle: String? = subtitle
        set(value) {
            field = value
            refreshSelf()
        }

}
