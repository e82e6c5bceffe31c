/*
 * Binds one tournament cell as a centred TextView showing cnAlias, with its selection taken from
 * FilterTournamentPresenter.
 */
package com.telrelio.modules.match.business.matchcommon.filter.popfilter.vhs

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import matchfilter.FilterTournamentPresenter

class FilterTournamentItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<FilterTournamentPresenter>(TextView(context).apply { gravity = Gravity.CENTER }) {

    override fun onBind(data: FilterTournamentPresenter?, position: Int) {
        val view = itemView as TextView
        view.text = data?.getItemData()?.cnAlias
        // Without a presenter the cell shows no text and stays unselected.
        view.isSelected = data?.isSelected() == true
        // A click passes the presenter and the flipped state to its listener; the cell's own state
        // changes only on a later bind.
        view.setIntervalClickListener {
            data ?: return@setIntervalClickListener
            data.listener?.onSelectedChanged(data, !data.isSelected())
        }
    }
}
