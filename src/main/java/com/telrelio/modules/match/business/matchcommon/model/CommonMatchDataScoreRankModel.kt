/*
 * Gson-mapped title and URL pair for one data or points ranking entry; both fields stay null when
 * absent.
 */
package com.telrelio.modules.match.business.matchcommon.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
/**
 * 数据和积分排行
 */
class CommonMatchDataScoreRankModel {

    //标题
    @SerializedName("title")
    var title: String? = null

    //URL
    @SerializedName("url")
    var url: String? = null

}
