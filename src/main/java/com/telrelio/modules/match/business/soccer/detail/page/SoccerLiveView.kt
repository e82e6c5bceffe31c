/*
 * View contract for live match content. showLiveTrend passes trend points twice, as a flat list
 * and grouped in an int-keyed SparseArray, with an optional match status. showLiveList takes a
 * plain list of items. showLiveDetail delivers the live detail, goal data, running index and both
 * trend forms in a single call. Every argument except the plain list may be null.
 */
package com.telrelio.modules.match.business.soccer.detail.page

import android.util.SparseArray
import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.match.business.soccer.detail.model.EasyGoalResponse
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveResp
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerLiveTrendResponse
import com.telrelio.modules.match.business.soccer.detail.model.RunningIndexResp

interface SoccerLiveView : BaseMvpContract.IMvpView {

    fun showLiveTrend(
        trendList: ArrayList<MatchSoccerLiveTrendResponse>?,
        trendMap: SparseArray<ArrayList<MatchSoccerLiveTrendResponse>>?,
        matchStatus:Int?,
    )

    fun showLiveList(list: List<Any>)

    fun showLiveDetail(
        result: MatchSoccerDetailLiveResp?,
        goalResponse: EasyGoalResponse?,
        runningIndex: RunningIndexResp?,
        trendList: java.util.ArrayList<MatchSoccerLiveTrendResponse>?,
        trendMap: SparseArray<java.util.ArrayList<MatchSoccerLiveTrendResponse>>?,
        matchStatus: Int?
    )
}
