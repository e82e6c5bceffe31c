/*
 * Row model holding an error message and a reload callback, drawn by MatchErrorReloadVh.
 */
package com.telrelio.modules.businessbase.vhs.empty

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchErrorReloadVh::class)
class MatchErrorReloadPresenter(val message: String?, val reload: () -> Unit) : BasePresenter<Any>(null)
