/*
 * Carries one reward list entry for its self-refreshing list item. The entry is kept in rewardItem
 * rather than passed as item data, which stays null.
 */
package com.telrelio.modules.businesscommon.article.detailnative.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.article.detailnative.model.ArticleRewardListBean

@RenderedViewHolder(ArticleRewardUserItemVh::class)
class ArticleRewardUserPresenter(val rewardItem: ArticleRewardListBean?) :
    BaseSelfRefreshPresenter<Any>(null)
