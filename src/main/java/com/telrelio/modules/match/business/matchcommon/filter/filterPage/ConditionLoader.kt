/*
 * Requests the football filter conditions and passes the result to the listener given to
 * setCallback. The listener is read only when the response arrives, so it can be set after load is
 * called.
 */
package com.telrelio.modules.match.business.matchcommon.filter.filterPage

import app.callback.HttpCallback
import app.match.query.FootballFilterRequest
import com.telrelio.network.response.BusinessRequestException
import com.telrelio.modules.match.business.matchcommon.model.ConditionModel
import network.RequestManager

/**
 * 加载足球条件筛选的条件列表（/new-match/football/filter）
 */
class ConditionLoader {

    /**
     * A later setCallback replaces the receiver, and passing null drops the result silently.
     */
    private var listener: OnFilterSelectListener? = null

    fun setCallback(callback: OnFilterSelectListener?) {
        this.listener = callback
    }

    fun load() {
        RequestManager.getInstance().enqueue(FootballFilterRequest(), object : HttpCallback<List<ConditionModel>>() {
            override fun onError(exception: Exception?, businessException: BusinessRequestException?) {
                // An error is reported as null, the same value as a null body on success.
                listener?.onConditionsLoaded(null)
            }

            override fun onSuccess(data: List<ConditionModel>?) {
                listener?.onConditionsLoaded(data)
            }
        })
    }
}
