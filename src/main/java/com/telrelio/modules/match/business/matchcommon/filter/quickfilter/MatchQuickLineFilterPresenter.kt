/*
 * Wraps one filter model as a list row that can refresh itself, drawn by MatchQuickLineFilterVh,
 * and carries the select callback, the sport id and the tab that was selected when the row was
 * built.
 */
package com.telrelio.modules.match.business.matchcommon.filter.quickfilter

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel

@RenderedViewHolder(MatchQuickLineFilterVh::class)
class MatchQuickLineFilterPresenter(
    filterModel: MatchFilterListModel,
    val callback: OnFilterSelectListener,
    selectedTab: MatchFilterListModel,
    type: Int,
    val sportId: String,
    sportType: String,
) : BaseSelfRefreshPresenter<MatchFilterListModel>(filterModel) {

    /**
     * Only this class can reassign the selected tab; code outside reads it but cannot change it.
     */
    var selectedTab: MatchFilterListModel = selectedTab
        private set
}
