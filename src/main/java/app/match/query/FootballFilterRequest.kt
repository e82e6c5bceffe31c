/*
 * Requests football filter conditions from the QAPI domain, optionally tagged with a scene, and
 * exposes the Type for parsing ConditionModel lists.
 */
package app.match.query

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.match.business.matchcommon.model.ConditionModel
import java.lang.reflect.Type

/**
 * JvmOverloads also gives Java callers a no-argument constructor, with scene left null.
 */
class FootballFilterRequest @JvmOverloads constructor(private val scene: String? = null) : ApiRequest() {

    override fun fillParams(params: HashMap<String, Any>) {
      super.fillParams(params);
      // A null or empty scene adds no key, so "" sends only the base params.
      if (!scene.isNullOrEmpty()) {
        params.put("scene",scene);
      }
    }

    override fun getUrl(): String {
      return DomainState.QAPI_DOMAIN + "/new-match/football/filter";
    }

    companion object {
      fun conditionListType(): Type {
        return object : TypeToken<List<ConditionModel>>() {}.type;
      }
    }
}
