/*
 * Gson model for a match configuration payload: three integer filter values, a list of
 * MatchConfigCategoryResponse categories, football and basketball MatchJcHelper entries, and
 * hot-tab settings. All properties are nullable with null defaults, so absent keys stay null;
 * basketball_jc_helper has no @SerializedName and maps by its field name.
 */
package com.telrelio.modules.main.business.start.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.match.business.soccer.model.MatchConfigCategoryResponse

@Keep
class MatchConfigCategoryInfoResponse {

    @SerializedName("as_filter")
    val as_filter: Int? = null

    @SerializedName("tl_filter")
    val tl_filter: Int? = null

    @SerializedName("condition_filter")
    val condition_filter: Int? = null

    // 分类 list
    @SerializedName("list")
    val list: List<MatchConfigCategoryResponse>? = null

    // 足球 帮助中心
    @SerializedName("football_jc_helper")
    val football_jc_helper: MatchJcHelper? = null

    // 篮球 帮助中心
    val basketball_jc_helper: MatchJcHelper? = null

    @SerializedName("hot_tab_show")
    val hot_tab_show: Int? = null

    @SerializedName("hot_tab_name")
    val hot_tab_name: String? = null
}
