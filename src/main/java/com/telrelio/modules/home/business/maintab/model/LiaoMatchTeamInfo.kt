/*
 * Name, id and logo image of one team. It serves as home or away team in both LiaoMatchInfo and
 * LiaoMatchBaseInfo, and other code cannot change it after parsing.
 */
package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

@Keep
class LiaoMatchTeamInfo {
    /**
     * 球队名
     */
    @SerializedName("team_name")
    var teamName: String? = null
        private set

    /**
     * 球队id
     */
    @SerializedName("team_id")
    var teamId: String? = null
        private set

    /**
     * 球队logo
     */
    @SerializedName("logo")
    var logo: CommonImageModel? = null
        private set
}
