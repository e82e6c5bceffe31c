/*
 * Passes a nullable list of other live data, unchanged, as the initial data of a self-refreshing
 * row drawn by ScoreRatioVh.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerOtherLiveData

@RenderedViewHolder(ScoreRatioVh::class)
class ScoreRatioPresenter(list: List<MatchSoccerOtherLiveData>?) :
    BaseSelfRefreshPresenter<List<MatchSoccerOtherLiveData>>(list)
