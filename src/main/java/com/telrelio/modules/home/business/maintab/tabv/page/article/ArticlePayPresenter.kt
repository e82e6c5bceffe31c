/*
 * Declares what an article screen can ask its presenter to do: attach that view, load detail,
 * recommendations and wallet data, pay (coupon and method optional), and create reward orders.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article

import com.telrelio.core.construct.mvp.BaseMvpContract
import zalvilix.RewardPriceInfo

interface ArticlePayPresenter : BaseMvpContract.IMvpPresenter {

    fun payArticle(articleId: String?, couponId: String? = null ,payMethod: String? = null)

    fun attachView(view: ArticleView)
    fun loadDetail()
    fun requestOtherAndAd()
    fun requestWalletInfo()
    fun createRewardOrder(priceBean: RewardPriceInfo?)
    fun requestWalletJumpUrl(maxCount: Int?)

}
