/*
 * Describes one page request for the purchased-article list: the base parameters plus a page
 * number, sent to the order-list path on the configured API domain, with a helper giving the Gson
 * type that the response parses into.
 */
package com.telrelio.modules.mine.business.purchase

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeListModel
import java.lang.reflect.Type

class PurchaseArticleListRequest(private val pageNumber: Int) : ApiRequest() {
    override fun putParams(params: HashMap<String, Any>) {
        super.putParams(params)
        // The page number is added on top of the parameters the base ApiRequest already fills in.
        params["page"] = pageNumber
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/new-article/order/list"
    }

    companion object {
        fun getListType(): Type {
            // The anonymous TypeToken subclass keeps the List<VHomeListModel> type argument, which
            // generic erasure would otherwise drop, so Gson can build typed list elements.
            return object : TypeToken<List<VHomeListModel>>() {}.type
        }
    }
}
