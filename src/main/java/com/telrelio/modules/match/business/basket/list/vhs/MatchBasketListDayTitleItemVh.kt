/*
 * Shows a day title row by writing the presenter's title into the matchListTitle TextView of the
 * shared soccer title layout.
 */
package com.telrelio.modules.match.business.basket.list.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/**
 * @description : 比赛列表日期title
 */
class MatchBasketListDayTitleItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchBasketListDayTitlePresenter>(
        context, parent, R.layout.match_soccer_battle_item_title
    ) {

    /**
     * A null presenter, or a null title, leaves the TextView with null text.
     */
    override fun onBind(data: MatchBasketListDayTitlePresenter?, position: Int) {
        (containerView?.findViewById<View>(R.id.matchListTitle) as TextView).text =
            data?.title
    }
}
