/*
 * Targets the bonus-notice endpoint on the API domain and supplies a Type for a list of strings.
 */
package app.api

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import java.lang.reflect.Type

class BonusNoticeRequest : ApiRequest() {
    override fun getUrl(): String {
      return DomainState.API_DOMAIN + "/sfc/bonus-notice";
    }

    companion object {
      /**
       * The anonymous TypeToken subclass keeps the generic argument, so Gson sees List<String>
       * rather than a raw List.
       */
      fun stringListType(): Type {
        return object : TypeToken<List<String>>() {}.type;
      }
    }
}
