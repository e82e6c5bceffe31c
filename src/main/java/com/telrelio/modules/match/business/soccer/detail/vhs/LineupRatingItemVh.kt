/*
 * Shows one rating line: onBind writes the typeName and typeValue of a LineupRatingItemPresenter's
 * itemData into two TextViews. It leaves them unchanged when the presenter or its itemData is
 * null.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class LineupRatingItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<LineupRatingItemPresenter>(context, parent, R.layout.lineup_rating_item_vh_layout) {
    override fun onBind(data: LineupRatingItemPresenter?, position: Int) {
        data?.itemData?.let {
            containerView!!.findViewById<TextView>(R.id.ratingTitle).text =
                it.typeName

            containerView!!.findViewById<TextView>(R.id.ratingValue).text =
                it.typeValue
        }
    }
}
