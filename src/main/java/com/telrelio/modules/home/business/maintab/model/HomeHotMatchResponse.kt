package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Wraps the match list. reportTotalCount stays a string and may be null.
 */
@Keep
class HomeHotMatchResponse {

    /**赛事信息*/
    @SerializedName("list")
    val list: List<HomeHotMatch>? = null

    /**战报总数*/
    @SerializedName("report_total_count")
    val reportTotalCount: String? = null

    /**战报跳转地址*/
    @SerializedName("report_jump_url")
    val report_jump_url: String? = null

}
