/*
 * Soccer statistics row drawn by ScoreSoccerStatisticsItemVh from nullable MatchScoreData;
 * expanded is fixed per presenter, so showing the other state needs a new presenter.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.MatchScoreData

@RenderedViewHolder(ScoreSoccerStatisticsItemVh::class)
class ScoreSoccerStatisticsItemPresenter(data: MatchScoreData?, val expanded: Boolean) : BaseSelfRefreshPresenter<MatchScoreData?>(data)
