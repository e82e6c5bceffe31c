package com.telrelio.modules.home.business.maintab.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.model.HomeColumnBean

/**
 * 对应视图  [HomeColumnBeanVh]
 *
 * @param data 数据
 */
@RenderedViewHolder(HomeColumnBeanVh::class)
class HomeColumnFlagPresenter(data: HomeColumnBean?, val flagSelectColumn:Boolean? = false) :
    BasePresenter<HomeColumnBean?>(data)
