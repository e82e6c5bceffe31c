/*
 * Fills one row of the record-feature table. featureType picks the row's label prefix and its
 * background. The six counts (win/draw/loss, plain and handicap) are written through formatCount.
 * Nothing is written when the presenter or its itemData is null.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/**
 * 模块：数据图标战绩特征[新数据]
 */
class RecordFeatureItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<RecordFeatureItemPresenter>(context, parent, R.layout.record_feature_item_vh_layout) {
    /**
     * A missing or zero count is shown as a dash, so 0 and null look the same. For example, 3
     * gives "3" and 0 gives "-".
     */
    private fun formatCount(count: Int?): String {
        return if (count == null || count == 0) "-" else count.toString()
    }

    override fun onBind(data: RecordFeatureItemPresenter?, position: Int) {
        val itemData = data?.itemData
        if (data != null && itemData != null) {
            // Types 1 and 3 get a transparent background, while type 2 and the fallback get
            // c_F7F7F8. Any value other than 1 to 3 takes the last branch. The label is the chosen
            // prefix joined with opposite_team_count, so type 2 with a count of 10 gives the
            // second prefix followed by 10.
            containerView?.findViewById<TextView?>(R.id.recordFeatureTitle)?.text = when (data.featureType) {
                1 -> {
                    itemView.setBackgroundColor(Color.TRANSPARENT)
                    "主队对阵前" + itemData.opposite_team_count
                }

                2 -> {
                    itemView.setBackgroundColor(ColorUtils.getColorInt(R.color.c_F7F7F8))
                    "主队对阵后" + itemData.opposite_team_count
                }

                3 -> {
                    itemView.setBackgroundColor(Color.TRANSPARENT)
                    "客队对阵前" + itemData.opposite_team_count
                }
                else -> {
                    itemView.setBackgroundColor(ColorUtils.getColorInt(R.color.c_F7F7F8))
                    "客队对阵后" + itemData.opposite_team_count
                }
            }
            containerView?.findViewById<TextView?>(R.id.recordFeatureWin)?.text = formatCount(itemData.win_count)
            containerView?.findViewById<TextView?>(R.id.recordFeatureDraw)?.text = formatCount(itemData.draw_count)
            containerView?.findViewById<TextView?>(R.id.recordFeatureLoss)?.text = formatCount(itemData.loss_count)
            containerView?.findViewById<TextView?>(R.id.recordFeatureHandicapWin)?.text =
                formatCount(itemData.win_handicap_count)
            containerView?.findViewById<TextView?>(R.id.recordFeatureHandicapDraw)?.text =
                formatCount(itemData.draw_handicap_count)
            containerView?.findViewById<TextView?>(R.id.recordFeatureHandicapLoss)?.text =
                formatCount(itemData.loss_handicap_count)
        }
    }
}
