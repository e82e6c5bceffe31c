/*
 * Turns a soccer list response, whose matches and tournaments arrive as delimited strings, into
 * model objects when they are first read. Gson fills server_time, tournament_info and match_info.
 * Reading matchList or tournamentList parses the matching string whenever the backing list is
 * empty, then keeps the result. Records are split on "!!" and fields on "^", and each field is
 * assigned by its fixed position. Parsing matches reads tournamentList, so tournaments are parsed
 * first, and each match is linked to the tournament with the same ID, or keeps an empty one.
 */
package com.telrelio.modules.match.business.soccer.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel
import com.telrelio.modules.match.business.matchcommon.model.CommonMatchTeamModel
import com.telrelio.modules.match.business.matchcommon.model.MatchBaseTournamentModel

/**
 * 足球列表响应
 */
@Keep
class MatchTorbeTorResponse {
    // 比赛列表（为空时从 match_info 解析）
    var matchList: ArrayList<MatchSoccerModel> = ArrayList()
        get() {
            // An empty list triggers a parse. If match_info yields no rows, the field stays empty,
            // and every later read parses again. Assigning a non-empty list skips parsing
            // entirely.
            if (field.isEmpty()) {
                field = getListInfo()
            }
            return field
        }

    // 赛事列表（为空时从 tournament_info 解析）
    var tournamentList: ArrayList<MatchBaseTournamentModel> = ArrayList()
        get() {
            // Same lazy rule as matchList. Because getListInfo reads this property, the first read
            // of matchList also fills this list from tournament_info.
            if (field.isEmpty()) {
                field = getList()
            }
            return field
        }
    @SerializedName("server_time")
    var server_time: Long? = null

    @SerializedName("tournament_info")
    var tournament_info: String? = null

    @SerializedName("match_info")
    var match_info: String? = null

    /**
     * Builds one tournament per "!!" record, taking ten "^" fields by position in the order listed
     * below.
     */
    private fun getList(): ArrayList<MatchBaseTournamentModel> {
        val list = ArrayList<MatchBaseTournamentModel>()

        /**
         * 赛事ID^简中名称简称(显示)^英文名称^ 赛事的级别 ^
         * 热门赛事 ^ 赛事简称 ^ 赛事颜色 ^ 盘口是否调转 ^ 赛事logo ^ 赛事级别排名
         */
        val tournamentSplitData = tournament_info?.split("!!")
        // A null tournament_info gives an empty list rather than an error.
        if (tournamentSplitData != null) {
            for (splitDatum in tournamentSplitData) {
                // Skips blank records, such as the trailing one when "a!!b!!" splits into ["a",
                // "b", ""].
                if (splitDatum.isNotEmpty()) {
                    // Each record needs at least ten fields. With fewer, indexing the list throws
                    // IndexOutOfBoundsException.
                    val itemDataList = splitDatum.split("^")
                    val tournamentModel = MatchBaseTournamentModel()
                    tournamentModel.tournamentId = itemDataList[0]
                    tournamentModel.cnAlias = itemDataList[1]
                    tournamentModel.enAlias = itemDataList[2]
                    tournamentModel.level = itemDataList[3]
                    tournamentModel.isHot = itemDataList[4]
                    tournamentModel.abbr = itemDataList[5]
                    tournamentModel.tournamentColor = itemDataList[6]
                    // toInt throws NumberFormatException on a blank or non-numeric value, whereas
                    // rank below falls back instead.
                    tournamentModel.reverse = itemDataList[7].toInt()
                    tournamentModel.logo = CommonImageModel().apply { url = itemDataList[8] }
                    // A rank of "" or "x" becomes 0.
                    tournamentModel.rank = itemDataList[9].toIntOrNull() ?: 0
                    list.add(tournamentModel)
                }
            }
        }
        return list
    }

