/*
 * Groups the optional parts of a score detail; every field is nullable and defaults to null.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.model

import androidx.annotation.Keep

@Keep
data class MatchScoreDetailInfo(
    var stats: StatsInfo? = null,
    var describe: String? = null,
    var descInfo: List<ScoreDescInfo>? = null,
    var match_info: List<MatchInfoData>? = null,
    var subscribe_info: SubscribeInfo? = null,
    var analy_info: PoissonInfoData? = null,
    var data: List<PoissonItemData>? = null,
)
