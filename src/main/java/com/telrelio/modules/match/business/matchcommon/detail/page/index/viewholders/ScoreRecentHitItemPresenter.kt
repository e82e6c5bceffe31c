/*
 * Draws one recent-hit row through ScoreRecentHitItemVh from nullable MatchInfoData; all data
 * handling is left to the base presenter.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.MatchInfoData

@RenderedViewHolder(ScoreRecentHitItemVh::class)
class ScoreRecentHitItemPresenter(data: MatchInfoData?) : BaseSelfRefreshPresenter<MatchInfoData?>(data)
