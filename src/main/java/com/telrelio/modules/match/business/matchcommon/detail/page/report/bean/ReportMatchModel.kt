/*
 * Exposes a match status string read-only; the class itself never assigns it.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.bean

import androidx.annotation.Keep

@Keep
class ReportMatchModel {

    private var status: String? = null

    fun getStatus(): String? {
        return status
    }
}
