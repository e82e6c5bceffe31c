package com.telrelio.modules.match.business.soccer.manager

import com.telrelio.modules.match.business.soccer.model.MatchListIndexModel
import com.telrelio.modules.match.business.soccer.model.MatchSoccerModel

/**
 * SoccerLiveStateManager 的回调
 */
interface LiveStateListener {

    /**
     * 符合提醒设置的比分变化（进球弹窗）
     */
    fun onLiveStateChanged(states: MutableList<GoalChange>) {}

    /**
     * 每次轮询到的即时比赛及其全部比分变化
     */
    fun onMatchUpdate(list: List<MatchSoccerModel>?, changes: List<GoalChange>) {}

    /**
     * 指数有更新，key 为比赛 id
     */
    fun onIndexChanged(indexById: Map<String, List<MatchListIndexModel>>) {}
}
