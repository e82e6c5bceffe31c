package com.telrelio.modules.mine.business.persondetail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/**
 * 一场投票的比赛：赛事、主客队和命中情况（1：准 2：错 3：走，其余为未开奖）。
 */
class PersonVoteArticleItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<PersonVoteArticleItemPresenter>(context, parent, R.layout.person_vote_article_item_vh_layout) {

    override fun onBind(data: PersonVoteArticleItemPresenter?, position: Int) {
        val match = data?.match
        containerView?.findViewById<TextView>(R.id.personVoteTournament)?.text = match?.tournament?.cnAlias
        containerView?.findViewById<TextView>(R.id.personVoteTeams)?.text =
            "${match?.homeTeam?.cnAlias ?: "--"} VS ${match?.awayTeam?.cnAlias ?: "--"}"
        containerView?.findViewById<TextView>(R.id.personVoteResult)?.text =
            when (match?.predict?.hitResultType()) {
                1 -> "准"
                2 -> "错"
                3 -> "走"
                else -> "未开奖"
            }
    }
}
