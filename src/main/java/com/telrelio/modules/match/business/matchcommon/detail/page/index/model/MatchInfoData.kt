package com.telrelio.modules.match.business.matchcommon.detail.page.index.model

import androidx.annotation.Keep

/**
 * <pre>
 *     desc   : 比赛信息模型
 * </pre>
 */
@Keep
data class MatchInfoData(
    val base_info: MatchBaseInfoData? = null,
    val predict_info: MatchPredictInfoData? = null
)
