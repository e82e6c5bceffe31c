/*
 * Fetches the recommend banner config; unlike the other requests here, it overrides
 * getRequestMethod to force GET.
 */
package request.home

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

class RecommendBannerRequest : ApiRequest() {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/common/config/recommend/banner"
    }

    override fun getRequestMethod(): RequestMethod {
        return RequestMethod.GET
    }

}
