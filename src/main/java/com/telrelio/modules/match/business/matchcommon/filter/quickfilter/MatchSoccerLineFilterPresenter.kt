package com.telrelio.modules.match.business.matchcommon.filter.quickfilter

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel

/**
 * 足球快捷赛选 Presenter
 *
 * @param filterModel 赛事筛选数据模型。
 * @param callback    筛选项回调。
 * @param selectedTab 当前选中项。
 * @param type        段落类型。
 */
@RenderedViewHolder(MatchSoccerLineFilterVh::class)
class MatchSoccerLineFilterPresenter(
    filterModel: MatchFilterListModel,
    val callback: OnFilterSelectListener,
    selectedTab: MatchFilterListModel,
    type: Int,
) : BaseSelfRefreshPresenter<MatchFilterListModel>(filterModel) {

    /** 当前选中的 Tab（即当前显示的子栏目） */
    var selectedTab: MatchFilterListModel = selectedTab
        /**
         * Private setter: other classes can read the selected tab but cannot replace it.
         */
        private set
}
