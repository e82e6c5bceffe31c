/*
 * Holds a nullable goal statistics model, the match response, and a selected index that starts at
 * 0 and refreshes the item when set.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.article.publish.model.MatchBaseInfoResponse
import com.telrelio.modules.match.business.soccer.detail.model.GoalTeamStaticModel

@RenderedViewHolder(GoalTimeVh::class)
class GoalTimePresenter(
    val response: MatchBaseInfoResponse?,
    model: GoalTeamStaticModel?
) : BaseSelfRefreshPresenter<GoalTeamStaticModel>(model) {

    var selectedIndex: Int = 0
        set(value) {
            field = value
            // Refreshes on every assignment, even of the same index; no range check is made here.
            refreshSelf()
        }
}
