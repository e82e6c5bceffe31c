/*
 * Holds a title for the ItemArticleTitleVh row; it passes no model to its base, only null.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 文章标题
 *
 */
@RenderedViewHolder(ItemArticleTitleVh::class)
class ArticleTitlePresenter protected constructor() : BasePresenter<Any>(null) {
    var title: String? = null
        private set
}
