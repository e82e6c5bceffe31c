/*
 * Wraps a whole HomeColumnBean list as a single row item rendered by HomeColumnVh, adding no
 * behaviour of its own.
 */
package com.telrelio.modules.home.business.maintab.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.model.HomeColumnBean

@RenderedViewHolder(HomeColumnVh::class)
class HomeColumnListPresenter(columnList: List<HomeColumnBean>) : BasePresenter<List<HomeColumnBean>?>(
    columnList
)
