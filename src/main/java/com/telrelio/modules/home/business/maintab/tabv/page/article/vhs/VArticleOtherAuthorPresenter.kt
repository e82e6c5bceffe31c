package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.model.HomeArticleLiaoModel

/**
 *  作者的其他文章 - 标题
 */
@RenderedViewHolder(VArticleOtherAuthorPartItemVh::class)
class VArticleOtherAuthorPresenter(info: HomeArticleLiaoModel) :
    BaseSelfRefreshPresenter<HomeArticleLiaoModel>(info) {
}
