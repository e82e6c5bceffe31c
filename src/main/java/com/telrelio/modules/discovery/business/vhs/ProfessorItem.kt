package com.telrelio.modules.discovery.business.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.article.model.ArticleAuthorModel

/**
 * 海外专家榜单的一位专家，rankKey是当前的排序方式
 */
@RenderedViewHolder(ProfessorItemVh::class)
class ProfessorItem(author: ArticleAuthorModel, val rankKey: String?) : BasePresenter<ArticleAuthorModel>(author)
