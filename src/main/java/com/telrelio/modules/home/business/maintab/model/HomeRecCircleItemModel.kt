package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Mutable id and name, both null until set or parsed.
 */
@Keep
class HomeRecCircleItemModel {
    /**
     * 球种id
     */
    @SerializedName("id")
    var id: String? = null

    /**
     * 球种名字
     */
    @SerializedName("name")
    var name: String? = null

}
