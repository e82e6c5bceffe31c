/*
 * Callback contract for an article page, covering loading start, loaded lists, posted article data
 * with optional prediction info, completion with an optional total, errors, sort selection changes
 * and prediction play results.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.article

import app.match.analysis.PredictListResponse
import app.match.analysis.SortItem
import com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayResult
import com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayType

interface ArticleCallback {
        fun onListLoaded(list: List<Any>)

        /**
         * 完成回调，可选传入总数，默认为 null。
         */
        fun onFinishPostArticle(total: Int?=null)

        /**
         * Article and comment lists are untyped, and predictInfo may be null when no prediction
         * data accompanies them.
         */
        fun onPostArticleData(postType: Int,articleList: List<Any>,commentList:List<Any>,predictInfo: PredictListResponse?)

        /**
         * The message defaults to null, so callers can report a failure without any text.
         */
        fun onErrorMessage(message: String? = null)

        fun onLoadingStarted()

        /**
         * Both the previous and the new sort item may be null.
         */
        fun onSelectionChanged(oldItem: SortItem?, item: SortItem?)

        /**
         * 预测玩法结果回调。
         *
         * @param playType 玩法类型。
         * @param result 玩法结果。
         */
        fun onPredictPlayResult(
            playType: ArticlePredictPlayType,
            result: ArticlePredictPlayResult,
        )
    }
