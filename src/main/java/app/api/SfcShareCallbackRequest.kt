/*
 * Sends a POST to the sfc-share vbean callback path on the API domain, overriding only the method
 * and the URL.
 */
package app.api

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

class SfcShareCallbackRequest : ApiRequest() {
    override fun getMethod(): RequestMethod {
      return RequestMethod.POST;
    }

    override fun getUrl(): String {
      return DomainState.API_DOMAIN + "/extend/vbean-callback/sfc-share";
    }

}
