/*
 * Presenter for a player-injury row, paired via @RenderedViewHolder with MatchPlayerInjuryVh. The
 * injury model becomes the base class's item data. Team and tournament info travel alongside as
 * separate nullable fields, so the view holder must handle either one being absent.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.vh

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.report.bean.MatchInjuryModel
import com.telrelio.modules.match.business.matchcommon.detail.page.report.bean.ReportTeamInfoModel
import com.telrelio.modules.match.business.matchcommon.detail.page.report.bean.ReportTournamentInfoModel

@RenderedViewHolder(MatchPlayerInjuryVh::class)
class MatchPlayerInjuryPresenter(
    info: MatchInjuryModel,
    val teamInfo: ReportTeamInfoModel?,
    val tournamentInfo: ReportTournamentInfoModel?,
) :
    BaseSelfRefreshPresenter<MatchInjuryModel>(info)
