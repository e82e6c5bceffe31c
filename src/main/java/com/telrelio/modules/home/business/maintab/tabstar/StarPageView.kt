/*
 * Extends RewardViewContract with getVideoScene, which the presenter passes to the article items
 * it creates.
 */
package com.telrelio.modules.home.business.maintab.tabstar

import app.article.contract.RewardViewContract

/**
 *
 * 类描述：红人
 */
interface StarPageView: RewardViewContract {
    fun getVideoScene(): String?
}
