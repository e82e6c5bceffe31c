/*
 * Groups a named, numbered set of per-match condition details.
 */
package com.telrelio.modules.match.business.matchcommon.model

import androidx.annotation.Keep

@Keep
class ConditionMatch {
    var id: Int? = null
    var name: String? = null
    var match_ids: List<ConditionDetail>? = null
}
