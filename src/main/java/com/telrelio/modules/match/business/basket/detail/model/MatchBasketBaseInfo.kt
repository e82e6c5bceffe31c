/*
 * Holds the basketball match header data that Gson fills from the server, and turns its raw codes
 * into display values. The status and statusCode pair is read by checkState for a coarse show
 * state and by genSubstateStr for a Chinese sub-state label, and isPlaying builds on checkState.
 * genTimeTickStr combines status, the parsed time strings and the device clock into a
 * period-and-clock label. It keeps the derived remaining time in tempTimeTickValue, so later calls
 * reuse it while that field stays non-null.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep

import app.util.StringHelper
import app.util.DateUtils
import basketball.BasketMatchHelper

import com.google.gson.annotations.SerializedName
import com.telrelio.modules.match.business.basket.model.BasketShowState
import com.telrelio.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.telrelio.modules.match.business.matchcommon.model.MatchBaseScoreModel

/**
 * 篮球赛事详情基础数据
 */
@Keep
class MatchBasketBaseInfo : MatchBaseInfo() {

    /**
     * 开始时间
     */
    @SerializedName("start_time")
    var startTime: Long? = null

    /**
     * 比分数据
     */
    @SerializedName("scores")
    var scores: List<MatchBaseScoreModel>? = null

    /**
     * 半场比分
     */
    @SerializedName("half_score")
    var halfScore: MatchBaseScoreModel? = null

    /**
     * 角球数据
     */
    @SerializedName("corner_score")
    var cornerScore: MatchBaseScoreModel? = null

    /**
     * 赛事编号
     */
    @SerializedName("match_id")
    var matchId: String? = null

    /**
     * 是否收藏
     */
    @SerializedName("is_collect")
    var isCollect: Int? = null

    /**
     * 是否正在计时
     */
    @SerializedName("time_running")
    var timeRunning: String? = null

    /**
     * 比赛余留时间
     */
    @SerializedName("time_remaining")
    var timeRemaining: String? = null

    /**
     * 比赛已进行时间
     */
    @SerializedName("time_played")
    var timePlayed: String? = null

    /**
     * 时间更新节点
     */
    @SerializedName("time_update")
    var timeUpdate: String? = null

    /**
     * 附加信息
     */
    var extra: String? = null

    /**
     * 缓存实时Tick数据
     */
    var tempTimeTickValue: Long? = null

    /**
     * 判断比赛状态
     */
    fun checkState(): BasketShowState {
        return when (this.status) {
            // Status 1 counts as not started only with statusCode 0; any other code under status
            // 1, such as 41 or 42, maps to the exception state.
            1 -> {
                when (this.statusCode) {
                    0 -> BasketShowState.SHOW_STATE_NO_START
                    else -> BasketShowState.SHOW_STATE_EXCEPTION
                }
            }

            2 -> BasketShowState.SHOW_STATE_PLAYING
            3 -> BasketShowState.SHOW_STATE_OVER
            else -> BasketShowState.SHOW_STATE_EXCEPTION
        }
    }

    /**
     * 判断赛事是否已收藏
     */
    fun isCollected(): Boolean = this.isCollect != null && this.isCollect == 1

    /**
     * 生成开球时间
     */
    fun genStartTime(): Long? = this.startTime?.let { it * 1000L }

    /**
     * 获取比赛是否进行中
     */
    fun isPlaying(): Boolean {
        return this.checkState() == BasketShowState.SHOW_STATE_PLAYING
    }

    /**
     * 赛事是否正在计时
     */
    fun isTimeRunning(): Boolean {
        // timeRunning arrives as a string and counts as running only when it parses to exactly 1,
        // so null, blank or unparseable text reads as stopped.
        val value = StringHelper.parseLong(this.timeRunning)
        return (value != null && value == 1L)
    }

    /**
     * 转码比赛状态
     */
    fun genSubstateStr(): String {
        return when (this.status) {
            // Labels depend on both fields, so a code such as 43 gets its own label only under
            // status 2; under status 1 it falls back to the not-started text.
            1 -> {
                //未开始
                when (this.statusCode) {
                    41 -> "延期"
                    42 -> "推迟"
                    45 -> "待定"
                    else -> "未开始"
                }
            }

            2 -> {
                //进行中
                when (this.statusCode) {
                    11 -> "第一节"
                    12 -> "第二节"
                    13 -> "第三节"
                    14 -> "第四节"
                    20 -> "加时"
                    30 -> "暂停"
                    31 -> "中场"
                    1 -> "上半场"
                    2 -> "下半场"
                    43 -> "中断"
                    else -> "进行中"
                }
            }

            3 -> {
                when (this.statusCode) {
                    44 -> "腰斩"
                    else -> "完场"
                }
            }

            // Status 4 has its own labels here, while checkState maps status 4 to the exception
            // state.
            4 -> {
                when (this.statusCode) {
                    40 -> "取消"
                    else -> "异常"
                }
            }

            else -> "异常"
        }
    }

    /**
     * 生成比赛时间Tick字符
     */
    fun genTimeTickStr(): String? {
        //比赛状态
        val lStatus = this.status ?: return null
        //比赛状态编号
        val lStatusCode = this.statusCode

        //更新时间
        val timeUpdate = StringHelper.parseLong(this.timeUpdate) ?: return null
        //剩余时间
        val timeRemaining = StringHelper.parseLong(this.timeRemaining) ?: return null

        // The period name is looked up only while playing; for any other status phase stays null
        // and the method ends by returning null.
        val phase = if (lStatus == 2) BasketMatchHelper.getPeriodName(lStatusCode) else null
        // A cached value wins over recalculation; otherwise remaining time is computed only while
        // playing and outside statusCode 31, and the result, even null, is written back to
        // tempTimeTickValue.
        val effectiveTimeRemaining = tempTimeTickValue ?: (if (lStatus == 2 && lStatusCode != 31) {
            if (isTimeRunning()) {
                // Both values are in seconds: with timeRemaining 600, timeUpdate 1000 and a
                // current time of 1030, the interval is 30 and 570 remains.
                val interval = DateUtils.currentTimeSeconds() - timeUpdate
                timeRemaining - interval
            } else {
                // With the clock stopped, the server's remaining time is used as is.
                timeRemaining
            }
        } else {
            null
        }).also { tempTimeTickValue = it }

        val timeStr = BasketMatchHelper.splitClock(effectiveTimeRemaining)

        if (phase != null && timeStr != null) {
            // The label is the period name, a space, then the two clock parts joined by a colon
            // and followed by a closing quote mark.
            return phase + " " + timeStr.first + ":" + timeStr.second + "’"
        }
        return null
    }
}
