/*
 * Holds one soccer match as deserialized by Gson, adding scores, cards, ranks, colours and timing
 * fields to the shared match model. The rank getters turn null, empty or "0" into an empty string,
 * so callers never read null or "0" from them. The display state comes from
 * SoccerCommonUtils.checkState, and genSubstateStr combines it with statusCode to choose a label.
 * genTimeTickValue derives the elapsed minute from the three timing strings, and genTimeTickStr
 * formats that minute. Equality, hashing and ordering all start from matchId, so sets, maps and
 * sorted collections treat two instances with the same matchId as one match.
 */
package com.telrelio.modules.match.business.soccer.model

import androidx.annotation.Keep
import app.util.DateUtils
import app.util.StringHelper
import com.google.gson.annotations.SerializedName
import com.telrelio.core.global.BuildInfoState
import com.telrelio.modules.match.business.matchcommon.model.CommonMatchModel
import kotlin.math.ceil
import kotlin.math.min

/**
 * Private markers for which side sorts first in compareTo. There, -1 means no decision has been
 * reached yet.
 */
private const val LEFT = 1
private const val RIGHT = 2

/**
 * 足球模型类
 */
@Keep
class MatchSoccerModel : CommonMatchModel(), Comparable<MatchSoccerModel> {
    /**
     * 当局比分
     */
    @SerializedName("all_score")
    var allScore: SoccerScoreModel? = null

    /**
     * 客队简单
     */
    @SerializedName("away_easy_goal")
    var awayEasyGoal: String? = null

    /**
     * 客队排名
     */
    @SerializedName("away_team_rank")
    var awayTeamRank: String? = null
        get() = if (field.isNullOrEmpty() || field == "0") "" else field

    /**
     * 角球比分
     */
    @SerializedName("corner_score")
    var cornerScore: SoccerScoreModel? = null

    @SerializedName("extra")
    var extra: String? = null

    /**
     * 半场比分
     */
    @SerializedName("half_score")
    var halfScore: SoccerScoreModel? = null

    /**
     * 主队简单
     */
    @SerializedName("home_easy_goal")
    var homeEasyGoal: String? = null

    /**
     * 主队排名
     */
    @SerializedName("home_team_rank")
    var homeTeamRank: String? = null
        get() = if (field.isNullOrEmpty() || field == "0") "" else field

    /**
     * 是否有比赛动画
     */
    @SerializedName("lmt_mode")
    var isAnim: String? = null

    /**
     * 是否收藏
     */
    @SerializedName("is_collect")
    var isCollect: Int? = null

    /**
     * 是否可以转直播
     * 0 代表不支持转单方比赛
     * 1 代表支持转单方比赛
     *
     *
     * 如果 is_single_match = 0 则全屏只显示比赛动画，否则既可以看比赛动画也可以看视频直播
     */
    @SerializedName("is_single_match")
    var isSingleMatch: String? = null

    /**
     * 是否有视频
     */
    @SerializedName("video_mode")
    var isVideo: String? = null

    @SerializedName("normal_score")
    var normalScore: SoccerScoreModel? = null

    /**
     * 北单排序序号
     */
    @SerializedName("north_no")
    var northNo: String? = null

    /**
     * 红牌数
     */
    @SerializedName("red_card")
    var redCard: SoccerCardModel? = null

    /**
     * 北单比赛列表球队颜色
     * 1 代表主队亮黄色  2 代表客队亮黄色  3 代表两队都亮黄色
     */
    @SerializedName("soccer_color_no")
    var soccerColorNo: String? = null

    /**
     * 已经进行的秒数
     */
    @SerializedName("time_played")
    var timePlayed: String? = null

    /**
     * 当前状态下一个状态变化的时间戳
     */
    @SerializedName("time_running")
    var timeRunning: String? = null

    /**
     * 消息推送的服务器时间戳
     */
    @SerializedName("time_update")
    var timeUpdate: String? = null

    /**
     * 黄牌数
     */
    @SerializedName("yellow_card")
    var yellowCard: SoccerCardModel? = null

    /**
     * Parses the inherited articleNum, passing 0 as the fallback to StringHelper.parseIntOr.
     */
    val articleNum_2: Int
        get() {
            return StringHelper.parseIntOr(articleNum, 0)
        }

