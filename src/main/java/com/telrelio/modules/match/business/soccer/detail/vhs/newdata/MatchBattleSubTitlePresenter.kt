package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * battle title
 */
@RenderedViewHolder(MatchBattleSubTitleVh::class)
class MatchBattleSubTitlePresenter(val title: String?, val visible: Boolean?) : BaseSelfRefreshPresenter<Any>(null) {

}
