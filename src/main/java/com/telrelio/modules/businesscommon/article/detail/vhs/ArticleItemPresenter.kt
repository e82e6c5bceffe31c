/*
 * Wraps a nullable ArticleCommentsModel as the presenter type that the render annotation binds to
 * ArticleItemVh.
 */
package com.telrelio.modules.businesscommon.article.detail.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.article.model.ArticleCommentsModel

@RenderedViewHolder(ArticleItemVh::class)
class ArticleItemPresenter(model: ArticleCommentsModel?) : BasePresenter<ArticleCommentsModel>(model){

}
