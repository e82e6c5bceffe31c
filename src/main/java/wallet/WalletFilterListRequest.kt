/*
 * Requests the wallet record filter options and exposes the Gson Type for a list of
 * MoneyOrderFilterBean items.
 */
package wallet

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.mine.business.wallet.model.MoneyOrderFilterBean
import java.lang.reflect.Type

class WalletFilterListRequest : ApiRequest() {

    companion object FilterListTypeHolder {
        private class FilterListTypeToken : TypeToken<List<MoneyOrderFilterBean?>?>()

        /**
         * Each read builds a new token whose subclass keeps the generic element type visible to
         * Gson.
         */
        val filterListType: Type
            get() = FilterListTypeToken().type
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/wallet/record/filter"
    }
}
