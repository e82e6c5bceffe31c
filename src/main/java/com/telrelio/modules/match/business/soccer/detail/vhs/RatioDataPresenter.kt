/*
 * Declares a self-refreshing row typed to a list of other live data, drawn by MatchRatioDataVh,
 * whose data starts as null.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerOtherLiveData

@RenderedViewHolder(MatchRatioDataVh::class)
class RatioDataPresenter protected constructor() :
    BaseSelfRefreshPresenter<List<MatchSoccerOtherLiveData>>(null) {

}
