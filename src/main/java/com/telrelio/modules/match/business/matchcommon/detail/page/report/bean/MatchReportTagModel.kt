/*
 * Tag with id, name and color; the data class gives value-based equals, hashCode and copy.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MatchReportTagModel(
    var id: Int,
    var name: String,
    var color: String
) : Serializable
