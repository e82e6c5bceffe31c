/*
 * Holds the list response as two delimited strings and parses them on demand. Each getter reparses
 * its string on every read, so callers should keep the result rather than read it repeatedly. Rows
 * that are empty or too short are skipped, and unparsable numbers become null.
 */
package com.telrelio.modules.match.business.basket.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel
import com.telrelio.modules.match.business.matchcommon.model.CommonMatchTeamModel
import com.telrelio.modules.match.business.matchcommon.model.MatchBaseTournamentModel

/**
 * 篮球列表响应，赛事与比赛按行（!!）与字段（^）拼接，字段顺序同足球列表
 */
@Keep
class MatchBasketListResponse {

    @SerializedName("server_time")
    var server_time: Long? = null

    /**
     * Carries tournament rows joined by "!!", with their fields joined by "^".
     */
    @SerializedName("tournament_info")
    var tournament_info: String? = null

    @SerializedName("match_info")
    var match_info: String? = null

    // 赛事列表（从 tournament_info 解析）
    val tournamentList: ArrayList<MatchBaseTournamentModel>
        get() {
            val list = ArrayList<MatchBaseTournamentModel>()
            tournament_info?.split("!!")?.forEach { row ->
                if (row.isEmpty()) return@forEach
                val f = row.split("^")
                // Needs at least ten fields; extra trailing fields are ignored. A row such as
                // "1^A^B^1^0^X^c^1^u" has only nine fields and is skipped.
                if (f.size < 10) return@forEach
                val tournament = MatchBaseTournamentModel()
                tournament.tournamentId = f[0]
                tournament.cnAlias = f[1]
                tournament.enAlias = f[2]
                tournament.level = f[3]
                tournament.isHot = f[4]
                tournament.abbr = f[5]
                tournament.tournamentColor = f[6]
                // A non-numeric reverse flag becomes null, while a non-numeric rank falls back to
                // 0.
                tournament.reverse = f[7].toIntOrNull()
                tournament.logo = CommonImageModel().apply { url = f[8] }
                tournament.rank = f[9].toIntOrNull() ?: 0
                list.add(tournament)
            }
            return list
        }

    // 比赛列表（从 match_info 解析，只取比分推送用到的字段）
    val matchList: ArrayList<MatchBasketModel>
        get() {
            val list = ArrayList<MatchBasketModel>()
            // Parsed once per matchList read, so every match row looks up the same tournament
            // list.
            val tournaments = tournamentList
            match_info?.split("!!")?.forEach { row ->
                if (row.isEmpty()) return@forEach
                val f = row.split("^")
                // A match row needs 37 fields. Any shorter row is dropped entirely, not partly
                // filled.
                if (f.size < 37) return@forEach
                val model = MatchBasketModel()
                model.homeInfo = CommonMatchTeamModel()
                model.awayInfo = CommonMatchTeamModel()
                model.allScore = BasketScoreModel()
                model.halfScore = BasketScoreModel()
                model.normalScore = BasketScoreModel()
                model.matchId = f[0]
                model.tournamentId = f[1]
                // startTime, status and statusCode use toLongOrNull or toIntOrNull, so an empty
                // column gives null instead of an exception.
                model.startTime = f[2].toLongOrNull()
                model.sportId = f[3]
                model.timeRemaining = f[4]
                model.timeRunning = f[5]
                model.timeUpdate = f[6]
                model.status = f[7].toIntOrNull()
                model.statusCode = f[8].toIntOrNull()
                model.extra = f[9]
                model.homeInfo?.teamId = f[10]
                model.homeInfo?.cnAlias = f[11]
                model.homeInfo?.enAlias = f[12]
                model.awayInfo?.teamId = f[13]
                model.awayInfo?.cnAlias = f[14]
                model.awayInfo?.enAlias = f[15]
                // The score columns alternate by team: 16–18 give team1's half, normal and total
                // scores, and 19–21 give team2's.
                model.halfScore?.team1 = f[16].toIntOrNull()
                model.normalScore?.team1 = f[17].toIntOrNull()
                model.allScore?.team1 = f[18].toIntOrNull()
                model.halfScore?.team2 = f[19].toIntOrNull()
                model.normalScore?.team2 = f[20].toIntOrNull()
                model.allScore?.team2 = f[21].toIntOrNull()
                val types = arrayOf("Period1", "Period2", "Period3", "Period4", "ot")
                // For type index i, team1 comes from column 22+i and team2 from column 27+i. For
                // example, "ot" (i=4) reads columns 26 and 31.
                model.partScores = types.mapIndexed { i, type ->
                    BasketPartScoreModel().apply {
                        this.type = type
                        team1 = f[22 + i]
                        team2 = f[27 + i]
                    }
                }
                model.color_no = f[32]
                model.hasAnim = f[34]
                model.isVideo = f[35]
                model.articleNum = f[36]
                // If two tournaments share an id, the later one wins. A match with no known
                // tournament gets an empty model rather than null.
                model.tournament = tournaments.lastOrNull { it.tournamentId == f[1] } ?: MatchBaseTournamentModel()
                list.add(model)
            }
            return list
        }
}
