/*
 * Gson model of one professor wall group, which is a named and typed list of users with a jump
 * URL.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DiscoveryProfessorWallModel {
    @SerializedName("jump_url")
    val jumpUrl: String? = null

    /**
     * Users in this group, and the value is null when the list key is absent, so callers must
     * check it before iterating.
     */
    @SerializedName("list")
    val list: List<ProfessorWallUserModel>? = null

    @SerializedName("name")
    val name: String? = null

    /**
     * 类型 jin、hong、gao、lin、lan
     */
    @SerializedName("type")
    val type: String? = null
}
