/*
 * Requests article statistics for one user, sending userId as uid, or an empty uid when it is
 * null.
 */
package article.stats

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import java.util.HashMap

class ArticleStatisticsRequest(private val userId: String?) : ApiRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["uid"] = userId ?: ""
    }
    override fun getUrl(): String = DomainState.API_DOMAIN + "/dv/user/article/statistics"
}
