package com.telrelio.modules.businesscommon.article.detailnative.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel

/**
 * Des:话题底部模块
 */
@RenderedViewHolder(ArticleBottomInfoItemVh::class)
class ArticleBottomInfoPresenter(article: CommonArticleModel?) :
    BasePresenter<CommonArticleModel>(article)
