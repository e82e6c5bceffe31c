/*
 * Holds one basketball match as read from JSON by Gson, adding scores, team ranks, clock fields
 * and flags to the shared match model, and turns them into display text. Status labels come from
 * checkState, which passes this object to BasketMatchHelper, combined with statusCode. The game
 * clock and the per-period score line are each computed once and stored in instance fields, so
 * every later call returns the stored value. compareTo orders matches by matchId, then by
 * tournamentId hash.
 */
package com.telrelio.modules.match.business.basket.model

import androidx.annotation.Keep
import app.util.DateUtils
import app.util.StringHelper
import basketball.BasketMatchHelper
import com.google.gson.annotations.SerializedName
import com.telrelio.core.global.BuildInfoState
import com.telrelio.modules.match.business.matchcommon.MatchCommonSubState
import com.telrelio.modules.match.business.matchcommon.model.CommonMatchModel

@Keep
class MatchBasketModel : CommonMatchModel(), Comparable<MatchBasketModel> {

    @SerializedName("all_score")
    var allScore: BasketScoreModel? = null

    @SerializedName("normal_score")
    var normalScore: BasketScoreModel? = null

    @SerializedName("half_score")
    var halfScore: BasketScoreModel? = null

    /**
     * Both rank getters turn null, empty or "0" into an empty string, so callers never see null or
     * a zero rank.
     */
    @SerializedName("home_team_rank")
    var homeTeamRank: String? = null
        get() {
            val rank = field
            if (rank.isNullOrEmpty() || rank == "0") {
                return ""
            }
            return rank
        }

    @SerializedName("away_team_rank")
    var awayTeamRank: String? = null
        get() {
            val rank = field
            if (rank.isNullOrEmpty() || rank == "0") {
                return ""
            }
            return rank
        }

    @SerializedName("time_update")
    var timeUpdate: String? = null

    @SerializedName("time_remaining")
    var timeRemaining: String? = null

    @SerializedName("time_running")
    var timeRunning: String? = null

    @SerializedName("lmt_mode")
    var hasAnim: String? = null

    @SerializedName("video_mode")
    var isVideo: String? = null

    @SerializedName("is_collect")
    var isCollect: Int? = null

    @SerializedName("scores")
    var partScores: List<BasketPartScoreModel>? = null

    @SerializedName("extra")
    var extra: String? = null

    /**
     * Cache for getPartScoreStr: once set, even to "", later calls return it without reading
     * partScores again.
     */
    private var partScoresStr: String? = null

    /**
     * Clock value kept from the first genTimeTickStr call that sets it; while it is non-null,
     * timeUpdate and timeRemaining are no longer used to compute the clock.
     */
    var tempTimeTickValue: Long? = null

    fun checkState(): BasketShowState {
        return BasketMatchHelper.getShowState(this)
    }

    fun getArticleNumInt(): Int {
        return StringHelper.parseIntOr(articleNum, 0)
    }

    fun hasAnim(): Boolean {
        return StringHelper.parseInt(hasAnim) == 1
    }

    fun hasVideo(): Boolean {
        return StringHelper.parseInt(isVideo) == 1
    }

    fun isTimeRunning(): Boolean {
        return StringHelper.parseLong(timeRunning) == 1L
    }

    /**
     * Returns a label only for the listed statusCode values in the two show states checked here;
     * every other combination gives null.
     */
    fun genSubstateStr(): String? {
        val showState = checkState()
        if (showState == BasketShowState.SHOW_STATE_PLAYING && statusCode == MatchCommonSubState.SUB_STATE_MID_FIELD) {
            // 中场
            return "中场"
        }
        // Codes 42, 44 and 45 are compared as raw numbers, not through MatchCommonSubState
        // constants.
        if (showState == BasketShowState.SHOW_STATE_EXCEPTION) {
            if (statusCode == MatchCommonSubState.SUB_STATE_CANCEL) {
                return "取消"
            } else if (statusCode == MatchCommonSubState.SUB_STATE_DELAY) {
                return "延期"
            } else if (statusCode == 42) {
                return "推迟"
            } else if (statusCode == MatchCommonSubState.SUB_STATE_BREAK_OFF) {
                return "中断"
            } else if (statusCode == 44) {
                return "腰斩"
            } else if (statusCode == 45) {
                return "待定"
            }
        }
        return null
    }

    /**
     * Returns null when status, timeUpdate or timeRemaining is missing or does not parse, or when
     * no period name or split clock is available; a period name is looked up only when status is
     * 2.
     */
    fun genTimeTickStr(): String? {
        val state = status ?: return null

        val statusId = statusCode
        val updateTimestamp = StringHelper.parseLong(timeUpdate) ?: return null
        val remainSeconds = StringHelper.parseLong(timeRemaining) ?: return null
        val periodName = if (state == 2) {
            BasketMatchHelper.getPeriodName(statusId)
        } else {
            null
        }
        // Example with no cached value: status 2, statusCode not 31, running clock, timeUpdate
        // 1000, now 1030, timeRemaining 600 gives 600 - 30 = 570 seconds. With a stopped clock the
        // value stays 600.
        val tickValue = if (tempTimeTickValue == null) {
            if (state == 2 && statusId != 31) {
                val tickRemain = if (isTimeRunning()) {
                    val passed = (DateUtils.currentTimeSeconds() - updateTimestamp)
                    val target = remainSeconds - passed
                    target
                } else {
                    remainSeconds
                }
                tickRemain
            } else {
                null
            }
        } else {
            tempTimeTickValue
        }

        // Stores the result even when it is null, so a later call recomputes only while the stored
        // value is null.
        tempTimeTickValue = tickValue
        val splitClock = BasketMatchHelper.splitClock(tickValue)
        // Combines the period name and the two parts from splitClock as "name first:second".
        return if (periodName == null || splitClock == null) {
            null
        } else {
            "$periodName ${splitClock.first}:${splitClock.second}"
        }
    }

