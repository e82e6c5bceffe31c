/*
 * Request to the rank config endpoint, with a companion Type for parsing its response as a list of
 * UserRankListModel.
 */
package score

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.mine.business.score.model.UserRankListModel
import java.lang.reflect.Type

class RankRequest : ApiRequest() {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/common/config/rank"
    }

    companion object {
        /**
         * The getter makes a new TypeToken on each access, which keeps the generic element type
         * that a plain List class would lose.
         */
        val rankListType: Type
            get() = object : TypeToken<List<UserRankListModel>>() {}.type
    }
}
