/*
 * Presenter for the new-reports count row, paired with MatchReportNewCountVh. It carries only the
 * count and passes null as item data.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.vh

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchReportNewCountVh::class)
class MatchReportNewCountPresenter(val count: Int): BasePresenter<Any>(null)
