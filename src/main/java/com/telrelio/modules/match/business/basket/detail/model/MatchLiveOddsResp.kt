/*
 * Gson response for one bookmaker entry: its name and id, plus two index blocks that reuse a model
 * from the soccer detail package, so changing that model affects both sports.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.match.business.soccer.detail.model.NativeDataPreCompanyIndexModel

@Keep
class MatchLiveOddsResp {
    @SerializedName("book_name")
    val bookName: String? = null

    /**
     * The property name differs from the JSON key book_id.
     */
    @SerializedName("book_id")
    val currentBookId: Int? = null


    @SerializedName("let")
    val let: NativeDataPreCompanyIndexModel? = null

    @SerializedName("reverse")
    val reverse: Int? = null

    @SerializedName("tl")
    val tl: NativeDataPreCompanyIndexModel? = null
}
