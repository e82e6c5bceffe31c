package com.telrelio.modules.home.business.maintab.tabrec

import app.article.contract.RewardPresenterContract

/**
 * A view is attached with bindView and released with unbindView.
 */
interface RecommendPresenter : RewardPresenterContract {
    fun bindView(view: RecommendView)

    fun unbindView()

    fun reload()
}
