/*
 * Holds one team side's condition text: two rows of text with type and state labels, plus averages
 * for the second row.
 */
package com.telrelio.modules.match.business.matchcommon.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class ConditionText : Serializable {
    var first_row: String? = null
    var first_row_type: String? = null
    var num: String? = null
    var second_row: String? = null

    var second_row_new: String? = null
    var second_row_info: ConditionRowInfo? = null
    var state_desc: String? = null
}
