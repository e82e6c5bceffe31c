/*
 * Targets the user-prize-tips endpoint on the API domain and provides the Type for a list of
 * FourteenPrizeModel.
 */
package app.api

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.home.business.maintab.fourteen.model.FourteenPrizeModel
import java.lang.reflect.Type

class UserPrizeTipsRequest : ApiRequest() {
    override fun getUrl(): String {
      return DomainState.API_DOMAIN + "/sfc/user-prize-tips";
    }

    companion object {
      /**
       * The anonymous subclass lets Gson know the element type despite erasure.
       */
      fun prizeListType(): Type {
        return object : TypeToken<List<FourteenPrizeModel>>() {}.type;
      }
    }
}
