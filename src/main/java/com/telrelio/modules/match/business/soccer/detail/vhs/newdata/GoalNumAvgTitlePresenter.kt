/*
 * Passes a possibly null MatchBaseInfoResponse to the base presenter as its model and adds no
 * state; @RenderedViewHolder maps it to GoalNumAvgTitleVh.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.article.publish.model.MatchBaseInfoResponse

@RenderedViewHolder(GoalNumAvgTitleVh::class)
class GoalNumAvgTitlePresenter(
    info: MatchBaseInfoResponse?,
) : BaseSelfRefreshPresenter<MatchBaseInfoResponse>(info) {
}
