/*
 * Holds live odds for an index row, plus home and away company index models.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.basket.detail.model.MatchLiveOddsResp
import com.telrelio.modules.match.business.soccer.detail.model.NativeDataPreCompanyIndexModel

@RenderedViewHolder(MatchImmediateIndexVh::class)
class OddsIndexPresenter(odds: MatchLiveOddsResp?, text: String?) : BaseSelfRefreshPresenter<Any?>(null) {
    /**
     * The constructor seeds `odds` through the initializer, which writes the backing field
     * directly, so construction does not call `refreshSelf`.
     */
    var odds: MatchLiveOddsResp? = odds
        set(value) {
            field = value
            refreshSelf()
        }

    /**
     * `homeIndex` and `awayIndex` have no setter hook, so assigning them does not refresh. Set
     * them before assigning `odds` when all three change.
     */
    var homeIndex: NativeDataPreCompanyIndexModel? = null

    var awayIndex: NativeDataPreCompanyIndexModel? = null
}
