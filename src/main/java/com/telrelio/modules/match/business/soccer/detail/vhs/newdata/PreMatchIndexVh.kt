/*
 * Builds the pre-match odds block for the selected bookmaker. onBind clears the container, then
 * looks for indexes whose book_id equals selectedIndex. For each match it adds one
 * NewDataMatchPreIndexView per present section (eu_info, as_info, tl_info). Each view gets that
 * section's own jump URL plus the shared title and highlighted flag.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.view.NewDataMatchPreIndexView

/**
 * 模块：比赛前指数（赔率）
 */
class PreMatchIndexVh(val context: Context, parent: ViewGroup) :
    BaseVh<PreMatchIndexPresenter>(context, parent, R.layout.pre_match_index_view_vh_layout) {
    override fun onBind(data: PreMatchIndexPresenter?, position: Int) {
        containerView?.findViewById<LinearLayout?>(R.id.simpleLinearLayoutView)
            ?.setBackgroundResource(R.drawable.common_bg_white_stroke_ededed_radius6)
        // Removal must come before the loop. Otherwise each rebind of a recycled holder would add
        // new views after the old ones.
        containerView?.findViewById<LinearLayout?>(R.id.simpleLinearLayoutView)?.removeAllViews()
        // Sections are added in a fixed order: eu, then as, then tl. A null section is skipped, so
        // a bookmaker with only as_info yields one child view. If several indexes match
        // selectedIndex, each one adds its views in turn.
        data?.indexes?.forEach { index ->
            if (index.book_id == data.selectedIndex) {
                index.eu_info?.let {
                    NewDataMatchPreIndexView(
                        context,
                        index.eu_jump_url,
                        it,
                        data.title,
                        data.highlighted
                    ).apply {
                        containerView?.findViewById<LinearLayout?>(R.id.simpleLinearLayoutView)
                            ?.addView(this)
                    }
                }
                index.as_info?.let {
                    NewDataMatchPreIndexView(
                        context,
                        index.as_jump_url,
                        it,
                        data.title,
                        data.highlighted
                    ).apply {
                        containerView?.findViewById<LinearLayout?>(R.id.simpleLinearLayoutView)
                            ?.addView(this)
                    }
                }
                index.tl_info?.let {
                    NewDataMatchPreIndexView(
                        context,
                        index.tl_jump_url,
                        it,
                        data.title,
                        data.highlighted
                    ).apply {
                        containerView?.findViewById<LinearLayout?>(R.id.simpleLinearLayoutView)
                            ?.addView(this)
                    }
                }
            }
        }
    }
}
