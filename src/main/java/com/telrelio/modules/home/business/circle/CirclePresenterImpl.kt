/*
 * Loads one circle's header for the attached CircleView. refreshData sends a CircleHeaderRequest
 * for the fixed id and passes the result, or null on error, to showCircleInfo. onDestroy detaches
 * the view and releases the requester.
 */
package com.telrelio.modules.home.business.circle

import com.telrelio.modules.businesscommon.circle.model.CircleInfoModel
import com.telrelio.network.response.BusinessRequestException
import app.callback.HttpCallback
import circle.CircleHeaderInfo
import circle.CircleHeaderRequest

internal class CirclePresenterImpl(private val mCircleId: String) : CirclePresenter {
    private val requester: CircleModel = CircleInfoRequester()
    private var view: CircleView? = null

    private fun dispatchInfo(model: CircleInfoModel?) {
        view?.showCircleInfo(model)
    }

    override fun attachView(view: CircleView) {
        this.view = view
    }

    override fun refreshData() {
        requester.requestData(CircleHeaderRequest(mCircleId),object :HttpCallback<CircleHeaderInfo>(){
            override fun onError(
                requestException: Exception?,
                businessRequestException: BusinessRequestException?
            ) {
                // dispatchInfo does nothing once the view is detached. While a view is attached,
                // the null makes the fragment show its empty state.
                dispatchInfo(null)
            }

            override fun onSuccess(data: CircleHeaderInfo?) {
                view ?: return
                // A CircleHeaderInfo is passed where a CircleInfoModel is expected, so
                // CircleHeaderInfo must be a CircleInfoModel.
                dispatchInfo(data)
            }
        })
    }

    override fun onDestroy() {
        this.view = null
        requester.onDestroy()
    }
}
