/*
 * Wraps one tracked odds-movement row and orders rows by match state, start time, odds type_id,
 * setting id, tournament level and match id, consulting each key only when the earlier ones tie.
 * While bound to the self-refresh adapter, it listens to MatchSoccerCollectManager for this
 * match's collect state, copies changes into matchInfo and refreshes itself; each bind needs a
 * matching unbind to remove the listener.
 */
package com.telrelio.modules.match.business.matchcommon.vhs

import com.telrelio.core.global.BuildInfoState
import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.collect.CollectListenerAdapter
import com.telrelio.modules.match.business.soccer.collect.MatchSoccerCollectManager
import com.telrelio.modules.match.business.soccer.model.MatchSoccerModel
import com.telrelio.modules.match.business.soccer.model.SoccerShowState
import com.telrelio.modules.match.business.soccer.model.TraceYiDongMatchInfo
import com.telrelio.modules.match.business.soccer.model.TraceYiDongSettingSingleModel

@RenderedViewHolder(TraceYiDongItemVh::class)
class TraceYiDongItemPresenter(val settingModel: TraceYiDongSettingSingleModel, val yiDongInfo: TraceYiDongMatchInfo, val matchInfo: MatchSoccerModel) : BaseSelfRefreshPresenter<Any>(null), Comparable<TraceYiDongItemPresenter> {

    override fun compareTo(other: TraceYiDongItemPresenter): Int {
        if (this == other) {
            return 0
        }
        val match = matchInfo
        val otherMatch = other.matchInfo
        val matchState = match.checkState()
        val otherMatchState = otherMatch.checkState()
        // Playing sorts before not started, which sorts before over, which sorts before any other
        // state; when this row is in some other state, the result is always 1.
        if (matchState != otherMatchState) {
            return when (matchState) {
                SoccerShowState.SHOW_STATE_PLAYING -> -1
                SoccerShowState.SHOW_STATE_NO_START -> if (otherMatchState != SoccerShowState.SHOW_STATE_PLAYING) {
                    -1
                } else {
                    1
                }
                SoccerShowState.SHOW_STATE_OVER -> if (otherMatchState == SoccerShowState.SHOW_STATE_PLAYING ||
                    otherMatchState == SoccerShowState.SHOW_STATE_NO_START
                ) {
                    1
                } else {
                    -1
                }
                else -> 1
            }
        }

        // A missing start time counts as 0, so it sorts before any positive time; 1000 against
        // 2000 gives -1, so the earlier match comes first.
        val startTime: Long = match.startTime ?: 0L
        val otherStartTime: Long = otherMatch.startTime ?: 0L
        if (startTime != otherStartTime) {
            return if (startTime > otherStartTime) 1 else -1
        }

        val type1 = yiDongInfo.odds_info?.type_id
        val type2 = other.yiDongInfo.odds_info?.type_id
        // type_id is null when odds_info is absent, and the step runs only if at least one side is
        // "1", "2" or "3": "1" against "3" gives -1, "5" against "2" gives 1, and "5" against "7"
        // skips the step.
        if (type1 != type2 && (type1 in listOf("1", "2", "3") || type2 in listOf("1", "2", "3"))) {
            // type_id is compared as a string. "2" sorts first, then "1", then "3", then any other
            // type; two other types tie here and are ordered by the later keys.
            return if (type1 == "2" || (type1 == "1" && type2 != "2") ||
                (type1 == "3" && type2 != "2" && type2 != "1")
            ) {
                -1
            } else {
                1
            }
        }

        // A null setting id counts as 1, and the smaller id sorts first.
        val id1 = settingModel.id ?: 1
        val id2 = other.settingModel.id ?: 1
        if (id1 != id2) {
            return if (id1 >= id2) 1 else -1
        }

        // Levels and match ids are parsed from strings; missing or non-numeric values count as 0,
        // and smaller values sort first.
        val level1 = match.tournament?.level?.toIntOrNull() ?: 0
        val level2 = otherMatch.tournament?.level?.toIntOrNull() ?: 0
        if (level1 != level2) {
            return if (level1 >= level2) 1 else -1
        }
        val matchId1 = match.matchId?.toIntOrNull() ?: 0
        val matchId2 = otherMatch.matchId?.toIntOrNull() ?: 0
        if (matchId1 != matchId2) {
            return if (matchId1 >= matchId2) 1 else -1
        }

        // This is reached only when every key ties: debug builds throw IllegalStateException
        // through error, and other builds report the two rows as equal.
        if (BuildInfoState.isDebug()) {
            error("trace model has compare error")
        }

        return 0
    }

    /**
     * Kept in one field so removeListener receives the same instance that addListener registered.
     */
    private val collectListener = object : CollectListenerAdapter() {

        override fun onItemChanged(matchId: String, collectState: Int) {
            // Events for other match ids are ignored, and a null matchInfo.matchId never equals
            // the non-null argument.
            if (matchId == matchInfo.matchId) {
                matchInfo.isCollect = collectState
                refreshSelf()
            }
        }
    }

    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        MatchSoccerCollectManager.instanceLazy.addListener(matchInfo.matchId, collectListener)
    }

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        MatchSoccerCollectManager.instanceLazy.removeListener(matchInfo.matchId, collectListener)
    }
}
