package com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.article.bean.ArticleDistributionModel

/**
 * jumpParam (the sport id, "2" for basketball) may be null. jumpAction receives the jump_url
 * entries, which may be null; the router ignores a null URL.
 */
@RenderedViewHolder(DistributionPartVh::class)
class ArticleDistributionPresenter(
    model: ArticleDistributionModel,
    val jumpParam: String?,
    val jumpAction: (param: String?) -> Unit
) : BaseSelfRefreshPresenter<ArticleDistributionModel>(model) {
}
