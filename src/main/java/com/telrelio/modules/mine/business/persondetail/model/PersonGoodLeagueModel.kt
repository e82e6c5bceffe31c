package com.telrelio.modules.mine.business.persondetail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 擅长联赛
 */
@Keep
class PersonGoodLeagueModel {
    @SerializedName("goods_league")
    var goodsLeague: String? = null

    @SerializedName("jump_url")
    var jumpUrl: String? = null
}
