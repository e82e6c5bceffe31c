/*
 * Holds the pay-type and sort state for the article pay row drawn by MatchArticlePayVh, and
 * carries the click callbacks that row uses. The two sort selections change only through
 * updateSelections, which stores both and then redraws the row.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs

import app.match.analysis.SortItem
import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchArticlePayVh::class)
class MatchArticlePayPresenter(
    val defaultPayType: String?,
    val payTypeSwitch: (payType: String) -> Unit,
    val sortClick: () -> Unit,
    val complexClick: () -> Unit
) : BaseSelfRefreshPresenter<Any>(null) {
    var sortIndex: Int = 0

    /**
     * 排序条件
     */
    var firstSelection: SortItem? = null
        private set

    var secondSelection: SortItem? = null
        private set

    /**
     * 更新排序条件并刷新
     */
    fun updateSelections(first: SortItem?, second: SortItem?) {
        firstSelection = first
        secondSelection = second
        // Runs after both fields are assigned, so the redraw sees the new pair.
        refreshSelf()
    }
}
