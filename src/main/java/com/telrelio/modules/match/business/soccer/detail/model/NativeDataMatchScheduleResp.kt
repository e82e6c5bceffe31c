/*
 * Holds the raw match-list strings that Gson fills in and turns each one into a list of
 * NativeMatchModel on demand. Each public list property passes its matching raw field to
 * parseNative. The text is therefore parsed again on every read, and each read returns a new list.
 * Cache the result if a list is read often.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 每个tab的比赛列表
 * 主客队伍历史，交锋历史，都是这个数据结构
 */
@Keep
class NativeDataMatchScheduleResp {
    //主队历史比赛列表
    @SerializedName("home_history_match")
    val home_history_match: String? = null

    //主队未来比赛列表
    @SerializedName("home_future_match")
    val home_future_match: String? = null

    //客队历史比赛列表
    @SerializedName("away_history_match")
    val away_history_match: String? = null

    //客队未来比赛列表
    @SerializedName("away_future_match")
    val away_future_match: String? = null

    //历史交锋比赛列表
    @SerializedName("history_battle")
    val history_battle: String? = null

    //主队未来比赛列表更多跳转链接
    @SerializedName("home_future_jump_url")
    val home_future_jump_url: String? = null

    //客队未来比赛列表更多跳转链接
    @SerializedName("away_future_jump_url")
    val away_future_jump_url: String? = null

    //比赛以"!!"分隔，每场比赛的字段以"^"分隔
    private fun parseNative(data: String?): List<NativeMatchModel> {
        val list = ArrayList<NativeMatchModel>()
        // Null or empty input gives an empty list instead of null, so callers can iterate without
        // checks.
        if (data.isNullOrEmpty()) return list
        val mData1 = data.split("!!")
        // Empty segments, such as those from a leading, trailing or doubled "!!", are dropped so
        // they don't become matches. For example, "a!!!!b" splits into "a", "" and "b", which
        // leaves two entries.
        val mData: ArrayList<String> = arrayListOf()
        mData1.forEach {
            if (it.isNotEmpty()) {
                mData.add(it)
            }
        }

        for (i in mData.indices) {
            // Fields are read by fixed position, so a record needs at least 22 "^"-separated
            // fields. Numeric fields that don't parse become null instead of failing.
            val mat = mData[i].split("^").toTypedArray()

            val model = NativeMatchModel()
            model.matchId = mat[0]
            model.matchTime = mat[1].toLongOrNull()
            model.sportId = mat[2]
            model.mainStatue = mat[3]
            model.childStatue = mat[4]
            model.homeTeamId = mat[5]
            model.homeTeamName = mat[6]
            model.awayTeamId = mat[7]
            model.awayTeamName = mat[8]
            model.homeHalfScore = mat[9].toIntOrNull()
            model.homeStandardScore = mat[10].toIntOrNull()
            model.homeScore = mat[11].toIntOrNull()
            model.awayHalfScore = mat[12].toIntOrNull()
            model.awayStandardScore = mat[13].toIntOrNull()
            model.awayScore = mat[14].toIntOrNull()
            model.tournamentId = mat[15]
            model.tournamentName = mat[16]
            model.reverse = mat[17].toIntOrNull()
            model.asPan = mat[18]
            model.asResult = mat[19]
            model.tlPan = mat[20]
            model.tlResult = mat[21]

            //角球信息为可选字段
            if (mat.size > 22) {
                model.homeCorner = mat[22]
                model.awayCorner = mat[23]
                model.totalCorner = mat[24]
                model.cornerPan = mat[25]
                model.cornerResult = mat[26]
            }

            list.add(model)
        }
        return list
    }


    //主队历史比赛列表
    val homeHistoryMatch: List<NativeMatchModel> get() {
        return parseNative(home_history_match)
    }

    //主队未来比赛列表
    val homeFutureMatch: List<NativeMatchModel> get() {
        return parseNative(home_future_match)
    }

    //客队历史比赛列表
    val awayHistoryMatch: List<NativeMatchModel> get() {
        return parseNative(away_history_match)
    }

    //客队未来比赛列表
    val awayFutureMatch: List<NativeMatchModel> get() {
        return parseNative(away_future_match)
    }

    //历史交锋比赛列表
    val historyBattle: List<NativeMatchModel> get() {
        return parseNative(history_battle)
    }

}
