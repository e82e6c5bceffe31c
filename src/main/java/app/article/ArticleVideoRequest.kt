/*
 * Builds the request for an article's video by sending video_id with the shared ApiRequest
 * parameters and the inherited method.
 */
package app.article

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class ArticleVideoRequest(private val videoId: String?) : ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null videoId is sent as an empty string, so the key is always present.
        params["video_id"] = videoId ?: ""
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/article/video"
    }
}
