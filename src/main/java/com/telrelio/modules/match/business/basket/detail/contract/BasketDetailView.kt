/*
 * Declares the callbacks a basketball match detail screen offers its presenter: a loading toggle,
 * a message, the bundled live sections, and the collection state delivered together with the team
 * background.
 */
package com.telrelio.modules.match.business.basket.detail.contract

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.main.service.model.CommonTabResponse
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketDetailLiveResp
import com.telrelio.modules.match.business.basket.detail.model.MatchLiveFoulsResp
import com.telrelio.modules.match.business.basket.detail.model.MatchLiveOddsResp
import com.telrelio.modules.match.business.basket.detail.model.PlayerDataResp
import com.telrelio.modules.match.business.basket.detail.model.PlayerKingResp
import com.telrelio.modules.match.business.soccer.detail.model.MatchBgResponse
import com.telrelio.modules.match.business.soccer.detail.model.MatchCollectStateResp

interface BasketDetailView: BaseMvpContract.IMvpView {

    fun setLoading(loading: Boolean)


    fun showMessage(message: String?)

    /**
     * Delivers every live section in one call, and each argument is nullable, so an implementation
     * must render whatever subset arrived.
     */
    fun showLiveData(
        liveResp: MatchBasketDetailLiveResp?,
        tabData: CommonTabResponse?,
        kingResp: PlayerKingResp?,
        quarterResp: PlayerDataResp?,
        oddsResp: MatchLiveOddsResp?,
        foulsResp: MatchLiveFoulsResp?
    )

    /**
     * Carries the same sections as showLiveData except tabData, so an implementation can refresh
     * content without being given tab data.
     */
    fun showLiveDataWithoutTab(
        liveResp: MatchBasketDetailLiveResp?,
        kingResp: PlayerKingResp?,
        quarterResp: PlayerDataResp?,
        oddsResp: MatchLiveOddsResp?,
        foulsResp: MatchLiveFoulsResp?
    )

    fun showCollectState(collectResp: MatchCollectStateResp?, teamBackground: MatchBgResponse?)
}
