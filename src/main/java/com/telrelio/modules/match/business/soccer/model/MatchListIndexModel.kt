/*
 * Gson model of one index row for a match, plus static parsers that turn the index response into a
 * map from match id to its rows. All handicap and odds values stay strings, exactly as sent.
 */
package com.telrelio.modules.match.business.soccer.model

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

/**
 * 列表指数（赔率）
 * type_id: 1 亚盘（让球），2 欧赔，3 大小球
 * ovalue0 初盘盘口，ovalue 即时盘口；initial_* 初赔，current_* 即时赔率
 */
@Keep
class MatchListIndexModel {

    @SerializedName("match_id")
    var match_id: String? = null

    @SerializedName("type_id")
    var type_id: String? = null

    @SerializedName("ovalue0")
    var ovalue0: String? = null

    @SerializedName("ovalue")
    var ovalue: String? = null

    @SerializedName("initial_left")
    var initial_left: String? = null

    @SerializedName("initial_middle")
    var initial_middle: String? = null

    @SerializedName("initial_right")
    var initial_right: String? = null

    @SerializedName("current_left")
    var current_left: String? = null

    @SerializedName("current_middle")
    var current_middle: String? = null

    @SerializedName("current_right")
    var current_right: String? = null

    companion object {

        /**
         * 指数接口的 data：以比赛 id 为 key，值为该比赛的指数列表。json 为空或无法解析时返回 null
         */
        @JvmStatic
        fun parseIndexMap(json: String?): Map<String, List<MatchListIndexModel>>? {
            // Null or empty input returns null without calling Gson.
            if (json.isNullOrEmpty()) return null
            return try {
                // The TypeToken keeps the generic map type, which erasure would otherwise lose.
                // Any parse exception becomes null, and a literal JSON null also yields null.
                Gson().fromJson<Map<String, List<MatchListIndexModel>>>(
                    json,
                    object : TypeToken<Map<String, List<MatchListIndexModel>>>() {}.type
                )
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Both aliases return exactly what parseIndexMap returns.
         */
        @JvmStatic
        fun itemToModeMap(json: String?): Map<String, List<MatchListIndexModel>>? {
            return parseIndexMap(json)
        }

        @JvmStatic
        fun parse(json: String?): Map<String, List<MatchListIndexModel>>? {
            return parseIndexMap(json)
        }
    }
}
