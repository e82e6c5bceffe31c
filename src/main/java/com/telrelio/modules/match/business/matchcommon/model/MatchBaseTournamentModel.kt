/*
 * Maps one tournament from JSON through Gson and defines how tournaments are sorted. compareTo
 * runs a chain of stages: rank, then level, then abbr, then a hash of tournamentId. Each stage
 * runs only while the stages before it left the result undecided. equals and hashCode use
 * tournamentId alone, so two instances with the same id compare as 0 at once and count as one key
 * in hash sets and maps.
 */
package com.telrelio.modules.match.business.matchcommon.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.core.global.BuildInfoState
import com.telrelio.modules.businesscommon.model.CommonImageModel

// 比较结果: 未分出先后
private const val NOT_COMPARE = -1

// 比较结果: this 在前
private const val COMPARE_1 = 1

// 比较结果: other 在前
private const val COMPARE_2 = 2

@Keep
open class MatchBaseTournamentModel : CommonMatchTournamentModel(), Comparable<MatchBaseTournamentModel> {

    @SerializedName("rank")
    var rank: Int? = null

    @SerializedName("tournament_id")
    var tournamentId: String? = null
    var season_id: String? = null

    //赛事简称
    @SerializedName("abbr")
    var abbr: String? = null

    //级别,数字越小级别越高  0,1,2,3....
    @SerializedName("level")
    var level: String? = null

    //热门赛事
    @SerializedName("is_hot")
    var isHot: String? = null
    fun isHotFlag(): Boolean = "1" == isHot

    @SerializedName("jump_url")
    var jump_url: String? = null

    @SerializedName("logo")
    var logo: CommonImageModel? = null

    @SerializedName("match_list")
    var match_list: ArrayList<CommonMatchModel>? = null

    //联赛颜色
    @SerializedName("tournament_color")
    var tournamentColor: String? = null

    /**
     * 返回值的定义为 <0 则 this 在前, =0 随意, >0 则 other 在前
     */
    override fun compareTo(other: MatchBaseTournamentModel): Int {
        if (this == other) {
            return 0
        }

        var result = NOT_COMPARE

        // 比较 rank, rank 大的在前
        var rankResult = NOT_COMPARE
        if (result == rankResult) {
            // Both ranks must be non-null here, or the !! throws NullPointerException. The higher
            // rank goes first: rank 5 against rank 3 gives COMPARE_1, which ends as -1.
            val rankV = rank!!
            val otherRankV = other.rank!!
            rankResult = if (rankV < otherRankV) COMPARE_2
            else if (rankV > otherRankV) COMPARE_1
            else NOT_COMPARE
            if (rankResult != NOT_COMPARE) result = rankResult
        }

        // 比较 level
        var levelResult = NOT_COMPARE
        if (result == levelResult) {
            // A null level sorts before any set level. Two set levels are parsed with toInt, so a
            // non-numeric level throws NumberFormatException. The smaller number goes first, so
            // "1" comes before "2".
            if (level == null && other.level == null) {
                levelResult = NOT_COMPARE
            } else if (level != null && other.level == null) {
                levelResult = COMPARE_2
            } else if (level == null && other.level != null) {
                levelResult = COMPARE_1
            } else {
                levelResult = if (level == other.level) NOT_COMPARE
                else if (level!!.toInt() < other.level!!.toInt()) COMPARE_1
                else COMPARE_2
            }
            if (levelResult != NOT_COMPARE) result = levelResult
        }

        // 比较 abbr
        var abbrResult = NOT_COMPARE
        val aAbbr = abbr ?: ""
        val aOtherAbbr = other.abbr ?: ""
        val aN = aAbbr.length
        val aOtherN = aOtherAbbr.length
        // Compares abbr one char at a time by char code, taking null as empty, up to the shorter
        // length. The loop stops if an earlier stage already decided, and the first differing char
        // sets the result.
        for (i in 0 until aN) {
            if (i >= aOtherN) break
            if (result != NOT_COMPARE) break
            val aCI = aAbbr[i]
            val aOtherCI = aOtherAbbr[i]
            if (aCI < aOtherCI) {
                abbrResult = COMPARE_1
            } else if (aCI > aOtherCI) {
                abbrResult = COMPARE_2
            }
            if (abbrResult != NOT_COMPARE) {
                result = abbrResult
            }
        }
        // When one abbr is a prefix of the other, the shorter goes first: "AB" against "ABC" gives
        // COMPARE_1, so -1.
        if (result == NOT_COMPARE) {
            result = if (aN < aOtherN) COMPARE_1 else if (aN > aOtherN) COMPARE_2 else NOT_COMPARE
        }

        // 比较 tournamentId
        var tournamentIdResult = NOT_COMPARE
        if (result == tournamentIdResult) {
            val tournamentIdStr = tournamentId ?: ""
            val otherTournamentIdStr = other.tournamentId ?: ""
            // Orders by String.hashCode of the ids, with null taken as empty, so this order is
            // fixed but not alphabetical; the smaller hash goes first.
            tournamentIdResult = if (tournamentIdStr.hashCode() < otherTournamentIdStr.hashCode()) COMPARE_1
            else if (tournamentIdStr.hashCode() > otherTournamentIdStr.hashCode()) COMPARE_2
            else NOT_COMPARE
            if (tournamentIdResult != NOT_COMPARE) result = tournamentIdResult
        }

        // Reached when every stage ties, for example different ids with equal hash codes. Debug
        // builds throw with both toString texts, and other builds treat the pair as equal.
        if (result == NOT_COMPARE) {
            if (BuildInfoState.isDebug()) {
                throw IllegalStateException("${this} $other " + "联赛信息有问题")
            } else {
                return 0
            }
        }

        return if (result == COMPARE_1) -1 else if (result == COMPARE_2) 1 else 0
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for null, so every model without an id
        // lands in one bucket, which fits equals below.
        return tournamentId.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatchBaseTournamentModel) return false

        if (tournamentId != other.tournamentId) return false

        return true
    }

    override fun toString(): String {
        return "MatchBaseTournamentModel(rank=$rank, tournamentId=$tournamentId" +
                ",name:${cnAlias}" +
                ", abbr=$abbr)" +
                ", match:${match_list}"
    }


}
