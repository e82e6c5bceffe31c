/*
 * Gson model for one sport category of the match configuration, with its quick filters and index
 * companies.
 */
package com.telrelio.modules.match.business.soccer.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexCompanyBean

/**
 * 赛事配置的一个球类分类（match_config.list[]）
 * type: football / basketball / ele_football / ele_basketball
 */
@Keep
class MatchConfigCategoryResponse {

    /**
     * Every field here stays null when its key is absent from the JSON.
     */
    @SerializedName("sport_id")
    var sport_id: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("name")
    var name: String? = null

    // 快捷筛选项
    @SerializedName("filter_list")
    var filter_list: List<MatchFilterListModel>? = null

    // 指数公司列表
    @SerializedName("book_list")
    var book_list: List<IndexCompanyBean>? = null
}
