/*
 * Fetches the chat shielding list, adding no parameters of its own. listType decodes the reply as
 * a list of non-null CommonUserModel entries.
 */
package app.chat

import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.businesscommon.model.CommonUserModel
import app.net.ApiRequest
import java.lang.reflect.Type

class ShieldingListRequest : ApiRequest() {
    companion object {
        val listType: Type
            get() {
                return object : TypeToken<List<CommonUserModel>>() {}.type
            }
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/chat/shielding-list"
    }
}
