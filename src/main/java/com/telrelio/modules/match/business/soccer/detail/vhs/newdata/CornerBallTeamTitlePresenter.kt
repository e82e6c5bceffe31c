/*
 * Wraps a nullable string as the item data of a self-refreshing presenter that
 * CornerBallTeamTitleVh renders.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(CornerBallTeamTitleVh::class)
class CornerBallTeamTitlePresenter(s: String?) : BaseSelfRefreshPresenter<String>(s) {
}