    /**
     * Delegates to SoccerCommonUtils.checkState, which maps status to a show state and reads
     * statusCode only for the not-started status.
     */
    fun checkState(): SoccerShowState {
        return SoccerCommonUtils.checkState(this)
    }

    /**
     * 判断是否收藏
     *
     * @return true:已收藏 false:未收藏
     */
    fun collectState(): Boolean {
        // isCollect is nullable, so null or any value other than 1 counts as not collected.
        return isCollect == 1
    }

    /**
     * Identity rests only on matchId, so two models that both have a null matchId are equal.
     * hashCode uses the same key, which keeps the pair consistent for hashed collections.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MatchSoccerModel) return false

        if (this.matchId != other.matchId) return false

        return true
    }

    /**
     * The ADDTIME and penalty code groups are tested before the show state, so they win even when
     * status says playing or over. The other labels need the matching show state. It returns null
     * when nothing matches, for example while playing with any code other than
     * SUB_STATE_MID_FIELD, or for every over or not-started match.
     */
    fun genSubstateStr(): String? {
        val state = checkState()

        if (statusCode == SoccerMatchSubState.SUB_STATE_ADDTIME || statusCode == SoccerMatchSubState.SUB_STATE_ADDTIME_UP || statusCode == SoccerMatchSubState.SUB_STATE_ADDTIME_DOWN || statusCode == SoccerMatchSubState.SUB_STATE_WAIT_ADDTIME || statusCode == SoccerMatchSubState.SUB_STATE_ADDTIME_MID_FIELD || statusCode == SoccerMatchSubState.SUB_STATE_AFTER_MID_FIELD) {
            return "加时"
        } else if (statusCode == SoccerMatchSubState.SUB_STATE_PENALTIES || statusCode == SoccerMatchSubState.SUB_STATE_WAIT_PENALTYIES || statusCode == SoccerMatchSubState.SUB_STATE_AFTER_PENALTYIES) {
            return "点球"
        } else if (state == SoccerShowState.SHOW_STATE_PLAYING) {
            if (statusCode == SoccerMatchSubState.SUB_STATE_MID_FIELD) {
                return "中场"
            }
        } else if (state == SoccerShowState.SHOW_STATE_EXCEPTION) {
            if (statusCode == SoccerMatchSubState.SUB_STATE_CANCEL) {
                return "取消"
            } else if (statusCode == SoccerMatchSubState.SUB_STATE_DELAY) {
                return "延期"
            } else if (statusCode == 42) {
                return "推迟"
            } else if (statusCode == 43) {
                return "中断"
            } else if (statusCode == 44) {
                return "腰斩"
            } else if (statusCode == SoccerMatchSubState.SUB_STATE_PENDING) {
                return "待定"
            }
        }
        return null
    }

    /**
     * Values above 90 collapse to one fixed 90+ label, and 0 to 90 gain an apostrophe, so 37
     * becomes 37'. A null or negative value gives null.
     */
    fun genTimeTickStr(): String? {
        val timeValue = genTimeTickValue()
        timeValue?.let {
            if (timeValue > 90) {
                return "90+'"
            } else if (timeValue >= 0) {
                return timeValue.toString() + "'"
            }
        }
        return null
    }

