package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep

/**
 * 球员赛季场均数据
 */
@Keep
class SeasonAvgStatics {
    /** 场均得分 */
    var points: String? = null

    /** 场均助攻 */
    var assists: String? = null

    /** 场均篮板 */
    var rebounds: String? = null
}
