/*
 * Contract for a recommend-tab view that can be asked to refresh itself, on top of
 * RewardViewContract.
 */
package com.telrelio.modules.home.business.maintab.tabrec

import app.article.contract.RewardViewContract

/**
 * 推荐Tab刷新接口
 */
interface RecTabRefreshable : RewardViewContract {
    fun refreshTab()
}
