package com.telrelio.modules.home.business.maintab.tabpredict.filter

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.model.HomePageFilterModel

/**
 * 首页关注的一个筛选标签（海外专家、大V号、资讯、视频）
 */
@RenderedViewHolder(FilterItemVh::class)
class FilterItemPresenter(model: HomePageFilterModel, val listener: FilterSelectListener?) :
    BaseSelfRefreshPresenter<HomePageFilterModel>(model) {

    private var selected = false

    val isSelected: Boolean
        get() = selected

    fun setSelected(value: Boolean) {
        selected = value
    }
}
