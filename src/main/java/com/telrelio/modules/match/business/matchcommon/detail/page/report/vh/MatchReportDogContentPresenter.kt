/*
 * Presenter for the dog content block, paired via @RenderedViewHolder with
 * MatchReportDogContentVh. It hands the entire report response to the view holder as its item
 * data.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.vh

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.report.bean.MatchReportResp

@RenderedViewHolder(MatchReportDogContentVh::class)
class MatchReportDogContentPresenter(resp: MatchReportResp) : BasePresenter<MatchReportResp>(resp)
