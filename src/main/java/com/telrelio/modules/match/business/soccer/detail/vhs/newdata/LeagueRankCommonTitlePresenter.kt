/*
 * Pairs a nullable title string with the LeagueRankCommonTitleVh view holder; the title is a
 * read-only field and the base data is null.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(LeagueRankCommonTitleVh::class)
class LeagueRankCommonTitlePresenter(val title: String?) : BaseSelfRefreshPresenter<Any?>(null)
