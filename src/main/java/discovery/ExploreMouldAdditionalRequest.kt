/*
 * Points an ApiRequest at /explore/mould/additional on API_DOMAIN, adding no parameters of its
 * own.
 */
package discovery

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 说明：发现页扩展模块请求。
 *
 */
class ExploreMouldAdditionalRequest : ApiRequest() {
    override fun getUrl(): String = DomainState.API_DOMAIN + "/explore/mould/additional"
}
