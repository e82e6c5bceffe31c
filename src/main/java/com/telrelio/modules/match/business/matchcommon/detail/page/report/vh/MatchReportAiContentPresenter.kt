/*
 * Presenter for the AI content block, paired via @RenderedViewHolder with MatchReportAiContentVh.
 * Its item data is the whole list of news items, and the type string travels with it unchanged.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.vh

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.report.bean.MatchSecretNewsItemModel

@RenderedViewHolder(MatchReportAiContentVh::class)
class MatchReportAiContentPresenter(aiList: List<MatchSecretNewsItemModel>, val type: String) :
    BasePresenter<List<MatchSecretNewsItemModel>>(aiList)
