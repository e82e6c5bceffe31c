/*
 * Binds the header of the record-feature table. Each side's rank block is shown only when its
 * title is non-empty. The shared rank label gets text only when at least one side is visible.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/**
 * 模块：数据图标战绩特征标题[新数据]
 */
class RecordFeatureTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<RecordFeatureTitlePresenter>(context, parent, R.layout.record_feature_title_vh_layout) {
    override fun onBind(data: RecordFeatureTitlePresenter?, position: Int) {
        val homeRankRoot = containerView?.findViewById<LinearLayout?>(R.id.homeRankRoot)
        // A null presenter, a null title and an empty title all count as empty, so in each case
        // the block is hidden.
        val homeEmpty = data?.leftTitle?.isNotEmpty() != true
        if (!homeEmpty) {
            containerView?.findViewById<TextView?>(R.id.homeRank)?.text = data?.leftTitle
        }
        homeRankRoot?.isVisible = !homeEmpty

        val awayRankRoot = containerView?.findViewById<LinearLayout?>(R.id.awayRankRoot)
        val awayEmpty = data?.rightTitle?.isNotEmpty() != true
        if (!awayEmpty) {
            containerView?.findViewById<TextView?>(R.id.awayRank)?.text = data?.rightTitle
        }
        awayRankRoot?.isVisible = !awayEmpty

        // This reads back the visibility set just above, so it must run after both isVisible
        // assignments. When both titles are empty, the label is set to an empty string.
        containerView?.findViewById<TextView?>(R.id.featureRank)?.text = when {
            homeRankRoot?.isVisible == true -> "排名:"
            awayRankRoot?.isVisible == true -> "排名:"
            else -> ""
        }
    }
}
