/*
 * Binds one list row for a score ranking entry: the presenter's itemData model supplies the title
 * for the rankTitle text view, and tapping the row hands the model's url to UrlRouter.
 */
package com.telrelio.modules.match.business.matchcommon.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import app.link.UrlRouter
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.matchcommon.model.CommonMatchDataScoreRankModel

/**
 * 比赛通用数据-积分排名
 */
class CommonMatchDataScoreRankVh(val context: Context, parent: ViewGroup) :
    BaseVh<CommonMatchDataScoreRankPresenter>(
        context,
        parent,
        R.layout.match_common_data_score_rank_layout
    ) {
    override fun onBind(data: CommonMatchDataScoreRankPresenter?, position: Int) {
        val rankModel: CommonMatchDataScoreRankModel? = data?.itemData
        (containerView?.findViewById<TextView>(R.id.rankTitle) as TextView).text = rankModel?.title
        // Taps are rate-limited by setIntervalClickListener; a null presenter or model leaves the
        // title null and still passes a null url to UrlRouter.route.
        itemView.setIntervalClickListener {
            UrlRouter.route(it.context, rankModel?.url)
        }
    }
}
