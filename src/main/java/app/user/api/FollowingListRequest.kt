/*
 * Request for one page of a user's following list; a null uid is sent as an empty string alongside
 * the page number.
 */
package app.user.api

import com.telrelio.core.global.DomainState
import app.net.ApiRequest

class FollowingListRequest(private val uid: String?, private val page: Int) : ApiRequest() {

    override fun getUrl(): String = DomainState.API_DOMAIN + "/user/following/list"

    override fun fillParams(params: HashMap<String, Any>) {
        params["uid"] = uid ?: ""
        params["page"] = page
    }
}
