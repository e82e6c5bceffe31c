/*
 * Gson-mapped soccer match event: type, side, goal kind, score at that moment, up to two players
 * and the event time. Its getters turn empty player names into null, timePlayed turns the time
 * value into a minute text, and isHost/isGuest read the side code. The companion's validate
 * returns a parsed model only for the five handled event types with side and time set, and null
 * for everything else.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import android.text.TextUtils
import androidx.annotation.Keep
import app.util.StringHelper
import com.google.gson.annotations.SerializedName

/**
 * 特殊事件
 */
@Keep
class SpecialEventModel {
    /** 事件ID  */
    @SerializedName("event_id")
    var eventId: String? = null

    /** 时间  */
    @SerializedName("time")
    var time: String? = null

    /** 事件时间文本  */
    var time_show: String? = null
        private set

    /** 事件类型（9进球、30角球、21两黄变一红、18黄牌、22红牌、23换人） */
    @SerializedName("type_id")
    var typeId: String? = null

    /** 所属队伍( 1主队 2客队)  */
    @SerializedName("belong_team")
    var belongTeam: String? = null

    /** 射门类型(1 进球、 2乌龙球、 3头球、 4 点球、  5 点球未进）  */
    @SerializedName("goal_type")
    var goalType: String? = null

    /** 主队进球数  */
    @SerializedName("home_score")
    var homeScore: String? = null

    /** 客队进球数  */
    @SerializedName("away_score")
    var awayScore: String? = null

    /** 球员ID  */
    @SerializedName("player_id")
    var playerId: String? = null

    /** 第二球员ID  */
    @SerializedName("player_id2")
    var playerId2: String? = null

    /** 球员姓名，空文本时为null  */
    @SerializedName("player_name")
    var playerName: String? = null
        get() {
            // TextUtils.isEmpty is true for both null and "", so either comes back as null. A
            // caller's playerName ?: fallback then also covers an empty name.
            return if (TextUtils.isEmpty(field)) {
                null
            } else field
        }

    /** 第二球员姓名，空文本时为null  */
    @SerializedName("player_name2")
    var playerName2: String? = null
        get() {
            // Same null-for-empty rule for the second player.
            return if (TextUtils.isEmpty(field)) {
                null
            } else field
        }

    /** 以秒计的时间换算成分钟文本，向上取整  */
    val timePlayed: String?
        get() {
            // When parseInt yields null, timePlayed is null rather than a text.
            val time = StringHelper.instance.parseInt(this.time) ?: return null
            // Adds one full minute before the integer division, so values 0 to 59 give 1 and 60 to
            // 119 give 2. Example: time "75" gives (75+60)/60 = 2, which becomes "2'".
            val min = (time.toInt() + 60) / 60
            return (min.toString() + "'")
        }

    /**
     * Only the exact string "1" counts as home; null or any other value gives false.
     */
    fun isHost(): Boolean {
        return "1" == belongTeam
    }

    /**
     * Only "2" counts as away, so a value such as "0" is neither host nor guest.
     */
    fun isGuest(): Boolean {
        return "2" == belongTeam
    }

    /**
     * 事件类型
     */
    companion object {
        // 进球
        const val EVENT_TYPE_GOAL: String = "9"

        // 黄牌
        const val EVENT_TYPE_YELLOW: String = "18"

        // 两黄变一红
        const val EVENT_TYPE_Y2R: String = "21"

        // 红牌
        const val EVENT_TYPE_RED: String = "22"

        // 换人
        const val EVENT_TYPE_PLAYER_CHANGE: String = "23"

        // 角球
        const val EVENT_TYPE_CORNER: String = "30"

        /**
         * 射门类型
         */
        // 进球
        const val GOAL_TYPE_IN: String = "1"

        // 乌龙
        const val GOAL_TYPE_SELF: String = "2"

        //头球
        const val GOAL_TYPE_HEAD: String = "3"

        //点球进
        const val GOAL_TYPE_POINT: String = "4"

        //点球未进
        const val GOAL_TYPE_POINT2: String = "5"


        /**
         * 验证模型数据的完整性
         * **/
        fun validate(specialEventModel: SpecialEventModel?): SpecialEventModel? {
            // A null input comes straight back as null.
            if (specialEventModel == null) {
                return null
            }

            //事件类型
            val typeId = specialEventModel.typeId
            // goal_type is required only for goals; cards and substitutions may omit it.
            if (TextUtils.isEmpty(typeId) || (typeId == EVENT_TYPE_GOAL && TextUtils.isEmpty(specialEventModel.goalType))) {
                // An empty or null typeId fails every event, while a missing goalType fails only a
                // goal ("9").
                return null
            }

            // Each of the five handled types below requires belongTeam and time to be non-null.
            // Only null is checked, so an empty string still passes.
            if (typeId == EVENT_TYPE_GOAL) {
                //队伍
                if (specialEventModel.belongTeam == null) {
                    return null
                }

                //时间
                if (specialEventModel.time == null) {
                    return null
                }

                // Example: typeId "9", goalType "1", belongTeam "1" and time "300" pass, and the
                // same model is returned.
                return specialEventModel
            } else if (typeId == EVENT_TYPE_YELLOW) {
                //队伍
                if (specialEventModel.belongTeam == null) {
                    return null
                }

                //时间
                if (specialEventModel.time == null) {
                    return null
                }

                return specialEventModel
            } else if (typeId == EVENT_TYPE_Y2R) {
                //队伍
                if (specialEventModel.belongTeam == null) {
                    return null
                }

                //时间
                if (specialEventModel.time == null) {
                    return null
                }

                return specialEventModel
            } else if (typeId == EVENT_TYPE_RED) {
                //队伍
                if (specialEventModel.belongTeam == null) {
                    return null
                }

                //时间
                if (specialEventModel.time == null) {
                    return null
                }

                return specialEventModel
            } else if (typeId == EVENT_TYPE_PLAYER_CHANGE) {
                //队伍
                if (specialEventModel.belongTeam == null) {
                    return null
                }

                //时间
                if (specialEventModel.time == null) {
                    return null
                }

                return specialEventModel
            }

            // Any other type is dropped here, including the corner "30", even though it has a
            // constant.
            return null
        }
    }
}
