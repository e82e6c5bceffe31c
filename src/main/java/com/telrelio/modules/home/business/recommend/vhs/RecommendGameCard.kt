/*
 * Defines the presenter for a titled group of match cards, plus the alias its row view uses. items
 * returns the same matchCards list, which stays null until a caller assigns it.
 */
package com.telrelio.modules.home.business.recommend.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.model.HomeRecGameListModel

/**
 * The game list row (HomeListRecommendGameListVh) names this type CalendarAdapter.
 */
typealias CalendarAdapter = RecommendGameCard

/**
 * 首页推荐的一组比赛：标题和横滑的比赛卡片
 */
@RenderedViewHolder(HomeListRecommendGameListVh::class)
class RecommendGameCard(data: HomeRecGameListModel?) : BasePresenter<HomeRecGameListModel>(data) {

    var matchCards: List<RecommendMatchCard>? = null

    val items: List<RecommendMatchCard>?
        get() = matchCards
}
