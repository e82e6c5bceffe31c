/*
 * Gson-mapped article info for a tab: a raw show flag, a count and a jump link. Its setters are
 * private, so values come from parsing.
 */
package com.telrelio.modules.main.service.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MoreArticleInfo {
    @SerializedName("is_show")
    private var is_show: Int? = null

    @SerializedName("num")
    var num: Int? = null
        private set

    @SerializedName("jump_url")
    var jumpUrl: String? = null
        private set

    fun is_show(): Int? {
        return is_show
    }
}
