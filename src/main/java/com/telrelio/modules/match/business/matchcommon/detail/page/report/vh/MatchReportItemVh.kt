/*
 * Binds one report card by reading the presenter's item model and flags and writing them into the
 * views of match_report_item_vh_layout, looking up each view by id on every bind. The holder is
 * recycled across rows, so the new badge, tag label and image are each set explicitly to visible
 * or gone in both branches, which keeps one row's state from leaking into the next. Share clicks
 * are handed back to the presenter's shareClick callback together with the bound model.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.vh

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.mine.service.UserLoginManager

class MatchReportItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchReportItemPresenter>(context, parent, R.layout.match_report_item_vh_layout) {

    override fun onBind(data: MatchReportItemPresenter?, position: Int) {
        data?.let {
            // A presenter without item data returns here, so the views keep whatever the previous
            // binding left in them.
            val itemData = it.itemData ?: return
            if (it.newMark) {
                containerView?.findViewById<ImageView>(R.id.report_new_iv)!!.visibility = View.VISIBLE
            } else {
                containerView?.findViewById<ImageView>(R.id.report_new_iv)!!.visibility = View.GONE
            }
            // A belong_team of "1" gives the home-team label in red, and "2" gives the away-team
            // label in blue. Any other value, null included, falls through to the neutral label in
            // yellow.
            when (itemData.belong_team) {
                "1" -> {
                    containerView?.findViewById<TextView>(R.id.report_team)!!.text = "主队"
                    containerView?.findViewById<TextView>(R.id.report_team)!!.setTextColor(
                        com.blankj.utilcode.util.ColorUtils.getColor(R.color.c_FF5F58)
                    )
                }
                "2" -> {
                    containerView?.findViewById<TextView>(R.id.report_team)!!.text = "客队"
                    containerView?.findViewById<TextView>(R.id.report_team)!!.setTextColor(
                        com.blankj.utilcode.util.ColorUtils.getColor(R.color.c_169AFF)
                    )
                }
                else -> {
                    containerView?.findViewById<TextView>(R.id.report_team)!!.text = "中立"
                    containerView?.findViewById<TextView>(R.id.report_team)!!.setTextColor(
                        com.blankj.utilcode.util.ColorUtils.getColor(R.color.c_FFBE00)
                    )
                }
            }

            // Only an is_top of exactly "1" gets the highlighted background. Every other value,
            // null included, gets the common one.
            if (itemData.is_top == "1") {
                containerView?.findViewById<View>(R.id.match_report_content_container)!!
                    .setBackgroundResource(R.drawable.match_wonderful_report_bg)
            } else {
                containerView?.findViewById<View>(R.id.match_report_content_container)!!
                    .setBackgroundResource(R.drawable.match_common_report_bg)
            }

            // The tag label is hidden when the tag info or its name is null or empty.
            if (itemData.tag_info?.name.isNullOrEmpty()) {
                containerView?.findViewById<TextView>(R.id.report_type)!!.visibility = View.GONE
            } else {
                containerView?.findViewById<TextView>(R.id.report_type)!!.visibility = View.VISIBLE
                containerView?.findViewById<TextView>(R.id.report_type)!!.text =
                    itemData.tag_info?.name
                // Each bind builds a new drawable, so every row owns its own background with 2dp
                // rounded corners. It is filled with the tag's color string converted by
                // ColorUtils.getColorInt, rather than one mutable drawable being shared across
                // rows.
                val drawable = GradientDrawable()
                drawable.cornerRadius = DpiUtil.dp2px(2.0f).toFloat()
                drawable.setColor(
                    ColorUtils.getColorInt(itemData.tag_info?.color)
                )
                containerView?.findViewById<TextView>(R.id.report_type)!!.background = drawable
            }

            containerView?.findViewById<TextView>(R.id.report_title)!!.text = itemData.title
            containerView?.findViewById<TextView>(R.id.report_content)!!.text = itemData.content

            // The image is shown only when its url is non-empty. Otherwise the view is collapsed
            // with GONE.
            if (itemData.image?.url.isNullOrEmpty().not()) {
                containerView?.findViewById<WebImageView>(R.id.report_img)!!.visibility = View.VISIBLE
                // Keep the image's width:height ratio
                val params = containerView?.findViewById<WebImageView>(R.id.report_img)!!.layoutParams as ConstraintLayout.LayoutParams
                // For example, width 640 and height 360 produce the ratio "640:360". The
                // constrained view then keeps that 16:9 shape at whatever width the layout gives
                // it.
                params.dimensionRatio = "${itemData.image?.width}:${itemData.image?.height}"
                // The params are assigned back to the view so that the changed ratio takes effect
                // on its next layout pass.
                containerView?.findViewById<WebImageView>(R.id.report_img)!!.layoutParams = params
                containerView?.findViewById<WebImageView>(R.id.report_img)!!
                    .setImageURI(itemData.image?.url)
            } else {
                containerView?.findViewById<WebImageView>(R.id.report_img)!!.visibility = View.GONE
            }

            // The listener is set again on every bind, so the lambda captures this row's presenter
            // and model rather than those of a row the holder showed earlier.
            containerView?.findViewById<View>(R.id.report_share)!!.setIntervalClickListener { _ ->
                if (UserLoginManager.getInstance().isBoundPhone() != true) {
                    it.shareClick(itemData)
                }
            }
        }
    }
}
