/*
 * Builds the request for the user's dv collect list. fillParams adds uid, page and a fixed size to
 * whatever the base class puts in the map. getListType gives the Gson Type used to parse the reply
 * as a List of VHomeListModel.
 */
package article.stats

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeListModel
import java.lang.reflect.Type

class ArticleDvCollectListRequest(
    private val uid: String?,
    private val page: Int
) : ApiRequest() {
    override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)
        // A null uid is sent as an empty string, so the key is always present.
        params["uid"] = uid ?: ""
        params["page"] = page
        // Size is always 10 here; callers cannot change it, unlike the PagedRequest subclasses.
        params["size"] = 10
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/user/article/collect/dv-list"
    }

    companion object {
        /**
         * A subclass of TypeToken keeps the generic argument at runtime, which Gson needs to build
         * a typed List despite erasure.
         */
        private class DvCollectListTypeToken : TypeToken<List<VHomeListModel>>()

        fun getListType(): Type {
            return DvCollectListTypeToken().type
        }
    }
}
