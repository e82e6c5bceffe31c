/*
 * Describes one soccer tournament as deserialized by Gson. The Chinese and English name getters
 * return a fixed placeholder text instead of null or empty. Equality and hashing use only
 * tournamentId. compareTo orders by abbr, then by length, then by the tournamentId hash, and it
 * throws in debug builds when nothing separates two unequal entries.
 */
package com.telrelio.modules.match.business.soccer.model

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.core.global.BuildInfoState
import com.telrelio.modules.match.business.matchcommon.model.MatchBaseTournamentModel
import kotlin.math.min

/**
 * Private markers for which side sorts first in compareTo, with -1 meaning undecided.
 */
private const val LEFT = 1
private const val RIGHT = 2

/**
 * 足球联赛信息
 */
@Keep
class MatchSoccerTournamentModel : Comparable<MatchSoccerTournamentModel> {
    /**
     * 联赛ID
     */
    @SerializedName("tournament_id")
    var tournamentId: String? = null

    /**
     * 简中名
     */
    @SerializedName("tournament_name_cn")
    var cnAlias: String? = null
        get() = if (TextUtils.isEmpty(field)) "暂无" else field

    /**
     * 英文名
     */
    @SerializedName("tournament_name_en")
    var enAlias: String? = null
        get() = if (TextUtils.isEmpty(field)) "暂无" else field

    /**
     * 简写
     */
    @SerializedName("abbr")
    var abbr: String? = null

    /**
     * 级别
     */
    @SerializedName("level")
    var level: String? = null

    /**
     * 是否翻转
     * 转化后的值 1 进行翻转 0 不翻转
     */
    @SerializedName("reverse")
    var reverse: Int? = null

    /**
     * 是否热点
     */
    @SerializedName("is_hot")
    var isHot: String? = null

    /**
     * Only tournamentId is compared, so entries with different names but the same id are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MatchSoccerTournamentModel) return false

        if (this.tournamentId != other.tournamentId) return false

        return true
    }

    override fun hashCode(): Int {
        return tournamentId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "MatchSoccerTournamentModel(tournamentId=$tournamentId,name:$cnAlias, abbr=$abbr)"
    }

    /**
     * A null or any value other than 1 means no reversal.
     */
    fun needReverse(): Boolean {
        return reverse == 1
    }

    /**
     * Only the exact string "1" counts as hot; null or anything else is false.
     */
    val isHot_2: Boolean
        /**
         * 是否显示热度
         *
         * return true:热点 ,0 反之
         */
        get() = "1" == isHot

    /**
     * Sorts by abbr rather than by id, for example "ABC" before "ABD" and "AB" before "ABC". A
     * null abbr is read as empty and sorts before any non-empty one.
     */
    override fun compareTo(other: MatchSoccerTournamentModel): Int {
        if (this == other) return 0

        val str1: String = this.abbr ?: ""
        val str2: String = other.abbr ?: ""
        val minLength: Int = min(str1.length, str2.length)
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

        // Equal abbreviations fall back to the tournamentId hash, which gives unequal tournaments
        // sharing an abbreviation a stable but arbitrary order.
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

        // Reached when the hashes also match, such as one id null and the other empty. Debug
        // builds throw, and release builds return 0.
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
