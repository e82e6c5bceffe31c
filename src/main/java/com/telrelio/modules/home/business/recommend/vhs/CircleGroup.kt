/*
 * Defines the presenter for one column of the circle carousel, plus the alias that
 * HomeRecCircleItemVh binds against. The presenter has no item data.
 */
package com.telrelio.modules.home.business.recommend.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.model.HomeRecCircleItemModel

/**
 * The circle row (HomeRecCircleItemVh) names this type ArticleItemListener.
 */
typealias ArticleItemListener = CircleGroup

/**
 * 推荐球圈横滑里的一列，最多4个球圈
 */
@RenderedViewHolder(HomeRecCircleItemVh::class)
class CircleGroup : BasePresenter<Any?>(null) {
    /**
     * Entries may be null. The row view shows indices 0 to 3 and makes rows invisible for null or
     * missing entries.
     */
    val items: MutableList<HomeRecCircleItemModel?> = mutableListOf()
}
