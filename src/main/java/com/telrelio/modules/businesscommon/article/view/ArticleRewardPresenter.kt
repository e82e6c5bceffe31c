/*
 * Holds one reward price option and the current selection; the RenderedViewHolder annotation ties
 * it to ArticleRewardVh for rendering.
 */
package com.telrelio.modules.businesscommon.article.view

import zalvilix.RewardPriceInfo
import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(ArticleRewardVh::class)
class ArticleRewardPresenter(
    val config: RewardPriceInfo,
    val selectedInfo: RewardPriceInfo?
) : BaseSelfRefreshPresenter<Any>(null) {

    /**
     * ArticleRewardVh reads this on each click, so a null listener makes clicks do nothing.
     */
    var listener:ArticleRewardClickListener? = null

}
