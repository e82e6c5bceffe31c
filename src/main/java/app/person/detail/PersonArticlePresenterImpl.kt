/*
 * Loads a person's published articles page by page through RequestManager and pushes the results
 * to the bound view. A refresh requests page 1, and load-more requests the page after the last
 * successful one. pageIndex only advances on success, so a failed load-more retries the same page
 * number. Responses that arrive after onDestroy clears the view are dropped.
 */
package app.person.detail

import app.callback.HttpCallback
import network.RequestManager
import article.stats.PublishListRequest
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel
import com.telrelio.modules.businesscommon.article.vhs.ArticleItemFactory
import com.telrelio.modules.mine.business.persondetail.model.PersonDetailPageListResp
import com.telrelio.network.response.BusinessRequestException

class PersonArticlePresenterImpl(
    private val accountId: String?,
) : PersonArticlePresenter {

    private var view: PersonArticleView? = null
    private var pageIndex = 1
    private var hasMore = true
    private var loadingFlag = false

    override fun bindView(view: PersonArticleView) {
        this.view = view
    }

    override fun loadPage(isRefresh: Boolean) {
        // For example, after pages 1 and 2 have loaded, load-more asks for page 3; a refresh
        // resets to 1.
        val page = if (isRefresh) 1 else (pageIndex + 1)
        val req = PublishListRequest(accountId, page)
        RequestManager.getInstance().request(req, object : HttpCallback<PersonDetailPageListResp>() {
            override fun onSuccess(result: PersonDetailPageListResp?) {
                if (view == null) return
                pageIndex = page
                val list = buildArticleItems(result)
                // An empty page, which buildArticleItems returns as null, ends paging.
                hasMore = !list.isNullOrEmpty()
                if (isRefresh) {
                    val emptyList = list == null || list.isEmpty()
                    // An empty first page shows a single empty-state item instead of a blank list.
                    if (emptyList) {
                        loadingFlag = false
                        view?.showList(listOf(EmptyStates.articleEmpty(false)))
                    } else {
                        loadingFlag = true
                        view?.showList(list)
                    }
                    view?.setRefreshing(true)
                } else {
                    view?.showMoreList(list)
                    view?.setLoadMoreState(true, hasMore)
                }
            }

            override fun onError(p0: Exception?, p1: BusinessRequestException?) {
                if (view == null) return
                if (isRefresh) {
                    loadingFlag = false
                    // A failed refresh replaces the list with a default empty-state item.
                    view?.showList(listOf(EmptyStates.emptyStateWithDefaults(false)))
                    view?.setRefreshing(false)

                } else {
                    // A failed load-more reports both no success and no further pages.
                    view?.setLoadMoreState(false, false)
                }
            }
        })

    }

    /**
     * Turns each article into a list item through ArticleItemFactory and skips any the factory
     * returns null for; an empty result comes back as null rather than an empty list.
     */
    private fun buildArticleItems(data: PersonDetailPageListResp?): ArrayList<Any>? {
        val items = ArrayList<Any>()

        data?.list?.forEach { article ->
            val item = ArticleItemFactory.createArticleItem(article as CommonArticleModel?, false, false, false)
            if (item != null) {
                items.add(item)
            }
        }

        return items.ifEmpty { null }
    }

    /**
     * Dropping the view makes in-flight callbacks return early.
     */
    override fun onDestroy() {
        view = null
    }
}
