/*
 * Binds one statistics row. It labels the row from change_type, builds three captions (up,
 * constant, down) whose wording depends on the index type and the sport, and draws a three-segment
 * bar. The bar widths are layout weights parsed from the same three counts. Each segment's
 * background is chosen by which of the other counts are zero. Every view is set on each bind so
 * that recycled holders do not keep values from an earlier row.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.StringHelper
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType

/**
 * 标题-统计项
 */
class IndexSoccerStatisticsItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<IndexSoccerStatisticsItemPresenter>(
        context,
        parent,
        R.layout.new_index_soccer_statistics_item_layout
    ) {

    override fun onBind(data: IndexSoccerStatisticsItemPresenter?, position: Int) {
        data?.run {

            val itemData = data.itemData ?: return
            // Both views are reset to visible here because the else branch of the switch below
            // hides them.
            containerView.findViewById<TextView>(R.id.nameTv).visibility = View.VISIBLE
            containerView.findViewById<View>(R.id.line).visibility = View.VISIBLE
            // Only "1", "2" and "3" get a label. Any other value, null included, hides the label
            // and its divider.
            when (itemData.change_type) {
                "1" -> {
                    containerView.findViewById<TextView>(R.id.nameTv).text = "主胜"
                }

                "2" -> {
                    containerView.findViewById<TextView>(R.id.nameTv).text = "客胜"
                }

                "3" -> {
                    containerView.findViewById<TextView>(R.id.nameTv).text = "平局"
                }

                else -> {
                    containerView.findViewById<TextView>(R.id.nameTv).visibility = View.GONE
                    containerView.findViewById<View>(R.id.line).visibility = View.GONE
                }
            }
            //拼接文案
            var upStr = ""
            // These stay empty when the index type matches none of the cases below, so all three
            // captions are cleared.
            var constantStr = ""
            var downStr = ""
            // For asia and ball types, sportId "1" selects the goal-wording config keys and any
            // other sport selects the score keys. The europe and kaili types ignore the sport.
            when (data.indexType.type) {
                IndexType.INDEX_TYPE_ASIA.type -> {
                    if (data.sportId == "1") {
                        // A missing config object or key becomes an empty prefix. For example, up
                        // "5" with no let_goal_up value gives "5家".
                        upStr =
                            "${ConfigDecryptor.secretKey?.let_goal_up ?: ""}${itemData.up}家"
                        constantStr =
                            "${ConfigDecryptor.secretKey?.let_goal_same ?: ""}${itemData.constant}家"
                        downStr = "${
                            ConfigDecryptor.secretKey?.let_goal_down ?: ""
                        }${itemData.down}家"
                    } else {
                        upStr =
                            "${ConfigDecryptor.secretKey?.let_score_up ?: ""}${itemData.up}家"
                        constantStr =
                            "${ConfigDecryptor.secretKey?.let_score_same ?: ""}${itemData.constant}家"
                        downStr = "${
                            ConfigDecryptor.secretKey?.let_score_down ?: ""
                        }${itemData.down}家"
                    }
                }

                IndexType.INDEX_TYPE_EUROPE.type -> {
                    upStr =
                        "${"上升"}${itemData.up}家"
                    constantStr =
                        "${"不变"}${itemData.constant}家"
                    downStr = "${"降低"}${itemData.down}家"
                }

                IndexType.INDEX_TYPE_BALL.type -> {
                    if (data.sportId == "1") {
                        upStr =
                            "${ConfigDecryptor.secretKey?.dx_goal_up ?: ""}${itemData.up}家"

                        constantStr =
                            "${ConfigDecryptor.secretKey?.dx_goal_same ?: ""}${itemData.constant}家"
                        downStr = "${
                            ConfigDecryptor.secretKey?.dx_goal_down ?: ""
                        }${itemData.down}家"
                    } else {
                        upStr =
                            "${ConfigDecryptor.secretKey?.total_score_up ?: ""}${itemData.up}家"

                        constantStr =
                            "${ConfigDecryptor.secretKey?.total_score_same ?: ""}${itemData.constant}家"
                        downStr = "${
                            ConfigDecryptor.secretKey?.total_score_down ?: ""
                        }${itemData.down}家"
                    }

                }

                // The kaili wording puts the count first and the word after it, the reverse of the
                // other types.
                IndexType.INDEX_TYPE_KAI_LI.type -> {
                    upStr =
                        "${itemData.up}家超过"
                    constantStr =
                        "${itemData.constant}家等于"
                    downStr = "${itemData.down}家低于"
                }
            }

            // trim removes leading or trailing whitespace that a config prefix or a count may
            // carry.
            containerView.findViewById<TextView>(R.id.upTv).text = "$upStr".trim()
            containerView.findViewById<TextView>(R.id.constantTv).text = "$constantStr".trim()
            containerView.findViewById<TextView>(R.id.downTV).text = "$downStr".trim()


            //设置颜色占比
            val upPro: Float = StringHelper.parseFloat(itemData.up) ?: 0.0f
            // When parseFloat returns null, the weight falls back to 0 and that segment gets no
            // width.
            val constantPro: Float = StringHelper.parseFloat(itemData.constant) ?: 0.0f
            val downPro: Float = StringHelper.parseFloat(itemData.down) ?: 0.0f

            // A width of 0 with a weight splits the parent between the segments by their ratio.
            // For example, up 3, constant 1, down 0 gives the up segment three quarters of the
            // width, less the constant segment's margins.
            containerView.findViewById<View>(R.id.upLiner).layoutParams =
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, upPro)

            //相邻占比为零时该侧使用圆角背景
            if (constantPro == 0.0f && downPro == 0.0f) {
                // When the up segment is the only one with a nonzero count, it uses the fully
                // rounded drawable.
                containerView.findViewById<View>(R.id.upLiner).background =
                    ContextCompat.getDrawable(context, R.drawable.common_bg_ef5555_radius4)
            } else {
                containerView.findViewById<View>(R.id.upLiner).background =
                    ContextCompat.getDrawable(context, R.drawable.common_bg_ef5555_radius_4_0_0_4)
            }


            // The constant segment has four cases. It is fully rounded when both neighbours are
            // zero, uses the radius_4_0_0_4 variant when only up is zero, uses radius_0_4_4_0 when
            // only down is zero, and otherwise uses the plain drawable. For example, up 0,
            // constant 2, down 4 takes the second branch.
            if (upPro == 0.0f && downPro == 0.0f) {
                containerView.findViewById<View>(R.id.constantLiner).background =
                    ContextCompat.getDrawable(context, R.drawable.common_bg_fcbd30_radius4)
            } else if (upPro == 0.0f) {
                containerView.findViewById<View>(R.id.constantLiner).background =
                    ContextCompat.getDrawable(context, R.drawable.common_bg_fcbd30_radius_4_0_0_4)
            } else if (downPro == 0.0f) {
                containerView.findViewById<View>(R.id.constantLiner).background =
                    ContextCompat.getDrawable(context, R.drawable.common_bg_fcbd30_radius_0_4_4_0)
            } else {
                containerView.findViewById<View>(R.id.constantLiner).background =
                    ContextCompat.getDrawable(context, R.drawable.common_bg_fcbd30)
            }

            // The down segment mirrors the up segment: it is fully rounded only when up and
            // constant are both zero.
            if (upPro == 0.0f && constantPro == 0.0f) {
                containerView.findViewById<View>(R.id.downLiner).background =
                    ContextCompat.getDrawable(context, R.drawable.common_bg_07b588_radius4)
            } else {
                containerView.findViewById<View>(R.id.downLiner).background =
                    ContextCompat.getDrawable(context, R.drawable.common_bg_07b588_radius_0_4_4_0)
            }

            // Only the middle segment gets margins, 2dp on each side, which leaves gaps between it
            // and its neighbours.
            val params =
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, constantPro)
            params.marginStart = DpiUtil.dp2px(2f)
            params.marginEnd = DpiUtil.dp2px(2f)
            containerView.findViewById<View>(R.id.constantLiner).layoutParams = params

            // The down segment takes the remaining share of the width by its weight. When all
            // three weights are zero, no segment gets any width.
            containerView.findViewById<View>(R.id.downLiner).layoutParams =
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, downPro)


        }

    }
}
