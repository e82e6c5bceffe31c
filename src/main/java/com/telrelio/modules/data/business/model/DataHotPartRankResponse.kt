/*
 * Gson-filled rank list; the private setter leaves it read-only to other code.
 */
package com.telrelio.modules.data.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DataHotPartRankResponse {
    @SerializedName("list")
    var list: MutableList<DataHotRankTeamModel>? = null
        private set
}
