/*
 * Declares the presenter contract for the article publish screen. A view is attached first,
 * loadData fetches the screen's data, and publish submits the finished article.
 */
package com.telrelio.modules.businesscommon.article.publish.page

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.businesscommon.article.publish.util.publishmanager.ArticleType
import com.telrelio.modules.businesscommon.article.publish.vhs.ArticleImageItem
import com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayResult
import com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayType

interface ArticlePublishPresenter : BaseMvpContract.IMvpPresenter {
    fun loadData()

    fun attachView(view: ArticlePublishView)

    /**
     * type, title and sportId are required, while the predict fields, matchId and the picture list
     * may be null.
     */
    fun publish(
        type: ArticleType,
        title: String,
        articlePredictType: String?,
        sportId: String,
        matchId: String?,
        articlePredictPlaytype: ArticlePredictPlayType?,
        articlePredictPlayResult: ArticlePredictPlayResult?,
        pictureList: List<ArticleImageItem>?
    )

}
