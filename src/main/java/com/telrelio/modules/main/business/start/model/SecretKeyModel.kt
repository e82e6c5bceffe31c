/*
 * Gson-mapped holder for a large set of named settings, each kept as a nullable string under the
 * same name as its JSON key. No property carries @SerializedName, so Gson matches keys to the
 * Kotlin field names exactly, and renaming a field silently breaks its mapping. Gson writes these
 * val fields by reflection, and any key missing from the payload leaves its field at the null
 * default.
 */
package com.telrelio.modules.main.business.start.model

import androidx.annotation.Keep

@Keep
class SecretKeyModel {


    /**
     * 欧指设置
     */
    val index_europe: String? = null

    /**
     * 单双-单双等级
     */
    val index_double_single: String? = null

    /**
     * 初-初欧等级 + 初-初亚等级 + 初-初大小等级
     */
    val index_init: String? = null

    /**
     * Values are stored exactly as received; this class does no parsing, trimming or validation of
     * the strings.
     */
    val index_let_goal_current: String? = null

    val index_goal_num_current: String? = null

    val index_spf_current: String? = null

    val index_show: String? = null

    val index_detail: String? = null

    /**
     * 初欧历史相同赔率
     */
    val pei_init: String? = null

    val total_score_same_index: String? = null

    val index_same: String? = null

    /**
     * 初赔历史赔率
     */
    val pei_history_same: String? = null

    /**
     * 盘路历史盘口相同
     */
    val pan: String? = null

    val total_goal: String? = null


    val away_team_same_pan: String? = null

    val home_team_same_pan: String? = null

    /**
     * Short names such as index and bf are still exact JSON keys and must keep their spelling.
     */
    val index: String? = null



    val index_model: String? = null

    /**
     * 公司
     */
    val index_company_show: String? = null

    /**
     * 亚指
     */
    val index_asia: String? = null

    /**
     * 公司-赔率-主队胜初欧值
     */
    val team_win_index: String? = null

    val index_none: String? = null

    val big_score_ratio: String? = null

    val big_ratio: String? = null

    val big_goal_rank: String? = null

    val pan_desc: String? = null

    /**
     * 盘路-大小盘口 大档筛选
     */
    val big_score: String? = null

    /**
     * 盘路-大小盘口 小档筛选
     */
    val small_score: String? = null

    /**
     * 盘路-大小盘口 盘口盘型分类
     */
    val big: String? = null

    val small: String? = null

    /**
     * 盘路-初盘及时赔率设置
     */
    val index_corent_score: String? = null

    val index_total_score: String? = null

    val draw: String? = null

    val loss: String? = null

    val win: String? = null

    val bf: String? = null


    val dx: String? = null

    val dx_score: String? = null

    val dx_goal_up: String? = null


    val dx_goal: String? = null

    val index_pre_match: String? = null

    val index_in_match: String? = null

    val spf: String? = null

    val total_score_up: String? = null

    val total_score_down: String? = null

    val total_score: String? = null

    val let_score: String? = null

    val let_score_up: String? = null

    val let_score_down: String? = null

    val total_goal_num: String? = null

    val let_goal_spf: String? = null

    val let_goal_down: String? = null

    val let_goal_up: String? = null

    val let_goal: String? = null

    val kaili_statistics: String? = null

    val index_current: String? = null

    val index_corner_let_score: String? = null

    val win_index_statistics: String? = null

    val total_statistics: String? = null

    val let_score_statistics: String? = null

    val let_goal_three_level: String? = null

    val index_statistics: String? = null

    val total_corner: String? = null

    val vip_touch_index_setting: String? = null

    val kaili: String? = null

    val let_score_index_same: String? = null

    /**
     * The *_same fields from here down are each separate keys; none is derived from another.
     */
    val dx_goal_same: String? = null

    // 欧赔历史相同
    val europe_index_same: String? = null

    // 亚赔历史相同
    val asia_index_same: String? = null

    // 胜平负历史相同
    val win_loss_index_same: String? = null

    // 大小历史相同
    val dx_same_index: String? = null

    // 盘口历史相同
    val let_score_same: String? = null

    // 总分历史相同
    val total_score_same: String? = null

    // 让球历史相同
    val let_goal_same: String? = null

    val dx_goal_down: String? = null

    val let_goal_filter: String? = null

    // 进球数筛选器
    val goal_num_filter: String? = null

    /**
     * A new setting is added by declaring another nullable String val named after its JSON key;
     * nothing else in this class registers fields.
     */
    val index_let_score: String? = null

}
