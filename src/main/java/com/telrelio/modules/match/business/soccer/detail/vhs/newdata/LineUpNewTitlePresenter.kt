/*
 * Gives a non-null LineUpNewResponse to NewLineUpTitleVh as base data, together with a nullable
 * enabled flag that defaults to true and a share listener set after construction.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs.ShareClickListener
import com.telrelio.modules.match.business.soccer.detail.model.LineUpNewResponse

@RenderedViewHolder(NewLineUpTitleVh::class)
class LineUpNewTitlePresenter(
    lineUp: LineUpNewResponse,
    val enabled: Boolean? = true,
) : BaseSelfRefreshPresenter<LineUpNewResponse?>(lineUp) {
    /**
     * Starts null and is a plain property, so assigning a listener later does not call
     * refreshSelf() from this class.
     */
    var shareClickListener: ShareClickListener? = null
}
