/*
 * Callbacks from the prediction row: switching the play tag, and picking a result for a play type
 * together with its tags.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs

interface PredictListener {
    /**
     * tag切换监听
     */
    fun onTagSelected(playTag: String?)

    /**
     * 预测点击
     */
    fun onPredictSelected(
        playTag: String?,
        playSubTag: String?,
        playType: ArticlePredictPlayType,
        predictResult: ArticlePredictPlayResult
    )
}
