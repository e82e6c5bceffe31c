/*
 * View contract for a lineup screen. It receives lineup items, the lineup response and a showAi
 * flag, plus player ratings, or is told to show an error or empty state.
 */
package com.telrelio.modules.match.business.soccer.detail.page

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.match.business.soccer.detail.model.LineUpNewResponse
import com.telrelio.modules.match.business.soccer.detail.model.SoccerPlayerRatingInfoResp

interface SoccerLineUpView : BaseMvpContract.IMvpView {
    fun showLineUp(showAi: Boolean,list:List<Any>?, data: LineUpNewResponse?)
    fun showPlayerRating(data: SoccerPlayerRatingInfoResp?)
    fun showError()
    fun showEmpty()
}
