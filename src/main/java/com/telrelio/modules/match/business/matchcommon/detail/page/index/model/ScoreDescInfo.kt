/*
 * Pairs an optional title with its text; both default to null.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.model

import androidx.annotation.Keep

@Keep
data class ScoreDescInfo(
    val title: String? = null,
    val text: String? = null,
)
