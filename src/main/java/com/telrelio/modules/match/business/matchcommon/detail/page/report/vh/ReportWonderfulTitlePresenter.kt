/*
 * Header presenter for the wonderful-report section, paired with ReportWonderfulTitleVh. It
 * carries no data and passes null as item data.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.vh

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(ReportWonderfulTitleVh::class)
class ReportWonderfulTitlePresenter: BasePresenter<Any>(null)
