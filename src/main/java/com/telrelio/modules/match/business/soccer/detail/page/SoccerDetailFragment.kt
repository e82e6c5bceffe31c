/*
 * Connects the soccer detail list to its data. createRequest wraps the url in a
 * FootballDataRequest, responses are parsed as MatchSoccerDetailDataResp, and
 * SoccerDetailListBuilder turns each response into list rows.
 */
package com.telrelio.modules.match.business.soccer.detail.page

import app.listmvp.BaseListPresenter
import app.listmvp.Refreshable
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerDetailDataResp
import app.match.request.FootballDataRequest

/**
 * 足球详情数据列表
 */
class SoccerDetailFragment(url: String?) : BaseListPresenter<MatchSoccerDetailDataResp>(url),
    Refreshable {

    override fun createRequest(url: String?): FootballDataRequest {
        return FootballDataRequest(url)
    }

    override fun getDataConverter(): SoccerDetailListBuilder {
        return SoccerDetailListBuilder(this)
    }

    override fun getResultType(): Class<MatchSoccerDetailDataResp> {
        return MatchSoccerDetailDataResp::class.java
    }

    /**
     * Only asks the view to show loading, and does nothing when getView() returns null.
     */
    override fun refresh() {
        getView()?.showLoading()
    }


}
