/*
 * Gson-mapped search hint entry holding a name, an integer active flag and a type, all nullable
 * and only settable inside the class.
 */
package com.telrelio.modules.home.business.maintab.search.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class HomeSearchHintBean {

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("is_active")
    var isActive:Int ? = null
        private set

    @SerializedName("type")
    var type:String? = null
        private set

}
