/*
 * Recent-hit block drawn by ScoreRecentHitVh from nullable MatchScoreData, the same model the two
 * soccer score presenters take.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.MatchScoreData

@RenderedViewHolder(ScoreRecentHitVh::class)
class ScoreRecentHitPresenter(data: MatchScoreData?) : BaseSelfRefreshPresenter<MatchScoreData?>(data)
