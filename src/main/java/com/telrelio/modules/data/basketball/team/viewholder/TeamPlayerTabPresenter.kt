/*
 * Presenter for a player tab item rendered by TeamPlayerTabVh. It holds the model, the selected
 * tab and a click callback, and it re-renders only its own item when the selection changes.
 */
package com.telrelio.modules.data.basketball.team.viewholder

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.data.basketball.team.model.TeamPlayerModel

@RenderedViewHolder(TeamPlayerTabVh::class)
class TeamPlayerTabPresenter(
    info: TeamPlayerModel,
    selectedTab: String?,
    click: (Int?, String?) -> Unit
) : BaseSelfRefreshPresenter<TeamPlayerModel>(info) {

    var selectedTab: String? = selectedTab
        /**
         * Writes go only through updateSelectedTab, so each change also triggers a refresh.
         */
        private set

    val clickListener: (Int?, String?) -> Unit = click

    // 更新选中的标签并刷新当前项
    fun updateSelectedTab(tab: String?) {
        selectedTab = tab
        // Assigning before the refresh means the re-rendered item reads the new tab.
        refreshSelf()
    }
}
