package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Hot match item. Times and report counts are kept as strings as sent. tournament and report_info
 * are nested objects that may be null. jump_url and report_jump_url are separate targets.
 */
@Keep
class HomeHotMatch {

    /**赛事id*/
    @SerializedName("match_id")
    val match_id: String? = null

    /**比赛开始时间*/
    @SerializedName("match_time")
    val match_time: String? = null

    /**主场队伍logo*/
    @SerializedName("home_team_logo")
    val home_team_logo: String? = null

    /**主场队伍名字*/
    @SerializedName("home_team_name")
    val home_team_name: String? = null

    /**客场队伍logo*/
    @SerializedName("away_team_logo")
    val away_team_logo: String? = null

    /**客场队伍名字*/
    @SerializedName("away_team_name")
    val away_team_name: String? = null

    /**赛事信息*/
    @SerializedName("tournament")
    val tournament: HomeHotMatchTournament? = null

    /**战报简报*/
    @SerializedName("report_info")
    val report_info: HomeHotMatchReportInfo? = null

    /**战报数量*/
    @SerializedName("report_num")
    val report_num: String? = null

    /**跳转地址*/
    @SerializedName("jump_url")
    val jump_url: String? = null


    /**战报跳转地址*/
    @SerializedName("report_jump_url")
    val report_jump_url: String? = null


}
