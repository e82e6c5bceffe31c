/*
 * Builds the request for one page of the user's order list. The page number is added after the
 * base parameters, and listType gives the Gson type used to parse a list of VHomeListModel.
 */
package com.telrelio.modules.mine.business.purchase

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeListModel
import java.lang.reflect.Type

/**
 * 订单列表
 */
class OrderListRequest(private val page: Int) : ApiRequest() {

    companion object {
        fun listType(): Type {
            return object : TypeToken<List<VHomeListModel>>() {}.type
        }
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/dv/article/order/list"
    }

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["page"] = page
    }
}
