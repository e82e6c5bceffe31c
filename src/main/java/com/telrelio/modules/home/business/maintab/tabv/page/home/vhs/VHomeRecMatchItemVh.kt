package com.telrelio.modules.home.business.maintab.tabv.page.home.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import app.link.UrlRouter
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import images.load

/**
 * 大V号首页的热门比赛卡片：赛事和时间、主客队、方案数，点击打开比赛的跳转链接
 */
class VHomeRecMatchItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<RecMatchItemPresenter>(context, parent, R.layout.v_home_rec_match_item_vh) {

    override fun onBind(data: RecMatchItemPresenter?, position: Int) {
        val match = data?.itemData ?: return
        containerView.findViewById<TextView>(R.id.vHomeRecMatchTitle).text =
            listOfNotNull(match.tournamentName, match.matchTime).joinToString(" ")
        containerView.findViewById<TextView>(R.id.vHomeRecMatchHomeName).text = match.homeTeamName
        containerView.findViewById<TextView>(R.id.vHomeRecMatchAwayName).text = match.awayTeamName
        containerView.findViewById<WebImageView>(R.id.vHomeRecMatchHomeLogo).load(match.homeTeamLogo)
        containerView.findViewById<WebImageView>(R.id.vHomeRecMatchAwayLogo).load(match.awayTeamLogo)
        containerView.findViewById<TextView>(R.id.vHomeRecMatchArticleNum).text =
            if (match.articleNum.isNullOrEmpty()) "" else "${match.articleNum}篇方案"
        itemView.setIntervalClickListener {
            UrlRouter.route(context, match.jumpUrl)
        }
    }
}
