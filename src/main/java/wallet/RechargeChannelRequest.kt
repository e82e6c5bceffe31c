/*
 * Requests the recharge channels and exposes a Gson Type for parsing a nullable list of strings.
 */
package wallet

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import java.lang.reflect.Type

class RechargeChannelRequest : ApiRequest() {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/wallet/recharge/chanel"
    }

    companion object ChannelTypeHolder {
        private class ChannelTypeToken : TypeToken<List<String?>?>()

        val channelType: Type
            get() {
                // The TypeToken subclass keeps List<String?> readable at runtime; each read builds
                // a new token.
                return ChannelTypeToken().type
            }
    }
}
