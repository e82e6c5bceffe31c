/*
 * Wraps one tracked match row and orders rows by match state, start time, match type, condition
 * id, tournament level and match id, consulting each key only when the earlier ones tie. While
 * bound to the self-refresh adapter, it listens to MatchSoccerCollectManager for this match's
 * collect state, copies changes into matchInfo and refreshes itself; each bind needs a matching
 * unbind to remove the listener.
 */
package com.telrelio.modules.match.business.matchcommon.vhs

import com.telrelio.core.global.BuildInfoState
import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.model.ConditionDetail
import com.telrelio.modules.match.business.matchcommon.model.ConditionMatch
import com.telrelio.modules.match.business.soccer.collect.CollectListenerAdapter
import com.telrelio.modules.match.business.soccer.collect.MatchSoccerCollectManager
import com.telrelio.modules.match.business.soccer.model.MatchSoccerModel
import com.telrelio.modules.match.business.soccer.model.SoccerShowState

@RenderedViewHolder(TraceStatusItemVh::class)
class TraceStatusItemPresenter(val conditionMatch: ConditionMatch, val statusInfo: ConditionDetail, val matchInfo: MatchSoccerModel) : BaseSelfRefreshPresenter<Any>(null), Comparable<TraceStatusItemPresenter> {

    override fun compareTo(other: TraceStatusItemPresenter): Int {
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

        val type = statusInfo.match_type
        val otherType = other.statusInfo.match_type
        if (type != otherType) {
            // Type 2 sorts first, then type 1, then type 3, then any other type; other types
            // tie here and are ordered by the later keys.
            val rank = matchTypeRank(type)
            val otherRank = matchTypeRank(otherType)
            // Ranks are equal only when both types fall outside 1, 2 and 3.
            if (rank != otherRank) {
                return if (rank > otherRank) 1 else -1
            }
        }

        // A null condition id counts as 1, and the smaller id sorts first.
        val id = conditionMatch.id ?: 1
        val otherId = other.conditionMatch.id ?: 1
        if (id != otherId) {
            return if (id >= otherId) 1 else -1
        }

        // Levels and match ids are parsed from strings; missing or non-numeric values count as 0,
        // and smaller values sort first.
        val level = match.tournament?.level?.toIntOrNull() ?: 0
        val otherLevel = otherMatch.tournament?.level?.toIntOrNull() ?: 0
        if (level != otherLevel) {
            return if (level >= otherLevel) 1 else -1
        }

        val matchId = match.matchId?.toIntOrNull() ?: 0
        val otherMatchId = otherMatch.matchId?.toIntOrNull() ?: 0
        if (matchId != otherMatchId) {
            return if (matchId >= otherMatchId) 1 else -1
        }

        // This is reached only when every key ties: debug builds throw IllegalStateException
        // through error, and other builds report the two rows as equal.
        if (BuildInfoState.isDebug()) {
            error("trace status model has compare error")
        }
        return 0
    }

    private fun matchTypeRank(type: Int?): Int = when (type) {
        2 -> 0
        1 -> 1
        3 -> 2
        else -> 3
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
