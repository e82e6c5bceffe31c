package com.telrelio.modules.match.business.soccer.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 赛事列表的快捷筛选项（配置 match_config.list[].filter_list）
 * type: all / hot / jc / bd / zc / tournament；tournament 时按 tournamentId 筛选
 */
@Keep
class MatchFilterListModel {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("tournament_id")
    var tournamentId: String? = null
}
