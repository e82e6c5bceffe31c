package com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh

/**
 * 比赛方案：标题
 */
class MatchPredictArticleItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<CommonArticlePresenter>(TextView(context)) {

    override fun onBind(data: CommonArticlePresenter?, position: Int) {
        (itemView as TextView).text = data?.article?.title
    }
}
