package com.telrelio.modules.home.business.maintab.tabv.page.article

import com.telrelio.core.construct.mvp.BaseMvpContract

interface ArticlePayPresenter : BaseMvpContract.IMvpPresenter {

    /**
     * couponId and payMethod default to null, so callers may pass only the article id.
     */
    fun payArticle(articleId: String?, couponId: String? = null ,payMethod: String? = null)

}
