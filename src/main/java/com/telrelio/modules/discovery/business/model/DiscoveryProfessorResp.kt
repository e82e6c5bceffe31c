/*
 * Gson response that combines professor wall groups, a member description block and optional
 * WeChat info.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DiscoveryProfessorResp {
    @SerializedName("list")
    val list: List<DiscoveryProfessorWallModel>? = null

    /**
     * Member description block built from up to three DiscoveryVipRow columns.
     */
    @SerializedName("member_desc")
    val member_desc: DiscoveryVipColumn? = null

    /**
     * 微信对应信息，没有字段就不用展示任何信息
     */
    @SerializedName("wechat_info")
    val wechat_info: WechatInfo? = null
}
