/*
 * Binds one line-filter option in a quick filter list. The item's name goes into quickContentView,
 * and a name match against the presenter's selectedTab switches the text color and shows or hides
 * quickIndicatorView. A click only forwards itemData to the presenter's callback, with no caching
 * or analytics.
 */
package com.telrelio.modules.match.business.matchcommon.filter.quickfilter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class MatchSoccerLineFilterVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchSoccerLineFilterPresenter>(
        context,
        parent,
        R.layout.match_quick_filter_line_item_layout
    ) {

    private val unSelectColor = ContextCompat.getColor(context, R.color.c_333333)
    private val selectColor = ContextCompat.getColor(context, R.color.c_1678FC)

    override fun onBind(data: MatchSoccerLineFilterPresenter?, position: Int) {
        if (data == null) {
            return
        }
        // The layout must contain quickContentView and quickIndicatorView, because the non-null
        // assertions throw if either is missing.
        containerView?.findViewById<TextView>(R.id.quickContentView)!!.run {
            text = data.itemData?.name
            if (data.itemData?.name == data.selectedTab.name) {
                setTextColor(selectColor)
                containerView?.findViewById<View>(R.id.quickIndicatorView)!!.visibility = View.VISIBLE
            } else {
                setTextColor(unSelectColor)
                // GONE rather than INVISIBLE means an unselected row keeps no layout space for the
                // indicator.
                containerView?.findViewById<View>(R.id.quickIndicatorView)!!.visibility = View.GONE
            }
        }
        // The listener is reattached on each bind so a recycled holder reports its current item.
        itemView.setIntervalClickListener {
            data.callback.onFilterSelected(data.itemData)
        }

    }
}
