/*
 * Reports that table rows have loaded and hands back the title presenter that owns the table.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexTableDataBean

interface IndexTableListener {

    /**
     * Receives the position, the loaded rows and the sortable and expandable flags, together with
     * that presenter.
     */
    fun onTableLoaded(position: Int, list: List<IndexTableDataBean>,sortable: Boolean,
                      expandable: Boolean, presenter: NewIndexHistoryPayTitlePresenter)
}
