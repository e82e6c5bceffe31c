/*
 * MVP presenter contract for the native article detail page. attachView binds it to an
 * ArticleDetailNativeView, and page resume and pause drive it. It covers detail and comment
 * loading, unlocking and payment, and reward submission.
 */
package com.telrelio.modules.businesscommon.article.detailnative.page

import zalvilix.RewardPriceInfo
import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.businesscommon.model.CommonUserModel

/**
 * **Description:** 文章Native详情界面
 *
 */
interface ArticleDetailNativePresenter : BaseMvpContract.IMvpPresenter {
    fun attachView(view: ArticleDetailNativeView)

    fun onPageResume()

    fun refreshComments()

    fun onPagePause()

    fun loadDetail()

    fun getPageState(): Pair<Boolean, Int>?
    fun getCommentState(): Pair<Boolean, Int>?

    fun confirmPay()

    fun requestUnlock()

    /**
     * 获取打赏配置列表
     */
    fun loadMoreComments()

    /**
     * 处理打赏配置。
     */
    fun submitReward(rewardConfig: RewardPriceInfo?)

    fun getUser(): CommonUserModel?

    fun onBottomBarShown()
}
