/*
 * Declares the callbacks an article screen implements so its presenter can push results back:
 * article detail with coupons, recommendations, like state, pay outcome, match info, errors,
 * toasts and loading dismissal.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.home.business.maintab.model.CouponModel
import com.telrelio.modules.home.business.maintab.model.LiaoMatchBaseInfo
import com.telrelio.modules.home.business.maintab.model.VArticleDetailBaseInfo

interface ArticleView : BaseMvpContract.IMvpView {

    /**
     * listData is typed List<Any>, so its rows may be of mixed kinds, and every argument may be
     * null.
     */
    fun showArticleDetail(listData: List<Any>?,articleInfo:VArticleDetailBaseInfo?,couponData: List<CouponModel>?)
    fun showRecommendList(listData: List<Any>?)
    fun showError(error: String?)
    fun showLikeState(isLiked: Int)

    fun showPayResult(success: Boolean, error: Exception?)
    fun showMatchInfo(item: VArticleDetailBaseInfo,matchInfo: LiaoMatchBaseInfo?)

    fun showToast(info: String?)
    fun hideLoading()
}
