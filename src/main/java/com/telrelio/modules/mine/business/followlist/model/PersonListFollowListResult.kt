/*
 * Gson model holding the follow list as a nullable list of user trend entries.
 */
package com.telrelio.modules.mine.business.followlist.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.usertrend.model.CommonUserTrendModel

/**
 * Kept so the field name that Gson reads stays intact.
 */
@Keep
data class PersonListFollowListResult(
    @SerializedName("list")
    var list: List<CommonUserTrendModel>? = null
)
