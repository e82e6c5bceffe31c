/*
 * Holds a match's rec_ prediction values as nullable strings, each defaulting to null when absent.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.model

import androidx.annotation.Keep

@Keep
data class MatchPredictInfoData(
    val rec_bfb: String? = null,
    val rec_score: String? = null,
    val rec_score_hit: String? = null,
    val rec_vs_hit: String? = null,
    val rec_vs_hit_odds: String? = null
)
