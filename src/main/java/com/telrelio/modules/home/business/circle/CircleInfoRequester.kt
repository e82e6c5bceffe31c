/*
 * Sends circle header requests through the shared RequestManager instance. onDestroy passes this
 * requester to its cancel call.
 */
package com.telrelio.modules.home.business.circle

import network.RequestManager
import app.callback.HttpCallback
import circle.CircleHeaderRequest

internal class CircleInfoRequester: CircleModel {
    override fun requestData(request: CircleHeaderRequest, httpCallback: HttpCallback<out Any>) {
        RequestManager.getInstance().request(request, httpCallback)
    }

    override fun onDestroy() {
        RequestManager.getInstance().cancel(this)
    }
}
