/*
 * Holds a titled recommended-game block, whose JSON "list" key carries one HomeRecMatchModel
 * object rather than an array.
 */
package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class HomeRecGameListModel {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("list")
    var model: HomeRecMatchModel? = null
}
