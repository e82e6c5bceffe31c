/*
 * Holds one average value with its color text, used for the win, draw and loss rates.
 */
package com.telrelio.modules.match.business.matchcommon.model

import androidx.annotation.Keep

@Keep
class ConditionAvgInfo {
    var avg_val: Int? = null
    var color: String? = null
}
