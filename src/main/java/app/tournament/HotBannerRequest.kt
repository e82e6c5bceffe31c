/*
 * Requests the hot header banners; it adds no parameters of its own, so only the base ones go out,
 * and it supplies a Gson type for List<DataHotBannerResponse>.
 */
package app.tournament

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.data.business.model.DataHotBannerResponse
import java.lang.reflect.Type

class HotBannerRequest : ApiRequest() {

    override fun buildUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/tournament-data/hot-header-banner"
    }

    companion object {
        fun bannerListType(): Type {
            return object : TypeToken<List<DataHotBannerResponse>>() {}.type
        }
    }

}
