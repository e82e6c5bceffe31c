package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep

/**
 * 球员赛季场均数据
 */
@Keep
class SeasonAvgStatics {
}
