/*
 * Gson model for the top part of the discovery page. It groups a banner, a column list, an
 * activity entry, a circle recommendation and the main modules, and each part stays null when its
 * key is absent.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DiscoveryPageTopResponse {
    /**
     *banner信息
     */
    @SerializedName("banner")
    val banner: PageModuleBanner? = null

    /**
     *圆周栏目列表
     */
    @SerializedName("mould_column")
    val mould_column: List<PageModuleColumn>? = null

    /**
     *活动入口信息
     */
    @SerializedName("activity_info")
    val activityInfo: DiscoveryActivityInfo? = null

    /**
     * Nested object under ball_circle_recommend that holds a title and a list of circles.
     */
    @SerializedName("ball_circle_recommend")
    val circleRecommend: PageModuleCircleReq? = null

    /**
     *发现模块信息
     */
    @SerializedName("main_mould")
    val mainMould: List<PageModuleMainMould>? = null
}
