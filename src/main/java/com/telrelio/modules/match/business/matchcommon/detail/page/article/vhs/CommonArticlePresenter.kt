/*
 * Presenter for a common-article row drawn by MatchPredictArticleItemVh; the base gets a null
 * model, and the article lives in its own field.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel

/**
 * 通用文章
 *
 */
@RenderedViewHolder(MatchPredictArticleItemVh::class)
class CommonArticlePresenter protected constructor() :
    BaseSelfRefreshPresenter<CommonArticleModel>(null) {
    /**
     * Readable from outside, but only this class may assign it.
     */
    var article: CommonArticleModel? = null
        private set
}
