/*
 * Requests prediction data for a match, defaulting the sport to football and the match id to an
 * empty string. The class is open so subclasses can reuse these parameters.
 */
package app.match.analysis

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

open class PredictDataRequest(
    private val sportId: String?,
    private val matchId: String?
) : ApiRequest() {

    override fun addParams(params: java.util.HashMap<String, Any>) {
        super.addParams(params)
        params["sport_id"] = sportId ?: "football"
        params["match_id"] = matchId ?: ""
    }

    override fun getUrl(): String = DomainState.API_DOMAIN + "/new-article/analyse/predict-data"

}
