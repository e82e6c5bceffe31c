/*
 * Wraps one filter model as a list row drawn by TraceQuickLineFilterVh, holding the selected tab
 * and a click lambda.
 */
package com.telrelio.modules.match.business.matchcommon.filter.quickfilter

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel

@RenderedViewHolder(TraceQuickLineFilterVh::class)
class TraceQuickLineFilterPresenter(
    filterModel: MatchFilterListModel,
    selectedTab: MatchFilterListModel,
    val clickListener: (MatchFilterListModel) -> Unit
) : BaseSelfRefreshPresenter<MatchFilterListModel>(filterModel) {

    var selectedTab: MatchFilterListModel = selectedTab
        private set

    /**
     * Stores the new selection before calling refreshSelf, so the redraw reads the new tab and not
     * the old one.
     */
    fun updateSelectedTab(model: MatchFilterListModel) {
        selectedTab = model
        refreshSelf()
    }
}
