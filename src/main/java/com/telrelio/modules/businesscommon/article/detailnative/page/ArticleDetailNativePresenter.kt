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

    fun loadDetail()

    fun loadComments()

    fun loadArticle()

    fun loadRewardList()

    /**
     * Both state getters return nullable pairs, so callers must check for null before reading the
     * Boolean or the Int.
     */
    fun getPageState(): Pair<Boolean, Int>?
    fun getCommentState(): Pair<Boolean, Int>?

    fun loadHeader()

    fun loadRelatedUsers()

    /**
     * 获取打赏配置列表
     */
    fun loadRewardConfig()

    /**
     * 处理打赏配置。
     */
    fun handleRewardConfig(rewardConfig: RewardPriceInfo?)

    fun getUser(): CommonUserModel?

    fun onPayClick()
}
