package com.telrelio.modules.businesscommon.article.detailnative.contentvhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 文章正文内容
 * [ArticleContentListPart]
 *
 */
@RenderedViewHolder(ArticleContentListPart::class)
class ArticleContentPresenter(model: ArrayList<Any>) : BasePresenter<ArrayList<Any>>(model)
