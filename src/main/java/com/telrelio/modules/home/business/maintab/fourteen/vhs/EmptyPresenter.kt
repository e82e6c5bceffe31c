package com.telrelio.modules.home.business.maintab.fourteen.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 占位
 */
@RenderedViewHolder(EmptyHolderVh::class)
class EmptyPresenter(val position: Int, val limit: Int? = null, val label: String? = null, val offset: Int? = null) : BasePresenter<Any>(null)
