/*
 * Targets the sfc-list endpoint on the API domain and exposes the Type needed to parse a list of
 * FourteenIssueInfo.
 */
package app.api

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.home.business.maintab.fourteen.model.FourteenIssueInfo
import java.lang.reflect.Type

class SfcListRequest : ApiRequest() {
    override fun getUrl(): String {
      return DomainState.API_DOMAIN + "/sfc/sfc-list";
    }

    companion object {
      /**
       * The subclass captures List<FourteenIssueInfo> at runtime, which a plain class literal
       * cannot do.
       */
      fun fourteenIssueListType(): Type {
        return object : TypeToken<List<FourteenIssueInfo>>() {}.type;
      }
    }
}
