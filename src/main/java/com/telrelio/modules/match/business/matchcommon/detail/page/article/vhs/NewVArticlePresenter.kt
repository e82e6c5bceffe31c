/*
 * Wraps a HomeArticleLiaoModel as the model of a NewVArticleItemVh row and keeps optional user
 * extra info beside it, which may be null.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.discovery.business.model.UserExtraInfoResp
import com.telrelio.modules.home.business.maintab.model.HomeArticleLiaoModel

@RenderedViewHolder(NewVArticleItemVh::class)
class NewVArticlePresenter(
    info: HomeArticleLiaoModel,
    val userExtraInfo: UserExtraInfoResp?
) : BaseSelfRefreshPresenter<HomeArticleLiaoModel>(info) {
}
