/*
 * Keeps the table title as item data, with match info for team names and a subtitle that
 * WinHandicapTitleVh routes to.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.article.publish.model.MatchBaseInfoResponse

@RenderedViewHolder(WinHandicapTitleVh::class)
class WinHandicapTitlePresenter(val title: String, val matchInfo: MatchBaseInfoResponse?,val subtitle: String?)
    : BaseSelfRefreshPresenter<String>(title) {
}
