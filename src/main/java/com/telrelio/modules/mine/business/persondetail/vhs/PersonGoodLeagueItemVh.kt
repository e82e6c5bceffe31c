package com.telrelio.modules.mine.business.persondetail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import app.link.UrlRouter
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/**
 * 擅长联赛弹窗的一行：highlighted 的首行是粗体标题，其余每行一个联赛，有链接时点击跳转。
 */
class PersonGoodLeagueItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<PersonGoodLeaguePresenter>(context, parent, R.layout.person_good_league_item_vh_layout) {

    override fun onBind(data: PersonGoodLeaguePresenter?, position: Int) {
        val nameView = containerView?.findViewById<TextView>(R.id.personGoodLeagueName) ?: return
        val model = data?.itemData
        nameView.text = model?.goodsLeague ?: "擅长联赛"
        nameView.paint.isFakeBoldText = data?.highlighted == true
        nameView.setIntervalClickListener { UrlRouter.route(context, model?.jumpUrl) }
    }
}
