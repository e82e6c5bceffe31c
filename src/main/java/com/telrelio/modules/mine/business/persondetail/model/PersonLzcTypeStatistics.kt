package com.telrelio.modules.mine.business.persondetail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 14场一等奖、二等奖和任九中奖的注数
 */
@Keep
class PersonLzcTypeStatistics {
    @SerializedName("first_prize_14_count")
    var firstPrize14Count: String? = null

    @SerializedName("second_prize_14_count")
    var secondPrize14Count: String? = null

    @SerializedName("prize_9_count")
    var prize9Count: String? = null
}
