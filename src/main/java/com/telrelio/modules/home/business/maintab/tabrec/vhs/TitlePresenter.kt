/*
 * Holds a SpannableState title as the data of a self-refreshing presenter, annotated with
 * RecTitleVh as its rendered view holder.
 */
package com.telrelio.modules.home.business.maintab.tabrec.vhs

import app.span.SpannableState
import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(RecTitleVh::class)
class TitlePresenter(title: SpannableState) : BaseSelfRefreshPresenter<SpannableState>(title) {
}
