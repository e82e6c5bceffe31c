/*
 * Base for list requests that send uid, page and size. Subclasses only supply the URL.
 */
package article.stats

import app.net.ApiRequest

abstract class PagedRequest(
    private var uid: String?,
    private var page: Int?,
    private var size: Int?
) : ApiRequest() {

    override fun fillParams(params: HashMap<String, Any>) {
        params["uid"] = uid ?: ""
        // Null page falls back to 1 and null size to 10; both go in as Int, not as strings.
        params["page"] = page ?: 1
        params["size"] = size ?: 10
    }
}
