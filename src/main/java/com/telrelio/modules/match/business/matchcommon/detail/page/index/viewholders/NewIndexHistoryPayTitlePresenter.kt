/*
 * Title row for history same-odds tables, drawn by NewIndexHistoryPayTitleVh; its base data is an
 * Int position rather than a model. It keeps the table rows, the sortable and expandable flags and
 * an IndexTableListener, matching the arguments of onTableLoaded.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexTableDataBean
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType

@RenderedViewHolder(NewIndexHistoryPayTitleVh::class)
class NewIndexHistoryPayTitlePresenter(
    val sportId: String,  //当前赛事id
    val selected: Boolean?,   // 是否为足球，欧赔为null  亚盘/大小盘为true
    val sortable: Boolean,   // 是否可排序
    val expandable: Boolean,  //是否可展开
    val title: String?,  // 主客小项的名称
    val subTitle: String?,  // 主客小项的名称
    val indexType: IndexType,
    items: List<IndexTableDataBean>?,
    position: Int,
    val listener: IndexTableListener) : BaseSelfRefreshPresenter<Int?>(position) {
    /**
     * The row list is kept as given and may be null.
     */
    val tableList: List<IndexTableDataBean>? = items


    /**
     * Setting position stores the value and then redraws; the base data set at construction isn't
     * touched by this setter.
     */
    var position: Int = position
        set(value) {
            field = value
            // The redraw comes after the store, so the row reads the new position.
            refreshSelf()
        }
}
