/*
 * Data-less row item that only makes the list render one HomeHorizontalBlockVh.
 */
package com.telrelio.modules.home.business.maintab.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(HomeHorizontalBlockVh::class)
class HomeHorizontalBlockPresenter : BasePresenter<Any?>(null)
