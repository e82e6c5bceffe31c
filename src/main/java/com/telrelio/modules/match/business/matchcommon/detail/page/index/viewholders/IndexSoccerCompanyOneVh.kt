/*
 * Binds one bookmaker row of an index table from an IndexSoccerCompanyOnePresenter into an
 * inflated layout. onBind reads the presenter flags (mExpand, sportId, selected, sortIndex,
 * euroFlag) and its itemData. It then fills the current and initial value columns, the two
 * return-rate cells and the company name. Each current value is compared with its initial value
 * through NumberFormatUtils.compareFloats, and the result picks that cell's text color and arrow.
 * Each visual property is written in both branches of its condition, so a recycled holder that
 * binds fully carries no look over from an earlier row.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.link.UrlRouter
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.utils.NumberFormatUtils

/**
 * View holder bound to new_index_soccer_company_one_item_layout; context is kept as a property
 * because the row's click handler passes it to UrlRouter.
 */
class IndexSoccerCompanyOneVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<IndexSoccerCompanyOnePresenter>(context, parent, R.layout.new_index_soccer_company_one_item_layout) {
    /**
     * Returns before touching any view when the presenter or its itemData is null, so a recycled
     * row then keeps whatever the previous bind set.
     */
    override fun onBind(data: IndexSoccerCompanyOnePresenter?, position: Int) {
        data ?: return
        val itemData = data.itemData ?: return
        // Expanded rows get a bold company name and a hidden next_icon; the icon's visibility is
        // written again further down from jumpUrl, after this branch.
        if (data.mExpand) {
            containerView.findViewById<ImageView>(R.id.next_icon).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.companyName).typeface =
                Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            containerView.findViewById<ImageView>(R.id.next_icon).visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.companyName).typeface =
                Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        // Both draw layouts are shown only when sportId is exactly "1"; any other value, including
        // null, hides them with GONE so they take no space.
        if (data.sportId == "1") {
            containerView.findViewById<LinearLayout>(R.id.indexDrawNowLayout).visibility =
                View.VISIBLE
            containerView.findViewById<LinearLayout>(R.id.indexDrawStartLayout).visibility =
                View.VISIBLE
        } else {
            containerView.findViewById<LinearLayout>(R.id.indexDrawNowLayout).visibility =
                View.GONE
            containerView.findViewById<LinearLayout>(R.id.indexDrawStartLayout).visibility =
                View.GONE
        }
        // Only the left and right values trade places, in both the current and initial rows, while
        // the middle stays put; a selected of false or null both take the normal order.
        if (data.selected == true) { //选中时左右两列数据互换
            containerView.findViewById<TextView>(R.id.start_now).text = itemData.current_right
            containerView.findViewById<TextView>(R.id.center_now).text = itemData.current_middle
            containerView.findViewById<TextView>(R.id.end_now).text = itemData.current_left
            containerView.findViewById<TextView>(R.id.start_first).text = itemData.initial_right
            containerView.findViewById<TextView>(R.id.center_first).text = itemData.initial_middle
            containerView.findViewById<TextView>(R.id.end_first).text = itemData.initial_left
        } else {
            containerView.findViewById<TextView>(R.id.start_now).text = itemData.current_left
            containerView.findViewById<TextView>(R.id.center_now).text = itemData.current_middle
            containerView.findViewById<TextView>(R.id.end_now).text = itemData.current_right
            containerView.findViewById<TextView>(R.id.start_first).text = itemData.initial_left
            containerView.findViewById<TextView>(R.id.center_first).text = itemData.initial_middle
            containerView.findViewById<TextView>(R.id.end_first).text = itemData.initial_right
        }
        // Return rates are shown exactly as received; the "%" is stripped only for the comparison
        // further down.
        containerView.findViewById<TextView>(R.id.return_first).text = itemData.initial_return_rate
        containerView.findViewById<TextView>(R.id.return_now).text = itemData.current_return_rate
        //符合条件显示多行
        val name: String = if (itemData.book_id == "112471") {
            // Only book_id "112471" gets a two-line name with ovalue0 in brackets, every other row
            // is held to one line. Example: book_name "A" with ovalue0 "2" gives "A\n(+2)", with
            // "-1" gives "A\n(-1)" since the minus is already in the text, and non-integer text
            // such as "0.5" parses to 0 and gets no plus sign.
            containerView.findViewById<TextView>(R.id.companyName).maxLines = 2
            // 把字符串转成整数，方便做比较
            val old = itemData.ovalue0?.toIntOrNull() ?: 0
            // 根据数值是否大于 0，决定要不要加上“+”符号
            val prefix = if (old > 0) "+" else ""
            "${itemData.book_name}\n($prefix${itemData.ovalue0})"
        } else {
            containerView.findViewById<TextView>(R.id.companyName).maxLines = 1
            itemData.book_name
        }
        containerView.findViewById<TextView>(R.id.companyName).text = name
        // Runs after the mExpand branch, so jumpUrl alone decides next_icon's final state:
        // INVISIBLE, which keeps its space in the layout, when jumpUrl is null or empty, VISIBLE
        // otherwise.
        if (itemData.jumpUrl.isNullOrEmpty()) {
            containerView.findViewById<ImageView>(R.id.next_icon).visibility = View.INVISIBLE
        } else {
            containerView.findViewById<ImageView>(R.id.next_icon).visibility = View.VISIBLE
        }
        // A new listener is set on each bind, so it captures this bind's itemData; a null jumpUrl
        // makes the tap do nothing.
        containerView.findViewById<View>(R.id.itemLin).setIntervalClickListener {
            if (itemData.jumpUrl != null) {
                UrlRouter.instance.route(context, itemData.jumpUrl)
            }
        }
        //颜色设置
        val startResult: Int
        // The start column compares the same side it displays, right when selected and left
        // otherwise, so its color and arrow always match the number shown in it.
        if (data.selected == true) {
            startResult =
                NumberFormatUtils.compareFloats(itemData.current_right, itemData.initial_right)
        } else {
            startResult = NumberFormatUtils.compareFloats(itemData.current_left, itemData.initial_left)
        }
        // A compareFloats result of 1 gives color c_00A757 with the down arrow, 2 gives c_FF5F58
        // with the up arrow, and any other result restores c_333333 and hides the arrow with
        // INVISIBLE so it keeps its space. The same three-way mapping repeats for the center, end
        // and return cells.
        when (startResult) {
            1 -> {
                containerView.findViewById<TextView>(R.id.start_now)
                    .setTextColor(ColorUtils.getColorInt(R.color.c_00A757))
                containerView.findViewById<ImageView>(R.id.start_arrow).setImageResource(R.mipmap.current_down_arrow)
                containerView.findViewById<ImageView>(R.id.start_arrow).visibility = View.VISIBLE
            }

            2 -> {
                containerView.findViewById<TextView>(R.id.start_now)
                    .setTextColor(ColorUtils.getColorInt(R.color.c_FF5F58))
                containerView.findViewById<ImageView>(R.id.start_arrow).setImageResource(R.mipmap.current_up_arrow)
                containerView.findViewById<ImageView>(R.id.start_arrow).visibility = View.VISIBLE
            }

            else -> {
                containerView.findViewById<TextView>(R.id.start_now)
                    .setTextColor(ColorUtils.getColorInt(R.color.c_333333))
                containerView.findViewById<ImageView>(R.id.start_arrow).visibility = View.INVISIBLE
            }
        }
        // Middle values never swap sides, so the center comparison does not look at selected.
        val centerResult = NumberFormatUtils.compareFloats(
            itemData.current_middle,
            itemData.initial_middle
        )
        when (centerResult) {
            1 -> {
                containerView.findViewById<TextView>(R.id.center_now)
                    .setTextColor(ColorUtils.getColorInt(R.color.c_00A757))
                containerView.findViewById<ImageView>(R.id.center_arrow).setImageResource(R.mipmap.current_down_arrow)
                containerView.findViewById<ImageView>(R.id.center_arrow).visibility = View.VISIBLE
            }

            2 -> {
                containerView.findViewById<TextView>(R.id.center_now)
                    .setTextColor(ColorUtils.getColorInt(R.color.c_FF5F58))
                containerView.findViewById<ImageView>(R.id.center_arrow).setImageResource(R.mipmap.current_up_arrow)
                containerView.findViewById<ImageView>(R.id.center_arrow).visibility = View.VISIBLE
            }

            else -> {
                containerView.findViewById<TextView>(R.id.center_now)
                    .setTextColor(ColorUtils.getColorInt(R.color.c_333333))
                containerView.findViewById<ImageView>(R.id.center_arrow).visibility = View.INVISIBLE
            }
        }
        val endResult: Int
        // Mirror of the start column: the end cell shows and compares the left pair when selected
        // and the right pair otherwise.
        if (data.selected == true) {
            endResult = NumberFormatUtils.compareFloats(itemData.current_left, itemData.initial_left)
        } else {
            endResult = NumberFormatUtils.compareFloats(itemData.current_right, itemData.initial_right)
        }
        when (endResult) {
            1 -> {
                containerView.findViewById<TextView>(R.id.end_now)
                    .setTextColor(ColorUtils.getColorInt(R.color.c_00A757))
                containerView.findViewById<ImageView>(R.id.end_arrow).setImageResource(R.mipmap.current_down_arrow)
                containerView.findViewById<ImageView>(R.id.end_arrow).visibility = View.VISIBLE
            }

            2 -> {
                containerView.findViewById<TextView>(R.id.end_now)
                    .setTextColor(ColorUtils.getColorInt(R.color.c_FF5F58))
                containerView.findViewById<ImageView>(R.id.end_arrow).setImageResource(R.mipmap.current_up_arrow)
                containerView.findViewById<ImageView>(R.id.end_arrow).visibility = View.VISIBLE
            }

            else -> {
                containerView.findViewById<TextView>(R.id.end_now)
                    .setTextColor(ColorUtils.getColorInt(R.color.c_333333))
                containerView.findViewById<ImageView>(R.id.end_arrow).visibility = View.INVISIBLE
            }
        }
        // The "%" is removed from both rates before comparing, so "93.5%" and "94%" are compared
        // as "93.5" and "94"; the displayed text keeps its sign.
        val returnResult = NumberFormatUtils.compareFloats(
            itemData.current_return_rate.replace("%", ""),
            itemData.initial_return_rate.replace("%", "")
        )
        when (returnResult) {
            1 -> {
                containerView.findViewById<TextView>(R.id.return_now)
                    .setTextColor(ColorUtils.getColorInt(R.color.c_00A757))
                containerView.findViewById<ImageView>(R.id.return_arrow).setImageResource(R.mipmap.current_down_arrow)
                containerView.findViewById<ImageView>(R.id.return_arrow).visibility = View.VISIBLE
            }

            2 -> {
                containerView.findViewById<TextView>(R.id.return_now)
                    .setTextColor(ColorUtils.getColorInt(R.color.c_FF5F58))
                containerView.findViewById<ImageView>(R.id.return_arrow).setImageResource(R.mipmap.current_up_arrow)
                containerView.findViewById<ImageView>(R.id.return_arrow).visibility = View.VISIBLE
            }

            else -> {
                containerView.findViewById<TextView>(R.id.return_now)
                    .setTextColor(ColorUtils.getColorInt(R.color.c_333333))
                containerView.findViewById<ImageView>(R.id.return_arrow).visibility = View.INVISIBLE
            }
        }

