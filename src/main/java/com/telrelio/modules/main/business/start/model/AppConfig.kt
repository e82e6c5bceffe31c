/*
 * Holds the startup configuration that Gson fills from the server response. Every field is
 * nullable and starts as null, so a key missing from the JSON stays null. The review flag is
 * private and can only be read through is_review_version().
 */
package com.telrelio.modules.main.business.start.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 应用启动配置接口返回数据
 */
@Keep
class AppConfig {
    @SerializedName("is_review_version")
    private val is_review_version: Int? = null

    @SerializedName("reduce_num")
    val reduceNum: Int? = null


    // 主页tab
    @SerializedName("tab_info")
    val tabInfo: MainTabResponse? = null

    // 控制开关
    @SerializedName("control_info")
    val controlInfo: ControlInfo? = null

    // 赛事配置
    @SerializedName("match_config")
    val matchConfig: MatchConfigCategoryInfoResponse? = null

    // 各类型对应的跳转url
    @SerializedName("jump_url")
    var jumpUrl: StartConfigJumpUrlModel? = null

    // 切换时间点
    @SerializedName("switch_time")
    val switchTime: Long? = null


    /**
     * Returns the stored flag as it is, null included; callers must handle null as well as the
     * numeric value.
     */
    fun is_review_version(): Int? {
        return is_review_version
    }
}
