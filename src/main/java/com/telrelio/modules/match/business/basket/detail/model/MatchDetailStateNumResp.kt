/*
 * Gson-mapped basketball model pairing a count with a selection status flag.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 篮球方案人数对象
 *
 */
@Keep
class MatchDetailStateNumResp {

    /**方案人数*/
    @SerializedName(value = "num")
    var num:Int? = null

    /**状态：[1-选中/0-未选中]*/
    @SerializedName(value = "status")
    var status:Int? = null

    /**是否选中*/
    fun isSelectState():Boolean{
        // A null status or any value other than 1 reads as unselected.
        return status!= null && status==1
    }

}
