/*
 * Holds one change entry as four strings that Gson matches to JSON keys with identical names.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.model

import androidx.annotation.Keep

@Keep
data class ChangeInfoData(
    val change_type: String,
    val constant: String,
    val down: String,
    val up: String
)
