/*
 * Asks the server for one page of the user's collected articles; PagedRequest fills uid, page and
 * size, and this class only supplies the URL.
 */
package article.stats

import com.telrelio.core.global.DomainState

class ArticleCollectListRequest(
    uid: String?,
    page: Int?,
    size: Int = 10
) : PagedRequest(uid, page, size) {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/user/article/collect/list"
    }
}
