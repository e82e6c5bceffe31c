package com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.article.bean.ArticleDistributionModel

/**
 * jumpParam may be null while jumpAction takes a non-null String, so a null param must be dealt
 * with before the call.
 */
@RenderedViewHolder(DistributionPartVh::class)
class ArticleDistributionPresenter(
    model: ArticleDistributionModel,
    val jumpParam: String?,
    val jumpAction: (param: String) -> Unit
) : BaseSelfRefreshPresenter<ArticleDistributionModel>(model) {
}
