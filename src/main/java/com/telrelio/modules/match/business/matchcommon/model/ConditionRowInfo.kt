/*
 * Holds the win, draw and loss averages shown on one condition row.
 */
package com.telrelio.modules.match.business.matchcommon.model

import androidx.annotation.Keep

@Keep
class ConditionRowInfo {
    //胜率
    var avg_win_info: ConditionAvgInfo? = null

    //平率
    var avg_draw_info: ConditionAvgInfo? = null

    //负率
    var avg_lose_info: ConditionAvgInfo? = null
}
