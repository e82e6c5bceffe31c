/*
 * Wraps a collect-state response and turns its numeric status into a flag.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchCollectStateResp {

    /**
     * 收藏状态 1：已收藏
     */
    @SerializedName("status")
    var status: Int? = null


    /**
     * 是否有收藏 当前比赛
     */
    fun collectStatus(): Boolean {
        // A null status, or any value other than 1, counts as not collected.
        return status == 1
    }

    @SerializedName("num")
    var num: Int? = null
}
