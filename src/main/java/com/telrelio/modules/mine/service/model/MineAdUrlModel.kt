/*
 * Gson model for a banner: the link it leads to and the image to show. @Keep stops shrinking from
 * renaming or removing it.
 */
package com.telrelio.modules.mine.service.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

@Keep
class MineAdUrlModel {

    @SerializedName("jump_url")
    var jump_url: String? = null

    @SerializedName("img_url")
    var imgUrl: CommonImageModel? = null
}
