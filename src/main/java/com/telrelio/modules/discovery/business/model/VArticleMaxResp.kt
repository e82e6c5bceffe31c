/*
 * Gson-mapped response that carries only the max_dvarticle_id value, as a nullable string.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class VArticleMaxResp {
    @SerializedName("max_dvarticle_id")
    val maxDvarticleId: String?= null
}
