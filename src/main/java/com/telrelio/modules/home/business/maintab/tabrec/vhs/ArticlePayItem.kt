/*
 * Presenter for one paid article, rendered by NewRecArticlePayItemVh, carrying a fixed flag that
 * the view holder reads.
 */
package com.telrelio.modules.home.business.maintab.tabrec.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel

/**
 * 推荐流海外专家横滑里的一篇付费方案，showMatch为false时不显示关联比赛
 */
@RenderedViewHolder(NewRecArticlePayItemVh::class)
class ArticlePayItem(article: CommonArticleModel, private val showMatch: Boolean) :
    BasePresenter<CommonArticleModel>(article) {

    /**
     * The flag is set only through the constructor and cannot change afterwards.
     */
    fun isShowMatch(): Boolean = showMatch
}
