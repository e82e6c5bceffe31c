/*
 * Loads a user's vote records page by page through RequestManager and turns each match into a row
 * presenter for the bound PersonFollowView. Both callbacks drop their result while view is null;
 * onDestroy sets it to null and asks RequestManager to cancel requests tagged with this presenter.
 * The title presenter built from page 1 is kept, so matches from later pages are appended to it as
 * well.
 */
package app.article.predict

import app.callback.HttpCallback
import app.person.detail.PersonFollowPresenter
import app.person.detail.PersonFollowView
import article.stats.ArticleVoteListRequest
import com.telrelio.modules.businesscommon.article.model.ArticlePredictMatchModel
import com.telrelio.modules.mine.business.persondetail.vhs.PersonVoteArticleItemPresenter
import com.telrelio.modules.mine.business.persondetail.vhs.PersonVoteTitlePresenter
import com.telrelio.network.response.BusinessRequestException
import network.RequestManager

/**
 * 个人主页的投票记录（/user/article/vote/list）。refreshList(true)从第一页重新加载，结果交给
 * showRefreshedList替换列表；refreshList(false)加载下一页，交给showMoreList追加。第一页前面是
 * 投票战绩的标题行，后面每场比赛一行。
 */
class PredictListPresenter(private val userId: String?) : PersonFollowPresenter {

    private var view: PersonFollowView? = null
    private var page = 1
    private var titlePresenter: PersonVoteTitlePresenter? = null

    override fun bindView(view: PersonFollowView) {
        this.view = view
    }

    override fun refreshList(isUserTriggered: Boolean) {
        // A user refresh asks for page 1, and any other call asks for the page after the last one
        // loaded. Because page starts at 1, a load-more before any refresh asks for page 2.
        val targetPage = if (isUserTriggered) 1 else page + 1
        val request = ArticleVoteListRequest(userId, targetPage)
        // The tag is what lets onDestroy's cancel(this) find this request.
        request.setTag(this)
        RequestManager.getInstance().enqueue(request, object : HttpCallback<List<ArticlePredictMatchModel?>>() {
            override fun onSuccess(data: List<ArticlePredictMatchModel?>?) {
                val v = view ?: return
                // page moves only on success, so after a failed load-more the next call asks for
                // the same page again.
                page = targetPage
                val matches = data?.filterNotNull().orEmpty()
                v.setRefreshing(false)
                if (targetPage == 1) {
                    val title = PersonVoteTitlePresenter(ArrayList(matches))
                    titlePresenter = title
                    val items = ArrayList<Any>()
                    // The title row is added only when the first page has matches, so an empty
                    // first page gives an empty list.
                    if (matches.isNotEmpty()) items.add(title)
                    matches.forEach { items.add(PersonVoteArticleItemPresenter(it)) }
                    v.showRefreshedList(items)
                } else {
                    if (matches.isNotEmpty()) titlePresenter?.appendItems(matches)
                    v.showMoreList(matches.map { PersonVoteArticleItemPresenter(it) })
                }
            }

            override fun onError(exception: Exception?, businessException: BusinessRequestException?) {
                val v = view ?: return
                v.setRefreshing(false)
                if (targetPage == 1) v.showRefreshedList(null) else v.showMoreList(null)
            }
        })
    }

    override fun onDestroy() {
        view = null
        RequestManager.getInstance().cancel(this)
    }
}
