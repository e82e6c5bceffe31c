package com.telrelio.modules.businesscommon.article.detailnative.contentvhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 文章文本内容
 * [ArticleTextPartVh]
 */
@RenderedViewHolder(ArticleTextPartVh::class)
class ArticleTextPresenter(model: CharSequence) : BasePresenter<CharSequence>(model)