    /**
     * Builds a line of the form "一：25-20  二：18-22  " in a fixed order (Period1 to Period4, then
     * ot), whatever order the entries arrive in.
     */
    fun getPartScoreStr(): String? {
        partScoresStr?.let {
            return it
        }

        // 是否需要反转
        val needReverse = tournament?.needReverse() ?: false

        var firstStr: String? = null
        var secondStr: String? = null
        var thirdStr: String? = null
        var fourthStr: String? = null
        var otStr: String? = null
        partScores?.forEach {
            var team1: String?
            var team2: String?
            if (needReverse) {
                team1 = it.team2
                team2 = it.team1
            } else {
                team1 = it.team1
                team2 = it.team2
            }
            // Types other than the five listed are ignored, and a later entry of the same type
            // replaces an earlier one.
            when (it.type) {
                "Period1" -> {
                    firstStr = "一：${team1 ?: ""}-${team2 ?: ""}"
                }
                "Period2" -> {
                    secondStr = "二：${team1 ?: ""}-${team2 ?: ""}"
                }
                "Period3" -> {
                    thirdStr = "三：${team1 ?: ""}-${team2 ?: ""}"
                }
                "Period4" -> {
                    fourthStr = "四：${team1 ?: ""}-${team2 ?: ""}"
                }
                "ot" -> {
                    otStr = "OT：${team1 ?: ""}-${team2 ?: ""}"
                }
            }
        }
        // Two spaces follow each period part; the OT part has none, so the line ends in spaces
        // when no OT entry exists.
        val strBuilder = StringBuilder()
        firstStr?.let {
            strBuilder.append(it)
            strBuilder.append("  ")
        }
        secondStr?.let {
            strBuilder.append(it)
            strBuilder.append("  ")
        }
        thirdStr?.let {
            strBuilder.append(it)
            strBuilder.append("  ")
        }
        fourthStr?.let {
            strBuilder.append(it)
            strBuilder.append("  ")
        }
        otStr?.let {
            strBuilder.append(it)
        }

        val builderResult = if (strBuilder.isBlank()) "" else strBuilder.toString()
        partScoresStr = builderResult
        return builderResult
    }

    /**
     * True only when isCollect is exactly 1; null or any other value counts as not collected.
     */
    fun collectState(): Boolean {
        return isCollect != null && isCollect == 1
    }

    /**
     * Ascending order: the first differing character of matchId decides; if one id is a prefix of
     * the other, the shorter comes first. Equal ids fall back to the hash codes of tournamentId.
     * Example: "ab" against "ac" sets target 1 and returns -1.
     */
    override fun compareTo(other: MatchBasketModel): Int {
        if (this == other) {
            return 0
        }
        val my = matchId ?: ""
        val his = other.matchId ?: ""
        val leftLength = my.length
        val rightLength = his.length
        // target uses -1 for undecided, 1 for this before other, and 2 for this after other.
        var target = -1
        var checkIndex = 0
        while (target == -1 && checkIndex < leftLength && checkIndex < rightLength) {
            val leftItem = my[checkIndex]
            val rightItem = his[checkIndex]
            target = when {
                leftItem < rightItem -> {
                    1
                }

                leftItem > rightItem -> {
                    2
                }

                else -> {
                    -1
                }
            }
            checkIndex++
        }

        if (target == -1) {
            // 没有获取到相应的结果，先比较长度，再结合联赛ID进行对比
            target = if (leftLength < rightLength) {
                1
            } else if (leftLength > rightLength) {
                2
            } else {
                var tournamentLeft = tournamentId ?: ""
                val tournamentRight = other.tournamentId ?: ""
                if (tournamentLeft.hashCode() < tournamentRight.hashCode()) {
                    1
                } else if (tournamentLeft.hashCode() > tournamentRight.hashCode()) {
                    2
                } else {
                    -1
                }
            }
        }

        // Reached only when matchId and the tournamentId hash codes are equal; debug builds throw,
        // other builds report the two matches as equal.
        if (target == -1) {
            // 按理不会到
            if (BuildInfoState.isDebug()) {
                throw IllegalStateException("$this $other 联赛信息有问题")
            } else {
                return 0
            }
        }

        // Maps target 1 to -1 and target 2 to 1, the sign Comparable expects.
        return if (target == 1) {
            -1
        } else {
            1
        }
    }
}
