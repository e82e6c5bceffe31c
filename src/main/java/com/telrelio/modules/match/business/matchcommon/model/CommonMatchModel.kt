/*
 * Gson-mapped schedule entry for one match: ids, status, home and away teams, start time, and many
 * raw "1"/"0" string flags for odds display, locks and lottery membership. A few getters reshape
 * raw values as they are read: the information count and start time, plus Boolean views over the
 * flag strings. The status helpers compare the nullable status with CommonMatchState codes. @Keep
 * protects the class from shrinking so that reflection-based parsing still finds its fields.
 */
package com.telrelio.modules.match.business.matchcommon.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
/**
 * 公共赛程model
 */
open class CommonMatchModel : Serializable {

    //赛程基本信息

    @SerializedName("match_id")
    var matchId: String? = null

    /**
     * True only for status 2 (STATE_PLAYING); a null status gives false.
     */
    fun isPlaying(): Boolean {
        return status != null && status == CommonMatchState.STATE_PLAYING
    }

    /**
     * A match may have a score once it has started, so this is true for playing (2) or over (3)
     * and false for not started, error, cancelled or null.
     */
    fun mayHasScore(): Boolean {
        return status == CommonMatchState.STATE_PLAYING || status == CommonMatchState.STATE_OVER
    }

    /**
     * True only for status 1 (STATE_NO_START); a null status gives false.
     */
    fun notStart(): Boolean {
        return status != null && status == CommonMatchState.STATE_NO_START
    }

    @SerializedName("sport_id")
    var sportId: String? = null

    @SerializedName("tournament_id")
    var tournamentId: String? = null

    @SerializedName("tournament")
    var tournament: MatchBaseTournamentModel? = null

    @SerializedName("status_code")
    var statusCode: Int? = null

    @SerializedName("status")
    var status: Int? = null

    @SerializedName("home_info")
    var homeInfo: CommonMatchTeamModel? = null

    @SerializedName("away_info")
    var awayInfo: CommonMatchTeamModel? = null

    @SerializedName("information_count")
    var informationCount: String? = null
        get() {
            // Null, the literal text "null" and "0" all read back as an empty string, so a zero
            // count shows nothing; "5" is returned unchanged.
            if (field == null || field == "null" || field == "0") {
                return ""
            }
            return field
        }

    // 服务端返回秒，对外换算为毫秒
    @SerializedName("start_time")
    var startTime: Long? = null
        get() {
            // Each read multiplies the stored seconds by 1000, so 1700000000 reads as
            // 1700000000000. The setter stores its input as given, so it must be handed seconds: a
            // value read from this getter and written back would be multiplied again on the next
            // read.
            return if (field != null) {
                field!! * 1000
            } else {
                null
            }
        }

    //倍数
    @SerializedName("color_no")
    var color_no: String? = null



    @SerializedName("cn_area_pan")
    var cnAreaPan: String? = null


    //  指数变化信息

    //是否显示前台指数上升或者下降(1是显示,0是不显示
    @SerializedName("first_area_loss_win")
    var firstAreaLossWin: String? = null

    //是否显示前台指数上升或者下降(1是显示,0是不显示
    @SerializedName("first_area_loss_flat")
    var firstAreaLossFlat: String? = null

    //是否显示前台指数上升或者下降(1是显示,0是不显示
    @SerializedName("first_area_loss_negative")
    var firstAreaLossNegative: String? = null

    //是否显示即时盘口亏赢(1是显示,0是不显示
    @SerializedName("immediate_area_loss_win")
    var immediateAreaLossWin: String? = null
    //是否显示即时盘口亏赢(1是显示,0是不显示
    @SerializedName("immediate_area_loss_flat")
    var immediateAreaLossFlat: String? = null

    //是否显示即时盘口亏赢(1是显示,0是不显示
    @SerializedName("immediate_area_loss_negative")
    var immediateAreaLossNegative: String? = null

