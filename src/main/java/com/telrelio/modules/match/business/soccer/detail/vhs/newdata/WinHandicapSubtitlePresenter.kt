/*
 * Data-less presenter that places a WinHandicapSubtitleVh header row in the list, as its
 * annotation declares.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(WinHandicapSubtitleVh::class)
class WinHandicapSubtitlePresenter : BaseSelfRefreshPresenter<Any>(null) {

}
