/*
 * Gson response that pairs an image info block with a list of ModuleExpertWallModel entries, and
 * each is null when absent.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ModuleExpertWallResp {
    @SerializedName("img_info")
    val img_info: ImgInfoModel? = null

    @SerializedName("list")
    val list: List<ModuleExpertWallModel>? = null
}
