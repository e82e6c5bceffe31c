/*
 * Holds a nullable company list, a title, a private selectable flag and a click callback; the
 * selected index starts null and its setter refreshes the item.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexCompanyBean

// ----------------------------------------------------------------------------------------------------------------
// 选择公司
// ----------------------------------------------------------------------------------------------------------------

@RenderedViewHolder(NewDataSelectCompanyTitleVh::class)
class NewDataSelectCompanyTitlePresenter(
    val companies: List<IndexCompanyBean>?,
    private val selectable: Boolean?,
    val title: String?,
    val companyClick: (Int?, List<IndexCompanyBean>) -> Unit
) : BaseSelfRefreshPresenter<Any>(null) {

    var selectedIndex: Int? = null
        set(value) {
            field = value
            // Runs on every assignment, including null or an unchanged index; the index is not
            // checked against the bounds of companies.
            refreshSelf()
        }

    /**
     * Exposes the private flag as read-only; null is passed through as is, not turned into false.
     */
    val isSelectable: Boolean? get() = selectable
}
