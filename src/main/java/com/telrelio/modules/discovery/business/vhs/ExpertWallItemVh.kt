/*
 * Binds an expert card: name, avatar, streak tag, period, phase, plan-state label, a strip of dots
 * for recent results, and a tap that routes to jump_url. Nothing is bound when itemData is null.
 * The text fields are set only when user is present.
 */
package com.telrelio.modules.discovery.business.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.link.UrlRouter
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.module_expert_wall_item_vh_layout.*

class ExpertWallItemVh(
    var context: Context, parent: ViewGroup
) : BaseVh<ExpertWallItemViewModel>(
    context, parent, R.layout.module_expert_wall_item_vh_layout
) {
    override fun onBind(data: ExpertWallItemViewModel?, position: Int) {
        val itemData = data?.itemData
        itemData?.let {
            it.user?.let {
                expert_name.text = it.nick_name
                expert_avatar.setImageURI(it.avatar_url?.url)

                // hit_high_num is a string: null or non-numeric becomes 0 and hides the tag. "3"
                // shows the raw string followed by the suffix.
                val tagNum = it.hit_high_num?.toIntOrNull() ?: 0
                expert_tag.visibility = if (tagNum > 0) {
                    expert_tag.text = "${it.hit_high_num}期连红"
                    View.VISIBLE
                } else {
                    View.GONE
                }

                expert_periods.text = "第${itemData.period_no}期"
                expert_stage_num.text = itemData.phase.toString()
                // bill_type "1" and "2" each pick their own background and label; any other value,
                // including null, falls to the third style.
                expert_has_article.text = when (itemData.bill_type) {
                    "1" -> {
                        expert_has_article.setBackgroundResource(R.drawable.common_bg_ff5048_radius8_8_0_8)
                        "有方案"
                    }
                    "2" -> {
                        expert_has_article.setBackgroundResource(R.drawable.common_bg_b9b9b9_radius8_8_0_8)
                        "已截止"
                    }
                    else -> {
                        expert_has_article.setBackgroundResource(R.drawable.common_bg_4d99f6_radius_8_8_0_8)
                        "待发布"
                    }
                }
            }
            // The strip is rebuilt on every bind, so a recycled card keeps none of the previous
            // card's dots.
            nearResult.removeAllViews()
            // Each character of the record string adds one 7dp dot with 2.5dp on each side, so
            // each dot takes 12dp of row width. The character picks the dot's drawable.
            itemData.user?.recent_record_desc?.forEach { result ->
                val resultView = View(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        DpiUtil.dp2px(7f), DpiUtil.dp2px(7f)
                    ).apply {
                        marginStart = DpiUtil.dp2px(2.5f)
                        marginEnd = DpiUtil.dp2px(2.5f)
                    }
                    setBackgroundResource(
                        when (result) {
                            '红' -> R.drawable.common_bg_ff5048_radius45
                            '黑' -> R.drawable.common_bg_d9d9d9_radius45
                            else -> R.drawable.common_bg_169aff_radius45
                        }
                    )
                }
                nearResult.addView(resultView)
            }
            // Routing uses the outer itemData, so the tap is wired even when user is null.
            itemView.setIntervalClickListener {
                UrlRouter.route(it.context, itemData.jump_url)
            }
        }
    }
}
