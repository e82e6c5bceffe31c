/*
 * Requests one page of wallet records for a filter and exposes the Gson Type for parsing the list
 * items.
 */
package wallet

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.mine.business.wallet.model.MoneyOrderListItemBean
import java.lang.reflect.Type

class WalletRecordListRequest(
    private val filterId: String,
    private val page: Int,
) : ApiRequest() {
    override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)
        params["filter_id"] = filterId
        // The page number is sent as text, so page 3 becomes "3"; pre_page is always "20".
        params["page"] = page.toString()
        params["pre_page"] = "20"
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/wallet/record/list"
    }

    companion object ListItemTypeHolder {
        private class ListItemTypeToken : TypeToken<List<MoneyOrderListItemBean?>?>()

        /**
         * Each read builds a new token; its subclass keeps List<MoneyOrderListItemBean?> visible
         * to Gson at runtime.
         */
        val listItemType: Type
            get() = ListItemTypeToken().type
    }
}
