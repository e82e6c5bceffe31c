package com.telrelio.modules.businesscommon.article.detailnative.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel

/**
 * Des:话题标题模块+时间日期模块
 */
@RenderedViewHolder(ArticleTitleItemVh::class)
internal class ArticleTitlePresenter(article: CommonArticleModel?) : BasePresenter<CommonArticleModel>(article)
