/*
 * Soccer description row drawn by ScoreSoccerDescVh from nullable MatchScoreData, with no fields
 * beyond those of the base presenter.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.MatchScoreData

@RenderedViewHolder(ScoreSoccerDescVh::class)
class ScoreSoccerDescPresenter(data: MatchScoreData?) : BaseSelfRefreshPresenter<MatchScoreData?>(data)
