/*
 * List item for one selectable ball circle, holding the selection flag beside the model rather
 * than in it.
 */
package com.telrelio.modules.businesscommon.article.publish.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.article.publish.model.CircleListItemModel

/**
 * 发帖时可选的一个球圈
 */
@RenderedViewHolder(ArticleCircleItemVh::class)
class ArticleCircleItem(model: CircleListItemModel, val listener: ArticleItemSelectListener?) :
    BaseSelfRefreshPresenter<CircleListItemModel>(model) {

    private var selected = false

    val isSelected: Boolean
        get() = selected

    /**
     * Only stores the flag; the view shows it on the next bind.
     */
    fun setSelected(value: Boolean) {
        selected = value
    }

    fun getModel(): CircleListItemModel? = itemData
}
