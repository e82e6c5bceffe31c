package com.telrelio.modules.data.basketball.team.model

import androidx.annotation.Keep

/**球队命中率-圈-表头数据 */
@Keep
data class BbkTeamRateInfo(
    /**命中率 排名 */
    var num: String ?= null,
    var rate1: String ?= null,
    var rate1Content: String ?= null,
    var rate2: String ?= null,
    var rate2Content: String ?= null,
    var rate3: String ?= null,
    var rate3Content: String ?= null,
    var rate4: String ?= null,
    var rate4Content: String ?= null,
)
