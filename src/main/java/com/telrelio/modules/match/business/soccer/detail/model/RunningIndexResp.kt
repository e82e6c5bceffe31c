/*
 * Groups one match's live odds by market and period, pairing each data entry with a link field
 * that holds a URL string. Gson fills everything through the @SerializedName keys, and Kotlin
 * callers can only read. Corner entries hold a single RunningParseResult, while the half and full
 * match entries hold lists of them, so code reading corners must not expect a list. Any section
 * the server omits stays null, so each data entry and its link must be checked on their own.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RunningIndexResp {

    @SerializedName("corner_rf_jump_url")
    var corner_rf_jump_url : String? = null  //角球_让球_即时赔率跳转连接
        private set

    /**
     * This is a single object, unlike the list-valued entries below, so Gson fails to parse a JSON
     * array under this key.
     */
    @SerializedName("corner_rf_info")
    var corner_rf_info: RunningParseResult? = null  //角球_让球_即时赔率
        private set

    @SerializedName("corner_dx_jump_url")
    var corner_dx_jump_url : String? = null  //角球_大小_即时赔率跳转连接
        private set

    @SerializedName("corner_dx_info")
    var corner_dx_info: RunningParseResult? = null  //角球_大小_即时赔率
        private set

    @SerializedName("eu_half_jump_url")
    var eu_half_jump_url : String? = null  //半场_独赢_即时赔率跳转连接
        private set

    /**
     * Each list element is one RunningParseResult row; an empty JSON array gives an empty list,
     * and a missing key gives null.
     */
    @SerializedName("eu_half_info")
    var eu_half_info: List<RunningParseResult>? = null  //半场_独赢_即时赔率
        private set

    @SerializedName("eu_whole_jump_url")
    var eu_whole_jump_url : String? = null  //全场_独赢_即时赔率跳转连接
        private set

    @SerializedName("eu_whole_info")
    var eu_whole_info: List<RunningParseResult>? = null  //全场_独赢_即时赔率
        private set

    @SerializedName("tl_half_jump_url")
    var tl_half_jump_url : String? = null  //半场_大小_即时赔率跳转连接
        private set

    @SerializedName("tl_half_info")
    var tl_half_info: List<RunningParseResult>? = null  //半场_大小_即时赔率
        private set

    @SerializedName("tl_whole_jump_url")
    var tl_whole_jump_url : String? = null  //全场_大小_即时赔率跳转连接
        private set

    @SerializedName("tl_whole_info")
    var tl_whole_info: List<RunningParseResult>? = null  //全场_大小_即时赔率
        private set

    @SerializedName("as_half_jump_url")
    var as_half_jump_url : String? = null  //半场_让球_即时赔率跳转连接
        private set

    @SerializedName("as_half_info")
    var as_half_info: List<RunningParseResult>? = null  //半场_让球_即时赔率
        private set

    @SerializedName("as_whole_jump_url")
    var as_whole_jump_url : String? = null  //全场_让球_即时赔率跳转连接
        private set

    @SerializedName("as_whole_info")
    var as_whole_info: List<RunningParseResult>? = null  //全场_让球_即时赔率
        private set

}
