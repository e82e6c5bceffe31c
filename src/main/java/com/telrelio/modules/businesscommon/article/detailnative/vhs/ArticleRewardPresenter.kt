/*
 * Carries a reward config and an optional listener for its list item, whose item data is null.
 */
package com.telrelio.modules.businesscommon.article.detailnative.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.article.detailnative.model.ArticleRewardConfigResponse

@RenderedViewHolder(ArticleRewardItemVh::class)
internal class ArticleRewardPresenter(val config: ArticleRewardConfigResponse?) :
    BaseSelfRefreshPresenter<Any>(null) {
    var listener: ArticleRewardListener? = null

    /**
     * Clearing the listener on unbind stops the presenter from keeping a reference to it once
     * detached.
     */
    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        listener = null
    }
}
