/*
 * Builds the request for the message-group endpoint under the API domain, and exposes a Gson Type
 * so its reply can be parsed as a List of MessageGroupModel despite generic erasure.
 */
package app.message

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.mine.business.message.model.MessageGroupModel
import java.lang.reflect.Type

class MessageGroupRequest : ApiRequest() {
    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/user/message/group"
    }

    companion object MessageGroupTypes {
        val groupListType: Type
            get() = object : TypeToken<List<MessageGroupModel>>() {}.type
    }
}
