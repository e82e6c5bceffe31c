/*
 * Gson-bound odds record for one bookmaker and one market. It keeps the opening (initial_) and
 * current left, middle and right values as strings. The class is open so other models can extend
 * it.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * ovalue0  返还率
 */
@Keep
open class NativeDataPreCompanyIndexModel {
    @SerializedName("jump_url")
    var jumpUrl: String? = null
        get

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

    @SerializedName("ovalue0")
    var ovalue0: String? = null

    @SerializedName("active")
    var active: String? = null

    @SerializedName("book_id")
    val book_id: String? = null

    @SerializedName("match_id")
    val match_id: String? = null

    @SerializedName("sport_id")
    val sport_id: String? = null

    @SerializedName("type_id")
    val type_id: String? = null

    /**
     * True only when active is exactly the string "1". Null, "0" or any other value reads as
     * inactive.
     */
    val isActive: Boolean
        get() = "1" == active

    @SerializedName("ovalue")
    var ovalue: String? = null
}
