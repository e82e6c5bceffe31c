/*
 * Table company row drawn by IndexTableCompanyItemVh, built with null base data and filled in
 * afterwards through its mutable fields.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexTableDataBean
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType

@RenderedViewHolder(IndexTableCompanyItemVh::class)
class IndexTableCompanyItemPresenter :
    BaseSelfRefreshPresenter<IndexTableDataBean?>(null) {
        /**
         * Each lateinit field must be assigned before the view holder reads it, or Kotlin throws
         * UninitializedPropertyAccessException.
         */
        lateinit var sportId: String
        lateinit var tableData: IndexTableDataBean
        lateinit var indexType: IndexType
        /**
         * listener is optional, and expanded starts false.
         */
        var listener: IndexItemListener? =null
        var expanded=false
}