    /**
     * Builds one match per non-blank "!!" record of match_info, reading 68 "^" fields (indices 0
     * to 67) by position. Reading tournamentList inside the loop may parse tournament_info on the
     * first pass.
     */
    fun getListInfo(): ArrayList<MatchSoccerModel> {
        // 每行以!!分隔，行内各字段以^分隔，按下标依次赋值到比赛实体

        val list = ArrayList<MatchSoccerModel>()
        // 用!!分割每行
        val listSplitData = match_info?.split("!!")
        if (listSplitData != null) {
            for (info in listSplitData) {
                // 用^分割每行中的每个字段
                if (info.isNotEmpty()) {
                    // With fewer than 68 fields, indexing throws IndexOutOfBoundsException and the
                    // whole parse fails.
                    val splitData = info.split("^")
                    val model = MatchSoccerModel()

                    // 初始化实体
                    model.homeInfo = CommonMatchTeamModel()
                    model.awayInfo = CommonMatchTeamModel()
                    model.halfScore = SoccerScoreModel()
                    model.allScore = SoccerScoreModel()
                    model.normalScore = SoccerScoreModel()
                    model.yellowCard = SoccerCardModel()
                    model.redCard = SoccerCardModel()
                    model.cornerScore = SoccerScoreModel()
                    // 初始化赛事（有可能未匹配到对应的赛事ID）
                    model.tournament = MatchBaseTournamentModel()

                    // 赋值
                    model.matchId = splitData[0]
                    model.tournamentId = splitData[1]
                    // Numeric fields use the OrNull parsers, so a blank or malformed value becomes
                    // null rather than throwing. For example, "" as the start time gives null.
                    model.startTime = splitData[2].toLongOrNull()
                    model.sportId = splitData[3]
                    model.timePlayed = splitData[4]
                    model.timeRunning = splitData[5]
                    model.timeUpdate = splitData[6]
                    model.status = splitData[7].toIntOrNull()
                    model.statusCode = splitData[8].toIntOrNull()
                    model.extra = splitData[9]
                    model.homeInfo?.teamId = splitData[10]
                    model.homeInfo?.cnAlias = splitData[11]
                    model.homeInfo?.enAlias = splitData[12]
                    model.awayInfo?.teamId = splitData[13]
                    model.awayInfo?.cnAlias = splitData[14]
                    model.awayInfo?.enAlias = splitData[15]
                    // Score fields come grouped by team: indices 16 to 18 are home half, normal
                    // and full scores, and 19 to 21 are the same for away.
                    model.halfScore?.team1 = splitData[16].toIntOrNull()
                    model.normalScore?.team1 = splitData[17].toIntOrNull()
                    model.allScore?.team1 = splitData[18].toIntOrNull()
                    model.halfScore?.team2 = splitData[19].toIntOrNull()
                    model.normalScore?.team2 = splitData[20].toIntOrNull()
                    model.allScore?.team2 = splitData[21].toIntOrNull()
                    model.cornerScore?.team1 = splitData[22].toIntOrNull()
                    model.cornerScore?.team2 = splitData[23].toIntOrNull()
                    // Card counts are kept as raw strings, unlike the integer scores and corners.
                    model.yellowCard?.team1 = splitData[24]
                    model.yellowCard?.team2 = splitData[25]
                    model.redCard?.team1 = splitData[26]
                    model.redCard?.team2 = splitData[27]

                    model.homeEasyGoal = splitData[28]
                    model.awayEasyGoal = splitData[29]
                    model.color_no = splitData[30]
                    model.is_color_match = splitData[31]
                    model.is_north_match = splitData[32]
                    model.is_zc_match = splitData[33]
                    model.isAnim = splitData[34]
                    model.isVideo = splitData[35]
                    model.articleNum = splitData[36]
                    model.isOPECLocked = splitData[37]
                    model.firstEuropeanLossWin = splitData[38]
                    model.firstEuropeanLossFlat = splitData[39]
                    model.firstEuropeanLossNegative = splitData[40]
                    model.immediateEuropeanLossWin = splitData[41]
                    model.immediateEuropeanLossFlat = splitData[42]
                    model.immediateEuropeanLossNegative = splitData[43]
                    model.isAreaLocked = splitData[44]
                    model.firstAreaLossWin = splitData[45]
                    model.firstAreaLossFlat = splitData[46]
                    model.firstAreaLossNegative = splitData[47]
                    model.immediateAreaLossWin = splitData[48]
                    model.immediateAreaLossFlat = splitData[49]
                    model.immediateAreaLossNegative = splitData[50]
                    model.is_big_small_locked = splitData[51]
                    model.first_ball_big = splitData[52]
                    model.first_ball_flat = splitData[53]
                    model.first_ball_small = splitData[54]
                    model.immediateBallBig = splitData[55]
                    model.immediateBallFlat = splitData[56]
                    model.immediateBallSmall = splitData[57]
                    // Only this flag is parsed to an integer; the other flags and odds values stay
                    // strings.
                    model.isCollect = splitData[58].toIntOrNull()
                    model.homeTeamRank = splitData[59]
                    model.awayTeamRank = splitData[60]
                    model.isSingleMatch = splitData[61]
                    model.northNo = splitData[62]
                    model.soccerColorNo = splitData[63]
                    model.informationCount = splitData[64]
                    model.cnAreaPan = splitData[65]
                    model.show_share = splitData[66]
                    model.interruptedReason = splitData[67]

                    // 给每行实体中的赛事实体赋值（在赛事列表中匹配）
                    for ((_, value) in tournamentList.withIndex()) {
                        if (value.tournamentId == splitData[1]) {
                            model.tournament = value
                        }
                    }
                    list.add(model)
                }
            }
        }
        // An empty list comes back when match_info is null or has only blank records.
        return list
    }
}
