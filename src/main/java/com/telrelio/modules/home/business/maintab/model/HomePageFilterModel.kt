/*
 * Filter option with an id and a name, set either by the constructor or by Gson.
 */
package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both parameters default to null, so an empty instance can be built.
 */
@Keep
class HomePageFilterModel(id: String? = null, name: String? = null) {

    /**
     * 筛选项id
     */
    @SerializedName("id")
    var id: String? = id

    /**
     * 筛选项名字
     */
    @SerializedName("name")
    var name: String? = name


}
