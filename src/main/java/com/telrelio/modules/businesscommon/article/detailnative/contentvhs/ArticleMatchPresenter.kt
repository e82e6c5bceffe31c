package com.telrelio.modules.businesscommon.article.detailnative.contentvhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.article.detailnative.model.ArticleDetailResp
import com.telrelio.modules.businesscommon.article.model.ArticlePredictMatchModel

/**
 * 预测赛程内容
 * [ArticleMatchPartVh]
 */
@RenderedViewHolder(ArticleMatchPartVh::class)
class ArticleMatchPresenter(
    val articleDetail: ArticleDetailResp?,
    val matchModels: ArrayList<ArticlePredictMatchModel>,
    val showMatches: Boolean
) : BasePresenter<ArticleDetailResp>(articleDetail)
