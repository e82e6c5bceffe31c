/*
 * Presenter for one report card, paired via @RenderedViewHolder with MatchReportItemVh. It wraps
 * the report model with a flag for the new badge and a share callback that the view holder invokes
 * with that same model.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.vh

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.report.bean.MatchReportItemModel

@RenderedViewHolder(MatchReportItemVh::class)
class MatchReportItemPresenter(
    model: MatchReportItemModel,
    val newMark: Boolean,
    val shareClick: ((MatchReportItemModel) -> Unit)
) : BaseSelfRefreshPresenter<MatchReportItemModel>(model)
