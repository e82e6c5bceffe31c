/*
 * Holds a public diff_value and a read-only diff_tag_text.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.bean

import androidx.annotation.Keep

@Keep
class MatchShipmentIndexModel {
    var diff_value: String? = null
    private var diff_tag_text: String? = null

    @JvmName("getDiff_valueFn")
    fun getDiff_value(): String? {
        return diff_value
    }

    /**
     * No JvmName needed: a private property generates no getter to clash with.
     */
    fun getDiff_tag_text(): String? {
        return diff_tag_text
    }
}