    //是否显示前台欧赔亏赢(1是显示,0是不显示
    @SerializedName("first_european_loss_win")
    var firstEuropeanLossWin: String? = null

    //是否显示前台欧赔亏赢(1是显示,0是不显示
    @SerializedName("first_european_loss_flat")
    var firstEuropeanLossFlat: String? = null

    //是否显示前台欧赔亏赢(1是显示,0是不显示
    @SerializedName("first_european_loss_negative")
    var firstEuropeanLossNegative: String? = null

    //是否显示即时欧赔亏赢(1是显示,0是不显示
    @SerializedName("immediate_european_loss_win")
    var immediateEuropeanLossWin: String? = null

    //是否显示即时欧赔亏赢(1是显示,0是不显示
    @SerializedName("immediate_european_loss_flat")
    var immediateEuropeanLossFlat: String? = null

    //是否显示即时欧赔亏赢(1是显示,0是不显示
    @SerializedName("immediate_european_loss_negative")
    var immediateEuropeanLossNegative: String? = null

    //显示北单(1是显示,0是不显示
    @SerializedName("is_north_match")
    var is_north_match: String? = null

    /**
     * Raw flag behind isColorMatch; "1" means the flag is set.
     */
    @SerializedName("is_color_match")
    var is_color_match: String? = null

    //是否显示即时前盘锁盘
    @SerializedName("is_area_locked")
    var isAreaLocked: String? = null

    //是否显示即时超欧锁盘
    @SerializedName("is_OPEC_locked")
    var isOPECLocked: String? = null

    //是否显示即时大小锁盘
    @SerializedName("is_big_small_locked")
    var is_big_small_locked: String? = null

    //前台大小
    @SerializedName("first_ball_big")
    var first_ball_big: String? = null

    //前台大小
    @SerializedName("first_ball_small")
    var first_ball_small: String? = null

    //前台大小
    @SerializedName("first_ball_flat")
    var first_ball_flat: String? = null

    //即时大小
    @SerializedName("immediate_ball_big")
    var immediateBallBig: String? = null

    //即时大小
    @SerializedName("immediate_ball_small")
    var immediateBallSmall: String? = null

    //即时大小
    @SerializedName("immediate_ball_flat")
    var immediateBallFlat: String? = null


    //竞彩相关
    //是否有竞彩返回积分的赛事
    var condition: ConditionDetail? = null
    //竞彩赛事号
    @SerializedName("article_num")
    var articleNum: String? = null
    //是否是足彩
    @SerializedName("is_zc_match")
    var is_zc_match: String? = null
    //显示北单(1是显示,0是不显示
    @get:JvmName("getIsNorthMatch")
    val isNorthMatch: Boolean
        get() = is_north_match.equals("1")


    //显示足彩14场(1是显示,0是不显示)
    @get:JvmName("getIsZcMatch")
    val isZcMatch: Boolean
        get() = is_zc_match.equals("1")


    /**
     * JvmName makes Java callers see getIsColorMatch instead of Kotlin's default isColorMatch. It
     * is true only when the raw flag is exactly "1"; null or any other text gives false.
     */
    @get:JvmName("getIsColorMatch")
    val isColorMatch: Boolean
        get() = is_color_match.equals("1")

    //锁盘
    val areaLocked: Boolean
        get() = isAreaLocked.equals("0")
    /**
     * Like areaLocked, this is true only when the raw string is "0"; "1" and null both give false.
     */
    val oPECLocked: Boolean
        get() = isOPECLocked.equals("0")

    //大小锁盘
    val isBigAndSmallLocked: Boolean
        get() = is_big_small_locked.equals("0")


    var interruptedReason: String? = null

    var show_share: String? = null

    /**
     * Reads the team names through their getters, so an empty name prints the placeholder; a
     * missing team or tournament prints "null".
     */
    override fun toString(): String {
        return "CommonMatchModel: homeTeam:${homeInfo?.cnAlias} awayTeam:${awayInfo?.cnAlias} tournament:${tournament?.tournamentId}"
    }
}
