/*
 * View contract for binding a refreshable banner; it extends the reward presenter contract.
 */
package com.telrelio.modules.home.business.maintab.tabrec

import app.article.contract.RewardPresenterContract

interface BannerView : RewardPresenterContract {

    fun bindBanner(view: RecTabRefreshable)
}
