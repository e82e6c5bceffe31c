/*
 * Serializable comment data for sharing; report and match ids are read-only outside, content stays
 * writable.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class ReportShareCommentInfo : Serializable {
    var report_id: String? = null
        private set
    var match_id: String? = null
        private set
    var content: String? = null
}
