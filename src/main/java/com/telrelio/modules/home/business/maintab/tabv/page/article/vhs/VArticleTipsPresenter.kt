package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * Tips标签
 */
@RenderedViewHolder(VArticleTipsVh::class)
class VArticleTipsPresenter(val content: String) : BaseSelfRefreshPresenter<Any>(null)
