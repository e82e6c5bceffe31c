/*
 * Presenter for the match prediction row: it holds the prediction data, the current play tags and
 * a PredictListener for the view holder. applyPredictResult records a vote in place: it bumps the
 * matching count on the chosen index, sets enable to 0 and stores the result code, then redraws
 * the row. Because the same predictData instance is also handed to the base as its model, the row
 * shows the change without new data being loaded.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.article.bean.MatchArticlePredictDataResponse

/**
 * 比赛文章预测
 *
 */
@RenderedViewHolder(MatchArticlePredictItemVh::class)
class MatchArticlePredictPresenter(
    val predictData: MatchArticlePredictDataResponse,
    val playTag: String?,
    val playSubTag: String?,
    val predictListener: PredictListener
) : BaseSelfRefreshPresenter<MatchArticlePredictDataResponse>(predictData) {

    /**
     * Every write goes through a safe call, so nothing is changed on an index object that is null.
     */
    fun applyPredictResult(
        playType: ArticlePredictPlayType,
        predictResult: ArticlePredictPlayResult
    ) {
        when (playType) {
            ArticlePredictPlayType.Asia -> {
                // The Asia index is two-sided: any result other than HomeWin, Equal included,
                // counts toward rightNum.
                if (predictResult == ArticlePredictPlayResult.HomeWin) {
                    predictData.asIndex?.leftNum = incrementCount(predictData.asIndex?.leftNum)
                } else {
                    predictData.asIndex?.rightNum = incrementCount(predictData.asIndex?.rightNum)
                }
                predictData.asIndex?.enable = 0
                // predictResult becomes null if the result's value does not parse as an integer.
                predictData.asIndex?.predictResult = predictResult.value.toIntOrNull()
            }

            ArticlePredictPlayType.Europe -> {
                when (predictResult) {
                    ArticlePredictPlayResult.HomeWin -> {
                        predictData.euIndex?.leftNum = incrementCount(predictData.euIndex?.leftNum)
                    }

                    ArticlePredictPlayResult.Equal -> {
                        predictData.euIndex?.middleNum =
                            incrementCount(predictData.euIndex?.middleNum)
                    }

                    ArticlePredictPlayResult.AwayWin -> {
                        predictData.euIndex?.rightNum = incrementCount(predictData.euIndex?.rightNum)
                    }

                    else -> {

                    }
                }
                // A result other than the three named still disables the index and stores its
                // code, but leaves every count as it was.
                predictData.euIndex?.enable = 0
                predictData.euIndex?.predictResult = predictResult.value.toIntOrNull()
            }

            ArticlePredictPlayType.Ball -> {
                // Same two-sided rule as Asia, applied to tlIndex.
                if (predictResult == ArticlePredictPlayResult.HomeWin) {
                    predictData.tlIndex?.leftNum = incrementCount(predictData.tlIndex?.leftNum)
                } else {
                    predictData.tlIndex?.rightNum = incrementCount(predictData.tlIndex?.rightNum)
                }
                predictData.tlIndex?.enable = 0
                predictData.tlIndex?.predictResult = predictResult.value.toIntOrNull()
            }

            else -> {}
        }
        refreshSelf()
    }

    /**
     * Treats a missing count as zero: null gives 1, and 4 gives 5.
     */
    private fun incrementCount(count: Int?): Int {
        return count?.plus(1) ?: 1
    }

    companion object {
        /**
         * Returns the same constant string on every call.
         */
        fun getCacheKey() = "predictCache"
    }
}
