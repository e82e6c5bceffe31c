/*
 * Wraps one recommended match for its card row and carries an optional click listener. loader is a
 * read-only view of listener, so both names return the same object, possibly null.
 */
package com.telrelio.modules.home.business.recommend.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.recommend.model.MatchRecommendModel

/**
 * The match card row (HomeListRecommendGameItemVh) names this type AdItem.
 */
typealias AdItem = RecommendMatchCard

/**
 * 首页推荐比赛横滑里的一场比赛
 */
@RenderedViewHolder(HomeListRecommendGameItemVh::class)
class RecommendMatchCard(match: MatchRecommendModel?) : BaseSelfRefreshPresenter<MatchRecommendModel>(match) {

    var listener: RecommendMatchListener? = null

    val loader: RecommendMatchListener?
        get() = listener
}
