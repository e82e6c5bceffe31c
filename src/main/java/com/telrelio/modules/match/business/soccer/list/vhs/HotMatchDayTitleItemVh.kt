/*
 * Binds a day-title row in the hot match list by putting the presenter's title into
 * hotMatchListTitle. A null presenter or a null title leaves the text empty.
 */
package com.telrelio.modules.match.business.soccer.list.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class HotMatchDayTitleItemVh (val context: Context, parent: ViewGroup) :
    BaseVh<HotMatchDayTitlePresenter>(context, parent, R.layout.hot_match_day_title_layout) {
    override fun onBind(data: HotMatchDayTitlePresenter?, position: Int) {
        containerView.findViewById<TextView>(R.id.hotMatchListTitle).text = data?.title
    }

}
