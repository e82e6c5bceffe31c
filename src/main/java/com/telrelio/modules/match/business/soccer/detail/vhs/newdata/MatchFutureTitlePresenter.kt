/*
 * Data-less presenter whose only role is to place a MatchFutureTitleVh row in the list, per its
 * annotation.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchFutureTitleVh::class)
class MatchFutureTitlePresenter : BaseSelfRefreshPresenter<Any>(null) {

}
