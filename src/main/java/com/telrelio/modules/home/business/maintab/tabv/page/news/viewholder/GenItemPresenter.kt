package com.telrelio.modules.home.business.maintab.tabv.page.news.viewholder

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.tabv.page.news.model.GenModel

/**
 * 描述 : 通用情报
 */
@RenderedViewHolder(GenItemVh::class)
class GenItemPresenter(t: GenModel) :
    BaseSelfRefreshPresenter<GenModel>(t)
