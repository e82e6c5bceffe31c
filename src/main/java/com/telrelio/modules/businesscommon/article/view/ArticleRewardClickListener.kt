/*
 * Callback that receives the RewardPriceInfo of a tapped reward price option.
 */
package com.telrelio.modules.businesscommon.article.view

import zalvilix.RewardPriceInfo

interface ArticleRewardClickListener {
    fun onClick(info: RewardPriceInfo)
}
