/*
 * Binds the lineup section header from a LineUpNewTitlePresenter. hasLineup chooses one of two
 * fixed titles, and lineupTips fills the content line. The analysis entry is shown only when both
 * sides' analysis data exist. Share and analysis taps go to the presenter's shareClickListener.
 * Nothing is written when the presenter or its itemData is null.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import analytics.AnalyticsTracker
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/**
 * 模块：[新阵容]标题
 */
class NewLineUpTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<LineUpNewTitlePresenter>(context, parent, R.layout.new_line_up_title_vh_layout) {
    override fun onBind(data: LineUpNewTitlePresenter?, position: Int) {
        val itemData = data?.itemData
        if (data != null && itemData != null) {
            containerView?.findViewById<TextView?>(R.id.newDataCommonTitle)?.text =
                if (itemData.hasLineup == "1") "首发阵容" else "预计阵容"
            containerView?.findViewById<TextView?>(R.id.newDataCommonContent)?.text =
                itemData.lineupTips ?: ""
            containerView?.findViewById<ConstraintLayout?>(R.id.lineupAnalysisView)?.visibility =
                if (itemData.lineupAnalysis?.homeData != null && itemData.lineupAnalysis.awayData != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            // enabled is nullable, so null is treated like false and hides the block view.
            if (data.enabled == true) {
                containerView?.findViewById<View?>(R.id.newDataTitleBlockView)?.visibility =
                    View.VISIBLE
            } else {
                containerView?.findViewById<View?>(R.id.newDataTitleBlockView)?.visibility =
                    View.GONE
            }
            containerView?.findViewById<View?>(R.id.mShareFrame)?.setIntervalClickListener {
                data.shareClickListener?.onShareClick()
            }
            containerView?.findViewById<View?>(R.id.lineupAnalysisView)?.setIntervalClickListener {
                data.shareClickListener?.onAnalysisClick()
                // The analytics event is sent with no parameters, even when shareClickListener is
                // null.
                AnalyticsTracker.trackEvent("vzhan_football_match_lineup_analysis", emptyMap())
            }
        }
    }
}
