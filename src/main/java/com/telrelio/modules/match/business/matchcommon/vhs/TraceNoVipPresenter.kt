/*
 * Carries a tab index and an optional title for TraceNoVipVh, with a null base model.
 */
package com.telrelio.modules.match.business.matchcommon.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(TraceNoVipVh::class)
class TraceNoVipPresenter(val tabIndex: Int, val title: String?) : BaseSelfRefreshPresenter<Any>(null) {
}
