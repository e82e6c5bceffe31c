/*
 * Gson model of a rank label made of a name string and a type string, and both stay null if their
 * keys are missing.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DiscoveryProfessorRankBean {
    /**
     * 名称
     */
    @SerializedName("name")
    val name: String? = null

    /**
     * 类型 jin、hong、gao、lin、lan
     */
    @SerializedName("type")
    val type: String? = null
}
