/*
 * Sends a plain POST to the share-article callback path under the API domain and adds no
 * parameters of its own.
 */
package app.share

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

class ShareArticleRequest : ApiRequest() {
    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/extend/vbean-callback/share-article"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}
