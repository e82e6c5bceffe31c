/*
 * On each bind of ArticleMatchPresenter, rebuilds a container with one
 * ArticleDetailMatchPredictView per match, and hides it when matches are off or empty.
 */
package com.telrelio.modules.businesscommon.article.detailnative.contentvhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.article.view.ArticleDetailMatchPredictView

/**
 * 预测赛程内容：每场比赛一行预测；showMatches 为 false 时不显示
 */
class ArticleMatchPartVh(context: Context, parent: ViewGroup) :
    BaseVh<ArticleMatchPresenter>(context, parent, R.layout.common_article_n_content_match_item) {
    override fun onBind(data: ArticleMatchPresenter?, position: Int) {
        val container = containerView?.findViewById<LinearLayout>(R.id.articleMatchContainer) ?: return
        // Cleared first because rows are recycled; without it, views from the last bind would pile
        // up.
        container.removeAllViews()
        // data.matchModels is reached only after showMatches is true, so data is non-null there.
        val show = data?.showMatches == true && data.matchModels.isNotEmpty()
        container.visibility = if (show) View.VISIBLE else View.GONE
        if (!show) return
        data?.matchModels?.forEach { match ->
            val predictView = ArticleDetailMatchPredictView(container.context)
            // Arguments are null first, then the match's prediction, then the tournament's
            // needReverse flag (false when there is no tournament), then whether sportId equals
            // "2".
            predictView.setData(
                null,
                match.predict,
                match.tournament?.needReverse() ?: false,
                "2" == match.baseInfo?.sportId
            )
            container.addView(predictView)
        }
    }
}
