package com.telrelio.modules.match.business.matchcommon.detail.page.index.model

import androidx.annotation.Keep

/**
 * 功能：泊松推荐数据
 */
@Keep
data class PoissonInfoData(
    val rec_score_hit: String? = null,
    val rec_score_hit_ret: String? = null,
    val rec_score_t1: String? = null,
    val rec_score_t1_bfb: String? = null,
    val rec_score_t2: String? = null,
    val rec_score_t2_bfb: String? = null,
    val rec_score_t3: String? = null,
    val rec_score_t3_bfb: String? = null,
    val rec_vs_hit: String? = null,
    val rec_vs_hit_odds: String? = null,
    val rec_vs_hit_ret: String? = null,
    val rec_vs_t1: String? = null,
    val rec_vs_t1_bfb: String? = null,
    val rec_vs_t2: String? = null,
    val rec_vs_t2_bfb: String? = null,
    val rec_vs_t3: String? = null,
    val rec_vs_t3_bfb: String? = null
)
