/*
 * Extends RewardPresenterContract with attachView, which receives the StarPageView that results
 * are pushed to.
 */
package com.telrelio.modules.home.business.maintab.tabstar

import app.article.contract.RewardPresenterContract

/**
 *
 * 类描述：红人
 */
interface StarPagePresenter: RewardPresenterContract {
    fun attachView(view: StarPageView)
}
