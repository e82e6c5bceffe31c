/*
 * Carries one league team-rank row for BasketballLeagueItemVh. The rank item is passed to
 * BasePresenter as the bound data, and the header, sub and footer texts travel with it as separate
 * nullable fields.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.basket.detail.model.NativeDataLeagueTeamRank

@RenderedViewHolder(BasketballLeagueItemVh::class)
class BasketballLeaguePresenter(
    val headerText: String?,
    val subText: String?,
    item: NativeDataLeagueTeamRank?,
    val footerText: String?,
) : BasePresenter<NativeDataLeagueTeamRank>(item)
