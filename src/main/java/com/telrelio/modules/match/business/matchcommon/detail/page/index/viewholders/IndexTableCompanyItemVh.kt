/*
 * Binds one bookmaker row of the index table. It writes the company name and the start and
 * immediate values, each formatted to two decimals, then colors each immediate cell by comparing
 * it with its start value. The center column depends on indexType: the Europe type shows
 * startCenter and immediateCenter, while other types show startPan and immediatePan, and the Asia
 * type compares them in swapped order. All comparisons go through IndexTableDataBean's isNumeric
 * and compareNumeric. The presenter's expanded flag controls the arrow, and a non-empty jumpUrl
 * sends a row click to the presenter's listener.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.utils.NumberFormatUtils
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexTableDataBean
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType

/**
 * 指数接口返回的表格数据CompanyItem交互
 */
class IndexTableCompanyItemVh(val context: Context, parent: ViewGroup): BaseVh<IndexTableCompanyItemPresenter>(context, parent, R.layout.index_company_table_item_layout) {

    /**
     * The three colors are resolved once per view holder and reused on every bind. Wherever a
     * compareNumeric result is used, -1 selects colorHigh, 1 selects colorLow and any other result
     * selects colorEqual.
     */
    private val colorHigh = ColorUtils.getColorInt(R.color.c_E2282D)//比赛开始变高
    private val colorLow = ColorUtils.getColorInt(R.color.c_40A617)//比赛开始变低
    private val colorEqual = ColorUtils.getColorInt(R.color.c_333333)

