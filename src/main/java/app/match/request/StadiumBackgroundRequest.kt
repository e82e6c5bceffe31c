/*
 * Shared base for stadium background requests: subclasses only pick the sport id, "1" for football
 * and "2" for basketball, which is sent as given, while a null match id becomes empty.
 */
package app.match.request

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 足球/篮球比赛详情场馆背景图
 */
abstract class StadiumBackgroundRequest(private val sportId: String, private val matchId: String?) : ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["sport_id"] = sportId
        params["match_id"] = matchId ?: ""
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/match/detail/stadium-background"
    }
}
