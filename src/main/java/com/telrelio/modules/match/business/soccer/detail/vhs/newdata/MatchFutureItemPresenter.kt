/*
 * Row model for an upcoming match: the match model is the refreshable item data, and title,
 * subtitle, timestamp, live flag and status sit alongside it for MatchFutureItemVh.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.NativeMatchModel

@RenderedViewHolder(MatchFutureItemVh::class)
class MatchFutureItemPresenter(model: NativeMatchModel?,val title: String?, val subtitle: String?, val timestamp: Long?, val live: Boolean?, val status: Int)
    : BaseSelfRefreshPresenter<NativeMatchModel>(model) {
}
