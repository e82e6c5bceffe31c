/*
 * Receives the index of the sort option the user picked.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs

interface SortListener {
    fun onSortSelected(index: Int)
}
