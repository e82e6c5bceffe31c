/*
 * Holds the live-trend data for one list row and asks that row to refresh when new data arrives.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import android.util.SparseArray
import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerBaseInfo
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerLiveTrendResponse

/**
 * 滚球-走势
 */
@RenderedViewHolder(MatchLiveTrendVh::class)
class LiveTrendPresenter(val baseInfo: MatchSoccerBaseInfo?) :
    BaseSelfRefreshPresenter<Any?>(null) {

    /**
     * 分组后的走势数据
     */
    var trendMap: SparseArray<ArrayList<MatchSoccerLiveTrendResponse>>? = null
        private set

    /** 走势点列表 */
    var trendList: ArrayList<MatchSoccerLiveTrendResponse>? = null

    /**
     * Null until updateTrendData supplies a value, and a later call may set it back to null.
     */
    var minuteMark: Int? = null
        private set

    /**
     * 更新走势数据
     */
    fun updateTrendData(
        trendList: ArrayList<MatchSoccerLiveTrendResponse>,
        trendMap: SparseArray<ArrayList<MatchSoccerLiveTrendResponse>>?,
        minuteMark: Int?,
    ) {
        // Assigning trendList directly skips refreshSelf, so only updateTrendData both replaces
        // the data and refreshes the row.
        this.trendMap = trendMap
        this.trendList = trendList
        this.minuteMark = minuteMark
        // Called after the map, list and minute mark are all assigned, so the refresh reads the
        // three new values together.
        this.refreshSelf()
    }
}
