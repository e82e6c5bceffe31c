/*
 * Item with no data; its annotation maps it to EmptyAwardVh, the empty-award layout.
 */
package com.telrelio.modules.home.business.maintab.fourteen.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(EmptyAwardVh::class)
class EmptyAwardPresenter : BasePresenter<Any?>(null)
