package com.telrelio.modules.home.business.maintab.tabrec

import app.article.contract.RewardViewContract
import com.telrelio.modules.home.business.maintab.tabrec.request.RecActivityResp

/**
 * Receives the built recommend feed; activity is null when the response lacks it or loading
 * failed.
 */
interface RecommendView : RewardViewContract {

    fun showFeed(items: List<Any>, activity: RecActivityResp?)
}
