/*
 * Wraps one star's model and the click listener for its row. The video presenters are set
 * separately through setVideoItems and stay null until then. Because the base can refresh itself,
 * the row can redraw on its own.
 */
package com.telrelio.modules.discovery.business.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.discovery.business.model.DiscoveryStarItemModel

/**
 * 明星列表的一位明星和他最近的视频（最多3条）
 */
@RenderedViewHolder(DiscoveryStarItemPresenterVh::class)
class StarItemViewModel(model: DiscoveryStarItemModel?, val presenter: StarItemClickListener?) :
    BaseSelfRefreshPresenter<DiscoveryStarItemModel>(model) {

    var videos: List<StarVideoViewModel>? = null
        private set

    fun setVideoItems(list: List<StarVideoViewModel>?) {
        videos = list
    }
}
