package com.telrelio.modules.discovery.business.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 发现作者文章
 * */
@RenderedViewHolder(VNewFollowArticleVh::class)
class VNewFollowArticlePresenter(
): BaseSelfRefreshPresenter<Any?>(null)
