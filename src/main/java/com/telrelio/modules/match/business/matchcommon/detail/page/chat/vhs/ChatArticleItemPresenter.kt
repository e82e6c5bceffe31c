/*
 * Presenter that ties a HomeArticleLiaoModel to ChatArticleItemVh through the RenderedViewHolder
 * annotation.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.chat.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.model.HomeArticleLiaoModel

@RenderedViewHolder(ChatArticleItemVh::class)
class ChatArticleItemPresenter : BaseSelfRefreshPresenter<HomeArticleLiaoModel> {

    /**
     * Only subclasses can create it, and it starts with null item data.
     */
    protected constructor() : super(null)
}
