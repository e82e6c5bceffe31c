package com.telrelio.modules.home.business.recommend.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.model.HomeRecDorroLixItemModel

/**
 * The circle row (HomeRecDorroLixItemVh) names this type ArticleItemListener.
 */
typealias ArticleItemListener = DorroLixGroup

/**
 * 推荐球圈横滑里的一列，最多4个球圈
 */
@RenderedViewHolder(HomeRecDorroLixItemVh::class)
class DorroLixGroup : BasePresenter<Any?>(null) {
    val items: MutableList<HomeRecDorroLixItemModel?> = mutableListOf()
}