    /**
     * Returns null as soon as status, timeUpdate, timeRunning or timePlayed is missing or fails to
     * parse. This happens before any branch runs, even the startTime branch that uses none of the
     * three timing strings.
     */
    fun genTimeTickValue(): Int? {
        val status = status ?: return null
        val statusCode = statusCode
        val lastTimeUpdate = StringHelper.parseLong(timeUpdate)
            ?: return null //最后一次变换时间

        val countDownSeconds =
            StringHelper.parseLong(timeRunning) ?: return null //下次变换时间

        val timePlayed = StringHelper.parseLong(timePlayed) ?: return null //比赛进行时间

        // ADDTIME and penalty codes yield no running minute, and they are checked before the
        // playing test.
        if (statusCode == SoccerMatchSubState.SUB_STATE_ADDTIME || statusCode == SoccerMatchSubState.SUB_STATE_ADDTIME_UP || statusCode == SoccerMatchSubState.SUB_STATE_ADDTIME_DOWN || statusCode == SoccerMatchSubState.SUB_STATE_WAIT_ADDTIME || statusCode == SoccerMatchSubState.SUB_STATE_ADDTIME_MID_FIELD || statusCode == SoccerMatchSubState.SUB_STATE_AFTER_MID_FIELD) {
            return null
        } else if (statusCode == SoccerMatchSubState.SUB_STATE_PENALTIES || statusCode == SoccerMatchSubState.SUB_STATE_WAIT_PENALTYIES || statusCode == SoccerMatchSubState.SUB_STATE_AFTER_PENALTYIES) {
            return null
        } else if (status == SoccerMatchState.STATE_PLAYING && statusCode != SoccerMatchSubState.SUB_STATE_MID_FIELD) { //中场停赛
            // When timeRunning is exactly 1, the minute is extrapolated from the seconds since
            // timeUpdate plus timePlayed, rounded up. Example: now 1000, timeUpdate 940 and
            // timePlayed 600 give ceil(660 / 60) = 11.
            if (1L == countDownSeconds) {
                return ceil((DateUtils.currentTimeSeconds().toDouble() - lastTimeUpdate + timePlayed) / 60).toInt()
            } else if (timePlayed > 0) {
                return ceil(timePlayed.toDouble() / 60).toInt()
            } else {
                // With no played time, the gap from startTime to DateUtils.now() is divided by
                // 1000 and then 60, treating both as milliseconds. It is truncated rather than
                // rounded up, and a null startTime gives null.
                return startTime?.let {
                    ((DateUtils.now() - it) / 1000 / 60).toInt()
                }
            }
        } else {
            return null
        }
    }

    /**
     * 是否有视频
     *
     * @return
     */
    fun hasVideo(): Boolean {
        // video_mode must parse to exactly 1. Any other result, including a null from parsing,
        // gives false.
        return StringHelper.parseInt(isVideo) == 1
    }

    /**
     * 是否有比赛动画
     *
     * @return
     */
    fun hasAnim(): Boolean {
        // Same rule as hasVideo, applied to lmt_mode.
        return StringHelper.parseInt(isAnim) == 1
    }

    /**
     * Agrees with equals: a null matchId hashes to 0.
     */
    override fun hashCode(): Int {
        return this.matchId?.hashCode() ?: 0
    }

    /**
     * Only the exact string "1" counts; null or any other text is false. The same holds for
     * isHomeEasy.
     */
    val isGuestEasy: Boolean
        get() = "1" == awayEasyGoal

    val isHomeEasy: Boolean
        get() = "1" == homeEasyGoal

    /**
     * Orders by matchId one UTF-16 character at a time, and a shared prefix puts the shorter id
     * first. For example, "12" comes before "123", and "123" comes before "13".
     */
    override fun compareTo(other: MatchSoccerModel): Int {
        if (this == other) return 0

        val str1: String = this.matchId ?: ""
        val str2: String = other.matchId ?: ""
        val minLength: Int = min(str1.length, str2.length)
        // -1 is the undecided sentinel, and the loop stops at the first differing character.
        var result = -1

        var i = 0
        while (result == -1 && i < minLength) {
            val ch1 = str1.get(i)
            val ch2 = str2.get(i)
            if (ch1.compareTo(ch2) < 0)
                result = LEFT
            else if (ch1.compareTo(ch2) > 0)
                result = RIGHT
            i++
        }

        // If all shared characters tie, the shorter id comes first. Equal lengths fall back to the
        // tournamentId hash. Because equals already failed, this branch is reached only when one
        // matchId is null and the other is empty.
        if (result == -1) {
            if (str1.length < str2.length)
                result = LEFT;
            else if (str1.length > str2.length)
                result = RIGHT
            else {
                val hash1 = (this.tournamentId ?: "").hashCode()
                val hash2 = (other.tournamentId ?: "").hashCode()
                if (hash1 < hash2)
                    result = LEFT
                else if (hash1 > hash2)
                    result = RIGHT
            }
        }

        // Still undecided means the tournament hashes matched as well. Debug builds throw here,
        // while release builds report equality, which a sorted set would treat as a duplicate.
        if (result == -1) {
            if (BuildInfoState.isDebug()) {
                throw IllegalStateException("$this $other 联赛信息有问题")
            } else {
                return 0
            }
        }

        return when (result) {
            LEFT -> {
                -1
            }

            else -> {
                1
            }
        }
    }
}
