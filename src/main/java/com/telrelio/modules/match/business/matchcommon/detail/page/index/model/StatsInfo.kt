package com.telrelio.modules.match.business.matchcommon.detail.page.index.model

import androidx.annotation.Keep

//近期战绩股份
@Keep
data class StatsInfo(
    val home_get: String? = null,//主队得分
    val guest_get: String? = null,//客队得分
    val home_loss: String? = null,//主队失分
    val guest_loss: String? = null,//客队失分
    val home_stats: String? = null,//主队积分
    val guest_stats: String? = null,//客队积分
    val home_expected_bfb: String? = null,
    val guest_expected_bfb: String? = null,
)
