package com.telrelio.modules.home.business.maintab.tabv.page.news.viewholder

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 描述 : 标题
 */
@RenderedViewHolder(GenTitleVh::class)
class GenTitlePresenter() :
    BaseSelfRefreshPresenter<Any>(null)