        // Odd sortIndex values get white rounded backgrounds and even ones transparent, for
        // example 3 is white and 4 transparent; a negative odd index also counts as odd because
        // its remainder is -1, not 0.
        if (data.sortIndex % 2 != 0) {
            containerView.findViewById<LinearLayout>(R.id.initialRoot).setBackgroundResource(R.drawable.common_bg_white_radius2)
            // On odd rows euroFlag chooses the instantRoot drawable; on even rows both roots stay
            // transparent whatever euroFlag is.
            if (data.euroFlag) {
                containerView.findViewById<LinearLayout>(R.id.instantRoot)
                    .setBackgroundResource(R.drawable.common_bg_white_radius_0_0_6_0)
            } else {
                containerView.findViewById<LinearLayout>(R.id.instantRoot)
                    .setBackgroundResource(R.drawable.common_bg_white_radius2)
            }
        } else {
            containerView.findViewById<LinearLayout>(R.id.initialRoot)
                .setBackgroundResource(R.drawable.transparent)
            containerView.findViewById<LinearLayout>(R.id.instantRoot)
                .setBackgroundResource(R.drawable.transparent)
        }
        // euroFlag also chooses the outer itemLin background on every row, independent of
        // sortIndex.
        if (data.euroFlag) {
            containerView.findViewById<LinearLayout>(R.id.itemLin)
                .setBackgroundResource(R.drawable.common_bg_index_last)
        } else {
            containerView.findViewById<LinearLayout>(R.id.itemLin)
                .setBackgroundResource(R.drawable.common_bg_index_center)
        }
    }

}
