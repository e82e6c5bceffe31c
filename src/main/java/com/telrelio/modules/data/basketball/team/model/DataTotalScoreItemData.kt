/*
 * Nullable holder of a total, home and away numbers and centre text.
 */
package com.telrelio.modules.data.basketball.team.model

import androidx.annotation.Keep

@Keep
class DataTotalScoreItemData(
    // 本方得分 或 客方得分
    var total: Int ?= null,
    var homeNum: Int ?= null,
    var awayNum: Int ?= null,
    var centerContent: String?= null

)
