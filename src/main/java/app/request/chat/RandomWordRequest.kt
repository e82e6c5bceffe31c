/*
 * Requests a random comment word, adding no parameters of its own.
 */
package app.request.chat

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class RandomWordRequest() : ApiRequest() {

    override fun getUrl(): String = DomainState.API_DOMAIN + "/new-article/comment/random-word"
}
