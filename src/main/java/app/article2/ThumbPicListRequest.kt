/*
 * Requests thumb pictures for several articles in one call; resultType gives the Gson type of a
 * map from strings to lists of user models.
 */
package app.article2

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.businesscommon.model.BaserUserModel
import java.lang.reflect.Type

class ThumbPicListRequest(private val articleIds: List<String>?) : ApiRequest() {

    companion object {
        /**
         * Each access builds a new anonymous TypeToken to capture the generic map type.
         */
        val resultType: Type
            get() = object : TypeToken<Map<String, List<BaserUserModel>>>() {

            }.type
    }

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        // With no ids, the key is left out. Otherwise the ids are comma-joined into a
        // StringBuilder, so [a, b] gives a,b.
        if (!articleIds.isNullOrEmpty())
            params["article_ids"] = articleIds.joinTo(StringBuilder(), ",")
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/home/thumb/pic"
    }
}
