/*
 * Connects the basketball detail list to its request class, its response type and its row builder.
 * It passes itself as the Refreshable that the builder receives.
 */
package com.telrelio.modules.match.business.basket.detail.page

import app.listmvp.BaseListPresenter
import app.listmvp.Refreshable
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketDetailDataResp
import basketball2.BasketballDataRequest

class BasketDetailPresenter(
    mUrl: String?
) : BaseListPresenter<MatchBasketDetailDataResp>(mUrl), Refreshable {

    override fun createRequest(url: String?): BasketballDataRequest {
        return BasketballDataRequest(url)
    }

    override fun getDataConverter(): BasketDetailDataBuilder {
        return BasketDetailDataBuilder(this)
    }

    override fun getResultType(): Class<MatchBasketDetailDataResp> {
        return MatchBasketDetailDataResp::class.java
    }

    /**
     * Only asks the attached view, if any, to show its loading state. No request is started here.
     */
    override fun refresh() {
        view?.showLoading()
    }
}
