/*
 * Gson-mapped holder for one page module, with a title, subtitle and subtext, two number and text
 * pairs, and a jump URL, all optional.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so a key missing from the JSON leaves its field null.
 */
@Keep
data class PageModuleMainMould(
    @SerializedName("first_num")
    val first_num: String?= null,
    @SerializedName("first_text")
    val first_text: String?= null,
    @SerializedName("jump_url")
    val jumpUrl: String?= null,
    @SerializedName("second_num")
    val second_num: String?= null,
    @SerializedName("second_text")
    val second_text: String?= null,
    @SerializedName("subtext")
    val subText: String?= null,
    @SerializedName("subtitle")
    val subtitle: String?= null,
    @SerializedName("title")
    val title: String?= null

)
