/*
 * Loads a person's prediction articles page by page and hands list items to the attached
 * PersonDetailView. loadPage picks the page number and sends a PredictListRequest through
 * RequestManager, and the callback builds items and reports refresh or load-more results. The
 * first page carries an upcoming list and a finished list. Later pages read only the finished
 * list, which also feeds one shared results header item. attachView must come before loading, and
 * once onDestroy clears the view, late responses are dropped.
 */
package app.persondetail.mvp

import article.stats.PredictListRequest
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel
import com.telrelio.modules.businesscommon.article.vhs.ArticleItemFactory
import com.telrelio.modules.mine.business.persondetail.model.PersonDetailPredictResp
import com.telrelio.modules.mine.business.persondetail.vhs.PersonDetailPredictResultListPresenter
import com.telrelio.modules.mine.business.persondetail.vhs.PredictItem
import com.telrelio.network.response.BusinessRequestException
import app.callback.HttpCallback
import network.RequestManager

/**
 * 个人详情预测 Presenter
 * 负责加载和处理预测数据
 */
class PersonDetailPredictPresenter( private var personId: String?) : PersonDetailPresenter {

    private var view: PersonDetailView? = null
    private var predictResultListPresenter: PersonDetailPredictResultListPresenter? = null
    /**
     * These are the running counts of finished and upcoming articles received so far. Their sum is
     * compared with the server total to detect the end.
     */
    private var afterCount = 0
    private var beforeCount = 0
    /**
     * This is the page of the current request, starting at 1. The callbacks read it to tell a
     * refresh from a load-more.
     */
    private var pageIndex = 1

    override fun attachView(view: PersonDetailView) {
        this.view = view
    }

    override fun loadPage(isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex = 1
        } else {
            pageIndex++
        }

        val request = PredictListRequest(personId, pageIndex)
        RequestManager.getInstance().load(request, object : HttpCallback<PersonDetailPredictResp>() {
            override fun onError(e: Exception?, e2: BusinessRequestException?) {
                if (view == null) return
                if (pageIndex == 1) {
                    // 第一页失败，显示空状态
                    view?.showFirstPage(listOf(EmptyStates.articleEmptyOf(false)))
                    view?.finishRefresh(false, false)
                } else {
                    // Undoes the increment from loadPage, so the next load-more asks for the same
                    // page again.
                    pageIndex--
                    view?.appendNextPage(null)
                    view?.finishLoadMore(false, false)
                }
            }

            override fun onSuccess(result: PersonDetailPredictResp?) {
                if (view == null) return

                val total = result?.total ?: 0

                if (pageIndex == 1) {
                    // 处理第一页数据
                    beforeCount = result?.onList?.size ?: 0
                    afterCount = result?.overList?.size ?: 0
                    val items = buildFirstItems(result)
                    if (items.isNullOrEmpty()) {
                        view?.showFirstPage(listOf(EmptyStates.articleEmpty(false)))
                    } else {
                        view?.showFirstPage(items)
                    }
                    // noMore is true once the counts reach total. For example, total 25 with 3
                    // upcoming and 10 finished gives 13, so more pages remain.
                    view?.finishRefresh(true, total == beforeCount + afterCount)
                } else {
                    // 处理下一页数据
                    val newItems = buildMoreItems(result?.overList)
                    // Later pages only add finished articles. Continuing the example, pages of 10
                    // and then 2 bring the sum to 25, which ends paging.
                    afterCount += result?.overList?.size ?: 0
                    view?.appendNextPage(newItems)
                    view?.finishLoadMore(true, total == beforeCount + afterCount)
                }
            }
        })
    }

    /**
     * 构建第一页的项目列表
     */
    private fun buildFirstItems(result: PersonDetailPredictResp?): ArrayList<Any>? {
        val items = ArrayList<Any>()

        // 添加未开赛文章
        result?.onList?.forEach { model ->
            ArticleItemFactory.createArticleItem(model, showMatchInfo = false)?.let {
                items.add(it)
            }
        }

        // 处理已预测文章
        val afterList = result?.overList
        if (!afterList.isNullOrEmpty()) {
            val afPresenterModels = ArrayList<PredictItem>()
            // Each first page with finished articles gets a fresh header item. It is placed ahead
            // of those articles, and later pages append to it.
            predictResultListPresenter = PersonDetailPredictResultListPresenter()
            predictResultListPresenter?.results = afPresenterModels
            items.add(predictResultListPresenter!!)

            afterList.forEach { model ->
                afPresenterModels.add(PredictItem(model))
                ArticleItemFactory.createArticleItem(model, showMatchInfo = false)?.let {
                    items.add(it)
                }
            }
        }

        // Null marks an empty first page, which loadPage replaces with the empty-state item.
        return if (items.isEmpty()) null else items
    }

    /**
     * 构建下一页的项目列表
     */
    private fun buildMoreItems(resultList: List<CommonArticleModel>?): ArrayList<Any> {
        val items = ArrayList<Any>()
        val models = ArrayList<PredictItem>()

        resultList?.forEach { model ->
            models.add(PredictItem(model))
            ArticleItemFactory.createArticleItem(model, showMatchInfo = false)?.let {
                items.add(it)
            }
        }
        // This is skipped when no header exists, that is, when the first page had no finished
        // articles.
        predictResultListPresenter?.appendResults(models)

        return items
    }

    override fun onDestroy() {
        // Clearing the view makes any response still in flight return early.
        this.view = null
    }
}
