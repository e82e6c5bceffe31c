package com.telrelio.modules.mine.business.persondetail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 近期红（win）、走（zou）、黑（hei）的场数
 */
@Keep
class PersonRecentByDay {
    @SerializedName("win")
    var win: String? = null

    @SerializedName("zou")
    var zou: String? = null

    @SerializedName("hei")
    var hei: String? = null
}
