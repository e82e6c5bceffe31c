/*
 * Shows a fixed label set at construction; onBind is empty, so the FilterHotSpecialPresenter data
 * never reaches the view.
 */
package com.telrelio.modules.match.business.matchcommon.filter.popfilter.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import matchfilter.FilterHotSpecialPresenter

class FilterHotSpecialItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<FilterHotSpecialPresenter>(TextView(context).apply { text = "热门" }) {

    override fun onBind(data: FilterHotSpecialPresenter?, position: Int) {}
}
