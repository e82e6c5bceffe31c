package com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.article.bean.MatchTournamentGeniusModel

/**
 * 联赛大牛组件
 */
@RenderedViewHolder(TournamentGeniusVh::class)
class TournamentGeniusPresenter(info: List<MatchTournamentGeniusModel>) :
    BaseSelfRefreshPresenter<List<MatchTournamentGeniusModel>>(info)
