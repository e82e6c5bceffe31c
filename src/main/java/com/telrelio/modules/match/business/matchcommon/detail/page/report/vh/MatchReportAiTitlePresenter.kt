/*
 * Header presenter for the AI section, paired with MatchReportAiTitleVh. It carries no data and
 * passes null as item data.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.vh

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchReportAiTitleVh::class)
class MatchReportAiTitlePresenter: BasePresenter<Any>(null)
