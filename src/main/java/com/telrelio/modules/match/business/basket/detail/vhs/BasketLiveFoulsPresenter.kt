/*
 * Holds the data for a live fouls row. `bind` copies team names, logos and the reverse flag out of
 * the match base info, stores the fouls response and the live statistics, and then calls
 * `refreshSelf`. Every property has a private setter, so `bind` is the only way to change them,
 * and each call ends in exactly one refresh. Until `bind` runs, all of them stay null.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketBaseInfo
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketDetailLiveStatic
import com.telrelio.modules.match.business.basket.detail.model.MatchLiveFoulsResp

@RenderedViewHolder(LiveFoulsInfo::class)
class BasketLiveFoulsPresenter : BaseSelfRefreshPresenter<Any?>(null) {

    var fouls: MatchLiveFoulsResp? = null
        private set
    var statics: List<MatchBasketDetailLiveStatic>? = null
        private set
    var homeName: String? = null
        private set
    var awayName: String? = null
        private set
    var homeLogo: String? = null
        private set
    var awayLogo: String? = null
        private set
    var reverse: Boolean? = null
        private set

    fun bind(info: MatchBasketBaseInfo?, fouls: MatchLiveFoulsResp?, statics: List<MatchBasketDetailLiveStatic>?) {
        this.homeName = info?.homeInfo?.cnAlias
        this.awayName = info?.awayInfo?.cnAlias
        this.homeLogo = info?.homeInfo?.logo?.url
        this.awayLogo = info?.awayInfo?.logo?.url
        // Is true only when `tournament.reverse` equals 1. A null info or tournament gives false,
        // so after `bind` this is never null.
        this.reverse = info?.tournament?.reverse == 1

        this.fouls = fouls
        this.statics = statics

        // Comes last so the refresh sees all seven properties already set.
        refreshSelf()
    }

}
