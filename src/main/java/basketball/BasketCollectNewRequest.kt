/*
 * Builds the request for the basketball collect-new endpoint on API_DOMAIN. A null type or book_id
 * is sent as an empty string, while date is always sent as given.
 */
package basketball

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * @desc : 篮球实时比分列表去掉关注、结束的赛事
 */
class BasketCollectNewRequest(
    private var type: String?,
    private var date: String,
    private val bookId: String?
) :
    ApiRequest() {
    override fun addParams(params: HashMap<String, Any?>) {
        params["type"] = type ?: ""
        params["date"] = date
        params["book_id"] = bookId ?: ""
    }

    /**
     * Built from the domain once, when the instance is created.
     */
    private val url = DomainState.API_DOMAIN + "/new-match/basketball/collect-new"

    override fun getUrl(): String {
        return url
    }
}
