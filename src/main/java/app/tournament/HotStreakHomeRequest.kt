/*
 * Requests the hot-streak home data, where days is optional.
 */
package app.tournament

import android.text.TextUtils
import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class HotStreakHomeRequest(private val days: String) : ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // An empty days omits the key altogether rather than sending an empty value.
        if(!TextUtils.isEmpty(days)) {
            params["days"] = days
        }
    }

    override fun buildUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/tournament-data/hot-streak-home"
    }
}
