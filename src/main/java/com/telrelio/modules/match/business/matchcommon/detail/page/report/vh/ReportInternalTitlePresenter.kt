/*
 * Presenter for the internal-section subtitle row, paired with ReportInternalTitleVh. Its item
 * data is the nullable subtitle string.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.vh

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(ReportInternalTitleVh::class)
class ReportInternalTitlePresenter(s: String?) :
    BasePresenter<String>(s)
