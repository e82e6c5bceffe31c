/*
 * Fills one grid cell with a score text and, when a percentage is present, that percentage
 * followed by "%".
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class ScorePoissonListItemVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<ScorePoissonListItemPresenter>(
    context,
    parent,
    R.layout.score_poisson_list_item_layout,
) {
    override fun onBind(data: ScorePoissonListItemPresenter?, position: Int) {
        // Both texts are blanked first, so an early return below or an empty bfb leaves the cell
        // blank instead of keeping a recycled cell's values.
        containerView?.findViewById<TextView>(R.id.poissonScore)?.text = ""
        containerView?.findViewById<TextView>(R.id.poissonBfb)?.text = ""
        data ?: return
        val itemData = data.getItemData() ?: return

        // The score is written unchanged, with no suffix.
        containerView?.findViewById<TextView>(R.id.poissonScore)!!.text = itemData?.score
        // The percentage is written only when bfb is non-empty, and null counts as empty.
        // Otherwise the view stays empty.
        if ((itemData?.bfb ?: "").isNotEmpty()) {
            containerView?.findViewById<TextView>(R.id.poissonBfb)!!.text =
                itemData?.bfb + "%"
        }
    }

}
