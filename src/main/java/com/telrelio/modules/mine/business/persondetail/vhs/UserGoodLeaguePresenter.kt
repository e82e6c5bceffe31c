/*
 * Binds one GoodsLeagueInfo entry to a UserGoodLeagueItemVh row; the league value passed in must
 * not be null.
 */
package com.telrelio.modules.mine.business.persondetail.vhs

import article.stats.GoodsLeagueInfo
import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(UserGoodLeagueItemVh::class)
class UserGoodLeaguePresenter(league: GoodsLeagueInfo) :
    BaseSelfRefreshPresenter<GoodsLeagueInfo>(league)
