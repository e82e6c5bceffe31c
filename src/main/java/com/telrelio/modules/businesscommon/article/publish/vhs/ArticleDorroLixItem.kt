package com.telrelio.modules.businesscommon.article.publish.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.article.publish.model.DorroLixListItemModel

/**
 * 发帖时可选的一个球圈
 */
@RenderedViewHolder(ArticleDorroLixItemVh::class)
class ArticleDorroLixItem(model: DorroLixListItemModel, val listener: ArticleItemSelectListener?) :
    BaseSelfRefreshPresenter<DorroLixListItemModel>(model) {

    private var selected = false

    val isSelected: Boolean
        get() = selected

    fun setSelected(value: Boolean) {
        selected = value
    }

    fun getModel(): DorroLixListItemModel? = itemData
}
