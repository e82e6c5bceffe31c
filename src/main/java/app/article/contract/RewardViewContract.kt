/*
 * Declares view callbacks for a reward list: loading and empty flags, and two methods taking a
 * nullable list of untyped items.
 */
package app.article.contract

import com.telrelio.core.construct.mvp.BaseMvpContract

/**
 * 打赏 View 接口协议
 */
interface RewardViewContract : BaseMvpContract.IMvpView {

    fun showLoadingState(loading: Boolean, showCenterLoading: Boolean)

    fun showEmptyState(empty: Boolean, showEmptyView: Boolean)

    fun showRewardList(rewardList: List<Any>?)

    fun showMoreRewards(rewardList: List<Any>?)
}
