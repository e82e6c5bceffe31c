/*
 * Carries an Int position and nullable home and away TeamRedYellowModel values for
 * RedYellowValueItemVh as fields fixed at construction, with null base data.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.TeamRedYellowModel

@RenderedViewHolder(RedYellowValueItemVh::class)
class RedYellowValueItemPresenter(
    val position: Int,
    val homeModel: TeamRedYellowModel?,
    val awayModel: TeamRedYellowModel?
) :
    BaseSelfRefreshPresenter<Any?>(null)
