/*
 * Top level of the condition data: a name and its list of condition groups.
 */
package com.telrelio.modules.match.business.matchcommon.model

import androidx.annotation.Keep

@Keep
class ConditionModel {
    var name: String? = null
    var list: List<ConditionMatch>? = null
}
