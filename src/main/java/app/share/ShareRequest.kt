/*
 * Base for share-config requests: each call sends the subclass's type as "type" and a JSON string
 * built by addShareParams as "params" to a fixed config URL. Because these keys are set after
 * super.addParams, they replace any base entries with the same names.
 */
package app.share

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import org.json.JSONObject

/**
 *分享request需要告诉库用的什么类型,
 *同时参数都是在params中提过去的
 */
abstract class ShareRequest(private val shareType: String) : ApiRequest() {
    private val url: String
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["type"] = shareType
        val paramJson = JSONObject()
        addShareParams(paramJson)
        params["params"] = paramJson.toString()
    }

    override fun getUrl(): String {
        return url
    }

    protected abstract fun addShareParams(paramJson: JSONObject)

    companion object ShareDefaults {
    }

    init {
        url = DomainState.API_DOMAIN + "/common/config/share"
    }
}
