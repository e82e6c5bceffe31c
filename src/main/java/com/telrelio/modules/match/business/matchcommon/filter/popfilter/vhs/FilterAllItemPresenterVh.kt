/*
 * Binds the "all" toggle as a TextView built in code, with its selection taken from
 * FilterAllPresenter.
 */
package com.telrelio.modules.match.business.matchcommon.filter.popfilter.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import matchfilter.FilterAllPresenter

class FilterAllItemPresenterVh(val context: Context, parent: ViewGroup) :
    BaseVh<FilterAllPresenter>(TextView(context).apply { text = "全部" }) {

    override fun onBind(data: FilterAllPresenter?, position: Int) {
        // Selected only when isSelected returns true; a null presenter leaves it unselected.
        itemView.isSelected = data?.isSelected() == true
        itemView.setIntervalClickListener {
            data ?: return@setIntervalClickListener
            // Sends the opposite of the current state to the listener without changing the view;
            // the cell shows the new state only when it is bound again.
            data.listener?.onCheckChanged(!data.isSelected())
        }
    }
}
