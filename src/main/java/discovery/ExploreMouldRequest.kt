/*
 * Points an ApiRequest at /explore/mould on API_DOMAIN, adding no parameters of its own.
 */
package discovery

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 说明：发现页模块请求。
 *
 */
class ExploreMouldRequest : ApiRequest() {
    override fun getUrl(): String = DomainState.API_DOMAIN + "/explore/mould"
}
