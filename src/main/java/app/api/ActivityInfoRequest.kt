/*
 * Points an ApiRequest at the home activity-info path on the API domain and inherits every other
 * request setting.
 */
package app.api

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class ActivityInfoRequest : ApiRequest() {
    override fun getUrl(): String {
      return DomainState.API_DOMAIN + "/sfc/home/activity-info";
    }

}
