/*
 * Requests the basketball schedule page from QAPI_DOMAIN. A null type is sent as an empty string.
 */
package basketball

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * @desc : 篮球首页 赛程页面 请求篮球分页接口
 */
class BasketScheduleRequest(private val date: String?, private var type: String?) : ApiRequest() {
    override fun addParams(params: HashMap<String, Any?>) {
        // The date key is added only when date is non-null.
        if (date != null) {
            params["date"] = getDate()
        }
        params["type"] = type ?: ""
    }

    fun getDate(): String? {
        return date
    }

    override fun getUrl(): String {
        return url
    }

    /**
     * Built from QAPI_DOMAIN once, when the object is created.
     */
    private val url = DomainState.QAPI_DOMAIN + "/new-match/basketball/schedule"
}
