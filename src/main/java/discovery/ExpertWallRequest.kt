/*
 * Points an ApiRequest at /explore/expert-wall on API_DOMAIN, adding no parameters of its own.
 */
package discovery

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 说明：发现页专家墙请求。
 *
 */
class ExpertWallRequest : ApiRequest() {
    override fun getUrl(): String = DomainState.API_DOMAIN + "/explore/expert-wall"
}
