package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 *  付费不足以展示全部内容的标识
 */
@RenderedViewHolder(VArticlePayPartVh::class)
class VArticlePayPartPresenter(
    val paid: Boolean,
    val payTip: Boolean? = false,
    val payCount: Int? = 0
) : BaseSelfRefreshPresenter<Any>(null)
