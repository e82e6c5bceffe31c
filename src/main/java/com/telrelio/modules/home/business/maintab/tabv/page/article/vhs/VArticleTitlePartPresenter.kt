package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.model.VArticleDetailBaseInfo

/**
 *  标题
 */
@RenderedViewHolder(VArticleTitlePartVh::class)
class VArticleTitlePartPresenter(info: VArticleDetailBaseInfo) :
    BaseSelfRefreshPresenter<VArticleDetailBaseInfo>(info) {
}
