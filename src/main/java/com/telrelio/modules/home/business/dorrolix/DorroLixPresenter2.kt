package com.telrelio.modules.home.business.dorrolix

import com.telrelio.modules.businesscommon.dorrolix.model.DorroLixInfoModel
import com.telrelio.network.response.BusinessRequestException
import app.callback.HttpCallback
import dorrolix.DorroLixHeaderInfo
import dorrolix.DorroLixHeaderRequest

/**
 * Loads the header info of one ball circle and pushes it to the attached view.
 */
internal class DorroLixPresenter2(private val mDorroLixId: String) : DorroLixPresenter {
    private val requester: DorroLixModel = DorroLixInfoRequester()
    private var view: DorroLixView? = null

    private fun dispatchInfo(model: DorroLixInfoModel?) {
        view?.showDorroLixInfo(model)
    }

    override fun attachView(view: DorroLixView) {
        this.view = view
    }

    override fun refreshData() {
        requester.requestData(DorroLixHeaderRequest(mDorroLixId),object :HttpCallback<DorroLixHeaderInfo>(){
            override fun onError(
                requestException: Exception?,
                businessRequestException: BusinessRequestException?
            ) {
                // Failures reach the view as null info, so the view must handle a missing model.
                dispatchInfo(null)
            }

            override fun onSuccess(data: DorroLixHeaderInfo?) {
                // Results arriving after onDestroy are dropped, because onDestroy clears the view.
                view ?: return
                dispatchInfo(data)
            }
        })
    }

    override fun onDestroy() {
        // Clearing the view before cancelling turns any late callback into a no-op.
        this.view = null
        requester.onDestroy()
    }
}
