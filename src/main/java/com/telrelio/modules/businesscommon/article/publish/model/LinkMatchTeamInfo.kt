package com.telrelio.modules.businesscommon.article.publish.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * @desc 文章关联赛事对阵相关
 *
 */

@Keep
class LinkMatchTeamInfo {
    /**
     * 球队名称
     */
    @SerializedName("team_name")
    val teamName: String? = null


    /**
     * Logo
     */
    @SerializedName("logo_url")
    val logoUrl: String? = null

    /**
     * 球队id
     */
    @SerializedName("team_id")
    val teamId: String? = null
}
