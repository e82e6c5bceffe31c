package com.telrelio.modules.mine.business.persondetail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import app.link.UrlRouter
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/**
 * 个人主页头部的擅长联赛标签，有链接时点击跳转。
 */
class UserGoodLeagueItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<UserGoodLeaguePresenter>(context, parent, R.layout.person_good_league_item_vh_layout) {

    override fun onBind(data: UserGoodLeaguePresenter?, position: Int) {
        val nameView = containerView?.findViewById<TextView>(R.id.personGoodLeagueName) ?: return
        val league = data?.itemData
        nameView.text = league?.goodsLeague
        nameView.setIntervalClickListener { UrlRouter.route(context, league?.jumpUrl) }
    }
}
