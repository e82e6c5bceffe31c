package com.telrelio.modules.businesscommon.article.detailnative.contentvhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.model.CommonImageModel

/**
 * 文章配图
 * [ArticleImgPartVh]
 */
@RenderedViewHolder(ArticleImgPartVh::class)
class ArticleImgPresenter(model: CommonImageModel?) : BasePresenter<CommonImageModel>(model)
