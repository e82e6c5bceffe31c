/*
 * Callback for delivering a reward config response, which may be null.
 */
package com.telrelio.modules.businesscommon.article.detailnative.vhs

import com.telrelio.modules.businesscommon.article.detailnative.model.ArticleRewardConfigResponse

interface ArticleRewardListener {
    fun onConfigReceived(config: ArticleRewardConfigResponse?)
}
