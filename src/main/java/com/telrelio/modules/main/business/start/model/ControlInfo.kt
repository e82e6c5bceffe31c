/*
 * Holds the server's on/off switches as nullable ints. AppConfigManager treats each one as on only
 * when it equals 1.
 */
package com.telrelio.modules.main.business.start.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ControlInfo {
    /**
     * The JSON key is ad_banner, so renaming this field has no effect on parsing.
     */
    @SerializedName("ad_banner")
    val about_ad: Int? = null // 广告横幅

    @SerializedName("about_module")
    val about_module: Int? = null

    @SerializedName("about_odds")
    val about_odds: Int? = null // 指数模块

    @SerializedName("about_vip")
    val about_vip: Int? = null // vip模块

    @SerializedName("match_chart")
    val match_chart: Int? = null // 走势图

    val match_filter: Int? = null // 漏斗（赛事筛选）

    @SerializedName("expert_wall")
    val expert_wall: Int? = null // 大神墙入口

    @SerializedName("expert_v")
    val expert_v: Int? = null // V大神

    @SerializedName("expert_manager")
    val expert_manager: Int? = null // 大神管理

    @SerializedName("expert_overseas")
    val expert_overseas: Int? = null // 海外专家


}