    /**
     * A null presenter leaves the row as it was. Otherwise every path below assigns all texts, the
     * immediate cells' colors, the arrow visibility and the click listener, so nothing from an
     * earlier bind of this view survives.
     */
    override fun onBind(
        data: IndexTableCompanyItemPresenter?,
        position: Int,
    ) {
        data?.let { it ->
            val tabDataBean = it.tableData
            containerView?.findViewById<TextView>(R.id.indexTableCompanyName)?.text = tabDataBean.companyName

            // Values are formatted whether or not they are numeric. The isNumeric checks below
            // only decide the coloring.
            containerView?.findViewById<TextView>(R.id.indexTableStartLeft)?.text = NumberFormatUtils.formatTwoDecimals(tabDataBean.startLeft)
            containerView?.findViewById<TextView>(R.id.indexTableStartRight)?.text = NumberFormatUtils.formatTwoDecimals(tabDataBean.startRight)
            containerView?.findViewById<TextView>(R.id.indexTableImmediateLeft)?.text = NumberFormatUtils.formatTwoDecimals(tabDataBean.immediateLeft)
            containerView?.findViewById<TextView>(R.id.indexTableImmediateRight)?.text = NumberFormatUtils.formatTwoDecimals(tabDataBean.immediateRight)

            // 设置左侧字体颜色
            val leftComparisons = IndexTableDataBean
            // Both values must pass isNumeric before compareNumeric is called. If either fails,
            // the immediate cell falls back to colorEqual. Only the immediate cell is recolored;
            // the start cell keeps the color it has in the layout.
            if (leftComparisons.isNumeric(tabDataBean.startLeft) && leftComparisons.isNumeric(tabDataBean.immediateLeft)) {
                when(leftComparisons.compareNumeric(tabDataBean.startLeft, tabDataBean.immediateLeft)) {
                    -1 -> { //变高
                        containerView?.findViewById<TextView>(R.id.indexTableImmediateLeft)?.setTextColor(colorHigh)
                    }
                    1 -> { //变低
                        containerView?.findViewById<TextView>(R.id.indexTableImmediateLeft)?.setTextColor(colorLow)
                    }
                    else -> { //相等
                        containerView?.findViewById<TextView>(R.id.indexTableImmediateLeft)?.setTextColor(colorEqual)
                    }
                }
            }else {
                containerView?.findViewById<TextView>(R.id.indexTableImmediateLeft)?.setTextColor(colorEqual)
            }

            //设置右侧字体颜色
            if (leftComparisons.isNumeric(tabDataBean.startRight) && leftComparisons.isNumeric(tabDataBean.immediateRight)) {
                when(leftComparisons.compareNumeric(tabDataBean.startRight, tabDataBean.immediateRight)) {
                    -1 -> { //变高
                        containerView?.findViewById<TextView>(R.id.indexTableImmediateRight)?.setTextColor(colorHigh)
                    }
                    1 -> { //变低
                        containerView?.findViewById<TextView>(R.id.indexTableImmediateRight)?.setTextColor(colorLow)
                    }
                    else -> { //相等
                        containerView?.findViewById<TextView>(R.id.indexTableImmediateRight)?.setTextColor(colorEqual)
                    }
                }
            } else {
                containerView?.findViewById<TextView>(R.id.indexTableImmediateRight)?.setTextColor(colorEqual)
            }

            // 设置中间
            if (it.indexType == IndexType.INDEX_TYPE_EUROPE) { //欧赔显示
                // When sportId is "2", both center cells show a dash instead of the formatted
                // values.
                if (it.sportId == "2") {// 显示-
                    containerView?.findViewById<TextView>(R.id.indexTableStartCenter)?.text = "-"
                    containerView?.findViewById<TextView>(R.id.indexTableImmediateCenter)?.text = "-"
                }else {
                    containerView?.findViewById<TextView>(R.id.indexTableStartCenter)?.text = NumberFormatUtils.formatTwoDecimals(tabDataBean.startCenter)
                    containerView?.findViewById<TextView>(R.id.indexTableImmediateCenter)?.text = NumberFormatUtils.formatTwoDecimals(tabDataBean.immediateCenter)
                }
                // The color check runs even when dashes are shown, so a dash can still be tinted
                // high or low from the underlying center values.
                if (leftComparisons.isNumeric(tabDataBean.startCenter) && leftComparisons.isNumeric(tabDataBean.immediateCenter)) {
                    when(leftComparisons.compareNumeric(tabDataBean.startCenter, tabDataBean.immediateCenter)) {
                        -1 -> { //变高
                            containerView?.findViewById<TextView>(R.id.indexTableImmediateCenter)?.setTextColor(colorHigh)
                        }
                        1 -> { //变低
                            containerView?.findViewById<TextView>(R.id.indexTableImmediateCenter)?.setTextColor(colorLow)
                        }
                        else -> {// 相等
                            containerView?.findViewById<TextView>(R.id.indexTableImmediateCenter)?.setTextColor(colorEqual)
                        }
                    }
                }else {
                    containerView?.findViewById<TextView>(R.id.indexTableImmediateCenter)?.setTextColor(colorEqual)
                }
            }else {
                // For every type other than Europe, the center column shows the pan values instead
                // of the center values.
                containerView?.findViewById<TextView>(R.id.indexTableStartCenter)?.text = NumberFormatUtils.formatTwoDecimals(tabDataBean.startPan)
                containerView?.findViewById<TextView>(R.id.indexTableImmediateCenter)?.text = NumberFormatUtils.formatTwoDecimals(tabDataBean.immediatePan)
                if (leftComparisons.isNumeric(tabDataBean.startPan) && leftComparisons.isNumeric(tabDataBean.immediatePan)) {
                    var compareStart = tabDataBean.startPan
                    var compareImmediate = tabDataBean.immediatePan
                    // For the Asia type, the arguments are swapped before comparing. With startPan
                    // 0.5 and immediatePan 0.75, the call becomes compareNumeric(0.75, 0.5). That
                    // gives the opposite color from another non-Europe type holding the same
                    // numbers.
                    if (it.indexType == IndexType.INDEX_TYPE_ASIA) { //亚赔盘口反过来比较
                        compareStart = tabDataBean.immediatePan
                        compareImmediate = tabDataBean.startPan
                    }
                    when(leftComparisons.compareNumeric(compareStart, compareImmediate)) {
                        -1 -> { //变高
                            containerView?.findViewById<TextView>(R.id.indexTableImmediateCenter)?.setTextColor(colorHigh)
                        }
                        1 -> { //变低
                            containerView?.findViewById<TextView>(R.id.indexTableImmediateCenter)?.setTextColor(colorLow)
                        }
                        else -> {// 相等
                            containerView?.findViewById<TextView>(R.id.indexTableImmediateCenter)?.setTextColor(colorEqual)
                        }
                    }
                }else {
                    containerView?.findViewById<TextView>(R.id.indexTableImmediateCenter)?.setTextColor(colorEqual)
                }
            }

            //设置箭头显示
            containerView?.findViewById<ImageView>(R.id.indexTabArrowIcon)?.visibility =  if (it.expanded)  View.VISIBLE else View.INVISIBLE

            //整个item的点击事件
            if (!TextUtils.isEmpty(tabDataBean.jumpUrl)) {
                // The listener captures this bind's tabDataBean and presenter. A click passes
                // jumpUrl to the presenter's listener, and nothing is called when that listener is
                // null.
                containerView?.findViewById<View>(R.id.indexTableItemRootView)?.setIntervalClickListener { _ ->
                    it.listener?.onSportSelected(tabDataBean.jumpUrl ?: "")
                }
            } else {
                // An empty listener replaces one that an earlier bind may have attached, so a row
                // without jumpUrl does nothing when clicked.
                containerView?.findViewById<View>(R.id.indexTableItemRootView)?.setIntervalClickListener{}
            }
        }
    }

}
