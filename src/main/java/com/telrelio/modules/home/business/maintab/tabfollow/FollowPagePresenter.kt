/*
 * Presenter contract for the follow tab, adding filter selection and view attachment to the reward
 * contract.
 */
package com.telrelio.modules.home.business.maintab.tabfollow

import app.article.contract.RewardPresenterContract

/**
 * 关注Tab
 */
interface FollowPagePresenter :RewardPresenterContract{

    fun selectFilter(id:String?)

    fun attachView(view: FollowPageView)

}
