/*
 * Passes a nullable title straight through as the base data of a presenter tied to
 * RedYellowTeamTitleVh.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(RedYellowTeamTitleVh::class)
class RedYellowTeamTitlePresenter(title: String?) :
    BaseSelfRefreshPresenter<String?>(title)
