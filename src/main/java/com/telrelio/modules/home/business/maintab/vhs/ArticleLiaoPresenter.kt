/*
 * Binds a HomeArticleLiaoModel to ArticleVLiaoItemVh as a self-refreshing item, adding an expanded
 * flag fixed at construction.
 */
package com.telrelio.modules.home.business.maintab.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.model.HomeArticleLiaoModel

@RenderedViewHolder(ArticleVLiaoItemVh::class)
class ArticleLiaoPresenter(articleModel: HomeArticleLiaoModel, isExpanded: Boolean) :
    BaseSelfRefreshPresenter<HomeArticleLiaoModel>(articleModel) {
    private val expanded: Boolean = isExpanded

    /**
     * Read-only view of expanded; toggling needs a new presenter.
     */
    val isExpanded: Boolean
        get() = expanded
}
