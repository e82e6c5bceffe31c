/*
 * Callback that receives a reward price selection, which may be null.
 */
package com.telrelio.modules.businesscommon.article.view

import zalvilix.RewardPriceInfo

interface ArticleRewardSelectListener {
    fun onSelect(info: RewardPriceInfo?)
}
