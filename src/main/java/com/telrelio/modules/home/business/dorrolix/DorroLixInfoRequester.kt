package com.telrelio.modules.home.business.dorrolix

import network.RequestManager
import app.callback.HttpCallback
import dorrolix.DorroLixHeaderRequest

internal class DorroLixInfoRequester: DorroLixModel {
    override fun requestData(request: DorroLixHeaderRequest, httpCallback: HttpCallback<out Any>) {
        RequestManager.getInstance().request(request, httpCallback)
    }

    override fun onDestroy() {
        // Cancellation is keyed on this requester instance; call it when the owning presenter is
        // destroyed.
        RequestManager.getInstance().cancel(this)
    }
}
