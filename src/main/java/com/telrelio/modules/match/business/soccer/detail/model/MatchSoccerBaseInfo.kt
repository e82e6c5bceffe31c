/*
 * Gson-mapped soccer match header that adds scores, team ranks, timing text and flag fields to
 * MatchBaseInfo, and turns the inherited status and statusCode into display values. checkState
 * maps that pair to a SoccerShowState, and isPlaying builds on it. genSubstateStr maps the same
 * pair to a finer Chinese label on its own, so neither method needs the other to run first. The
 * remaining helpers turn 1-valued ints into booleans and scale the raw start time to milliseconds.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.telrelio.modules.match.business.matchcommon.model.MatchBaseScoreModel
import com.telrelio.modules.match.business.soccer.model.SoccerShowState

@Keep
class MatchSoccerBaseInfo : MatchBaseInfo() {

    @SerializedName("match_id")
    var matchId: String? = null

    @SerializedName("round_info")
    val roundInfo: String? = null

    /**
     * Kept private so callers read it through genStartTime, which returns it scaled to
     * milliseconds.
     */
    @SerializedName("start_time")
    private var startTime: Long? = null


    /**
     * Gson binds either the "extra" or the "extra_desc" key here; if both appear, the one read
     * last wins.
     */
    @SerializedName("extra", alternate = ["extra_desc"])
    var extra: String? = null

    /**
     * Treated as a flag: isHostEasyGoal is true only for 1, and null or any other number reads as
     * false; awayEasyGoal and isCollect follow the same rule.
     */
    @SerializedName("home_easy_goal")
    var homeEasyGoal: Int? = null

    @SerializedName("away_easy_goal")
    var awayEasyGoal: Int? = null

    @SerializedName("home_rank")
    var homeRank: String? = null

    @SerializedName("away_rank")
    var awayRank: String? = null

    @SerializedName("is_collect")
    var isCollect: Int? = null

    @SerializedName("time_running")
    var timeRunning: String? = null
    @SerializedName("time_update")
    var timeUpdate: String? = null
    @SerializedName("time_played")
    var timePlayed :String? = null

    @SerializedName("corner_score")
    var cornerScore: MatchBaseScoreModel? = null

    @SerializedName("overtime_score")
    var overtimeScore: MatchBaseScoreModel? = null

    @SerializedName("penalties_score")
    var penaltiesScore: MatchBaseScoreModel? = null

    @SerializedName("first_score")
    var firstScore: MatchBaseScoreModel? = null

    @SerializedName("half_score")
    var halfScore: MatchBaseScoreModel? = null

    /**
     * status 1：未开始 2：进行中 3：已结束 4：异常
     */
    fun checkState(): SoccerShowState {
        // Only status 1 looks at statusCode: 0 gives SHOW_STATE_NO_START and any other code shows
        // as an exception. So status 1 with statusCode 41 is SHOW_STATE_EXCEPTION even though
        // genSubstateStr labels it 延期. Status 2 and 3 ignore statusCode, and a null or unknown
        // status also falls to SHOW_STATE_EXCEPTION.
        return when (status) {
            1 ->{
                when(statusCode){
                    0 -> {
                        //正常的未开始状态
                        SoccerShowState.SHOW_STATE_NO_START
                    }
                    else ->{
                        //其他的话 就是异常显示
                        SoccerShowState.SHOW_STATE_EXCEPTION
                    }
                }
            }
            2 ->{
                SoccerShowState.SHOW_STATE_PLAYING
            }
            3 ->{
                SoccerShowState.SHOW_STATE_OVER
            }

            4 -> {
               SoccerShowState.SHOW_STATE_EXCEPTION
            }
            else ->{
                SoccerShowState.SHOW_STATE_EXCEPTION
            }
        }
    }
    fun genStartTime(): Long? {
        // The safe call keeps a missing time null instead of 0; a raw 90 becomes 90000.
        return startTime?.times(1000)  // 毫秒为单位

    }
    fun genSubstateStr(): String{
        // Chooses a label by status first, then by statusCode within that status. A code is only
        // matched under its own status, so status 2 with statusCode 40 gives 进行中, not 取消, and an
        // unlisted or null status gives 异常.
        return when(status){

            1->{
                 when(statusCode){
                    41 ->{
                        "延期"
                    }
                    42 -> {
                        "推迟"
                    }
                    45-> {
                        "待定"
                    }
                    else -> "未开始"
                }
            }

            2 ->{
                when(statusCode){
                    20 -> {
                        "加时"
                    }
                    21-> {
                        "加时上半场"
                    }
                    22-> {
                        "加时下半场"
                    }
                    25 -> {
                        "点球"
                    }
                    30 -> {
                        "暂停"
                    }
                    31 -> {
                        "中场"
                    }
                    32 -> {
                        "等待加时赛"
                    }
                    33 -> {
                        "加时赛中场"
                    }
                    35 -> {
                        "等待点球决胜"
                    }
                    1 -> {
                        "上半场"
                    }
                    2 -> {
                        "下半场"
                    }
                    43->{
                        "中断"
                    }
                    else -> {
                        "进行中"
                    }
                }
            }

            3  ->{
                when(statusCode){
                    44 -> {
                       "腰斩"
                    }
                    34 -> {
                        "加时赛后"
                    }
                    36 -> {
                        "点球决胜后"
                    }
                    else -> "完场"
                }
            }
            4 -> {
                when(statusCode){
                    40 -> {
                         "取消"
                    }
                    else -> "异常"
                }
            }
            else  -> {
                "异常"
            }
        }

    }

    fun isPlaying(): Boolean {
        // True for every status 2 regardless of statusCode, including codes 30 and 43, which
        // genSubstateStr labels as paused or interrupted.
        return checkState() == SoccerShowState.SHOW_STATE_PLAYING
    }

    fun isCollected(): Boolean {
        return isCollect == 1
    }

    fun isHostEasyGoal(): Boolean {
        return homeEasyGoal == 1
    }

    fun isGuestEasyGoal(): Boolean {
        return awayEasyGoal == 1
    }

}
