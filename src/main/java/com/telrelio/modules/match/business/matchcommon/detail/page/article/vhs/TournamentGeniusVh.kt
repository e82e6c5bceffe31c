/*
 * Binds at most the first two entries of the tournament-genius list to two fixed
 * TournamentGeniusView slots. For each slot, an entry at that index makes the view visible, fills
 * it and sets a throttled click that opens that article's detail with a fixed source label. When
 * there is no entry, the slot is set INVISIBLE, so it keeps its space in the layout. Entries past
 * index 1 are never shown.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.article3.ArticleNavigator
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.matchcommon.detail.page.article.bean.MatchTournamentGeniusModel
import com.telrelio.modules.match.business.matchcommon.view.TournamentGeniusView

/**
 * 联赛大牛相关的vh
 */
class TournamentGeniusVh(val context: Context, parent: ViewGroup) :
    BaseVh<TournamentGeniusPresenter>(
        context, parent, R.layout.tournament_genius_vh_layout
    ) {
    override fun onBind(data: TournamentGeniusPresenter?, position: Int) {
        // getOrNull gives null for a short or empty list, and a null presenter or list also takes
        // the run branch; a one-item list, for example, shows slot 1 and hides slot 2.
        data?.itemData?.getOrNull(0)?.let { dataModel ->
            containerView?.findViewById<TournamentGeniusView>(R.id.tournamentGeniusView1)!!.visibility =
                View.VISIBLE
            containerView?.findViewById<TournamentGeniusView>(R.id.tournamentGeniusView1)!!
                .setViewData(dataModel)
            // The click is set again on each bind and captures the articleId of the entry bound
            // now.
            containerView?.findViewById<View>(R.id.tournamentGeniusView1)!!
                .setIntervalClickListener {//跳转详情
                    ArticleNavigator.openArticleDetail(
                        context,
                        dataModel.articleId,
                        "比赛详情页联赛大牛"
                    )
                }
        } ?: run {
            // Only visibility changes here; the data and click listener from an earlier bind stay
            // on the hidden view.
            containerView?.findViewById<TournamentGeniusView>(R.id.tournamentGeniusView1)!!.visibility =
                View.INVISIBLE
        }

        data?.itemData?.getOrNull(1)?.let { dataModel ->
            containerView?.findViewById<TournamentGeniusView>(R.id.tournamentGeniusView2)!!.visibility =
                View.VISIBLE
            containerView?.findViewById<TournamentGeniusView>(R.id.tournamentGeniusView2)!!
                .setViewData(dataModel)
            containerView?.findViewById<View>(R.id.tournamentGeniusView2)!!
                .setIntervalClickListener {//跳转详情
                    ArticleNavigator.openArticleDetail(
                        context,
                        dataModel.articleId,
                        "比赛详情页联赛大牛"
                    )
                }
        } ?: run {
            containerView?.findViewById<TournamentGeniusView>(R.id.tournamentGeniusView2)!!.visibility =
                View.INVISIBLE
        }
    }
}
