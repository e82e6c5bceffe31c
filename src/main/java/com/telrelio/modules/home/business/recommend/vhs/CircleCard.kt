/*
 * Carries a title and circle groups and has no item data of its own. cardItems hands
 * HorizontalCardVh the groups list itself, null included.
 */
package com.telrelio.modules.home.business.recommend.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 首页推荐的球圈：标题和横滑的球圈分组
 */
@RenderedViewHolder(HorizontalCardVh::class)
class CircleCard : BasePresenter<Any?>(null), HorizontalCard {
    override var title: String? = null
    var groups: List<CircleGroup>? = null

    override val cardItems: List<Any>?
        get() = groups
}
