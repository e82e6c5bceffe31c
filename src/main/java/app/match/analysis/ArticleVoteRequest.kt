/*
 * Builds a POST vote on an article prediction. It sends the sport and match ids plus the play type
 * and predicted result, each taken from its value property.
 */
package app.match.analysis

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayResult
import com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayType
import com.yanzhenjie.nohttp.RequestMethod

class ArticleVoteRequest(
    private val sportId: String?,
    private val matchId: String?,
    private val playType: ArticlePredictPlayType,
    private val playResult: ArticlePredictPlayResult
) : ApiRequest() {

    override fun addParams(params: java.util.HashMap<String, Any>) {
        super.addParams(params)
        // A missing sport id falls back to football, while a missing match id becomes an empty
        // string.
        params["sport_id"] = sportId ?: "football"
        params["match_id"] = matchId ?: ""
        params["play_type"] = playType.value
        params["predict_result"] = playResult.value
    }

    override fun getUrl(): String = DomainState.API_DOMAIN + "/article/vote"

    override fun getMethod(): RequestMethod = RequestMethod.POST
}
