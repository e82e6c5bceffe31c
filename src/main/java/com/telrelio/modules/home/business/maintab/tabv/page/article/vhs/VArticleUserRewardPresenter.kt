package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 用户打赏
 */
@RenderedViewHolder(VArticleUserRewardVh::class)
class VArticleUserRewardPresenter : BaseSelfRefreshPresenter<Any>(null)
