package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep

/**
 * 总比分
 */
@Keep
class TotalScoreItemData(
    var leftTotal: Int? = null,
    var leftNum: Int? = null,
    var centerContent: String? = null,
    var rightTotal: Int? = null,
    var rightNum: Int? = null
)
