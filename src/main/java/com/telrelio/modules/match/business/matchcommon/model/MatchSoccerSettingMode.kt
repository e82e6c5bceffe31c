/*
 * Holds a user's soccer display and push-notification choices as plain mutable fields, each with a
 * default. An instance built with no arguments has goal, red-card and corner pushes on with
 * window, voice and shake. noticeRange starts at 1 and every other Int at 0.
 */
package com.telrelio.modules.match.business.matchcommon.model

import androidx.annotation.Keep

@Keep
class MatchSoccerSettingMode(
    var goalWithWindow: Boolean = true, //进球推送推送
    var goalWithVoice: Boolean = true, // 进球推送是否开启声音
        var homeTeamVoice: Int = 0,     // 进球主队声音
        var awayTeamVoice: Int = 0,     // 进球客队声音
    var goalWithShake: Boolean = true,  //进球推送是否开启震动
    var redWithWindow: Boolean = true,  //红牌推送是否显示
    var redWithVoice: Boolean = true,   //红牌推送是否开启声音
    var redWithShake: Boolean = true,   //红牌推送是否开启震动
    var displayRange: Int = 0,         // 显示水位范围
    var noticeRange: Int = 1,           // 通知水位范围
    var language: Int = 0,
    var displayRedYellow: Boolean = true, // 是否显示红黄牌
    var displayFilterType: Int = 0, // 赛事筛选类型
    var displayRank: Boolean = true, //是否显示球队排名
    var displayTournamentIcon: Boolean = true, //是否显示联赛图标
    var followUp: Boolean = false,
    var bookId: String? = null,
    var displayNote: Boolean = true,        // 是否显示备注
    var showPanType: Int = 0,    // 盘口显示
    // 角球推送
    var cornerWithWindow: Boolean = true, //角球推送是否显示
    var cornerWithVoice: Boolean = true, //角球推送是否开启声音
    var cornerWithShake: Boolean = true, //角球推送是否开启震动
    // 行情追踪入口
    var displayTrace: Boolean = true
) {
    /**
     * This setter and setGoalDisplayVoice below each assign one field only, the same as setting
     * goalWithWindow or goalWithVoice directly.
     */
    fun setGoalWindow(showPushWin: Boolean) {
        goalWithWindow = showPushWin
    }

    fun setGoalDisplayVoice(goalVoice: Boolean) {
        goalWithVoice = goalVoice
    }
}
