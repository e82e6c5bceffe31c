/*
 * Screen-side contract that receives the data loaded by the publish presenter.
 */
package com.telrelio.modules.businesscommon.article.publish.page

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.businesscommon.article.publish.model.MatchBaseInfoResponse

interface ArticlePublishView : BaseMvpContract.IMvpView {
    /**
     * Receives null for both arguments when loading fails.
     */
    fun onDataLoaded(items: List<Any>?, matchInfo: MatchBaseInfoResponse?)
}
