/*
 * A tag with an integer style code and its display text, mapped by Gson.
 */
package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class VTag {
    @SerializedName("style")
    val style: Int? = null

    @SerializedName("text")
    val text: String? = null
}
