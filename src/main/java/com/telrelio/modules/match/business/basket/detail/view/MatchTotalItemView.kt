/*
 * Shows one period row of a score table: the home team's total and period score on the left, a
 * middle label, and the guest team's period score and total on the right. The constructor inflates
 * the layout and resolves the colour palette once. Each call to setTeamData then fills the texts
 * and highlights the maximum values. It also resizes four horizontal bars against a shared scale
 * and sets the striped row background. The reverse flag swaps the two teams' palettes without
 * moving any data.
 */
package com.telrelio.modules.match.business.basket.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.modules.R
import com.telrelio.modules.match.business.basket.detail.model.TotalScoreItemData

/**
 * 分节比分展示条目
 * 左侧两列表示主队数据 中间为中间内容 右侧两列表示客队数据
 */
class MatchTotalItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Text colour for any number that does not equal its column's maximum.
     */
    private var defaultTextColor = 0

    //左侧主队颜色
    private var leftColor = 0

    //右侧客队颜色
    private var rightColor = 0

    //右侧客队浅颜色
    private var rightFadedColor = 0

    //左侧主队浅颜色
    private var leftFadedColor = 0


    /**
     * Colours are resolved once here, so setTeamData only chooses among these fields.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.match_total_item_view_layout, this)
        defaultTextColor = ContextCompat.getColor(context, R.color.c_333333)
        leftColor = ContextCompat.getColor(context, R.color.c_FF5F58)
        rightColor = ContextCompat.getColor(context, R.color.c_169AFF)
        rightFadedColor =
            ColorUtils.getColorInt(R.color.c_169AFF_50)
        leftFadedColor =
            ColorUtils.getColorInt(R.color.c_FF5F58_50)
    }


    fun setTeamData(
        data: TotalScoreItemData?,
        leftTotalMax: Int,//主队总分最大值
        leftMax: Int,//主队每节得分最大值
        rightTotalMax: Int,//客队总分的最大值
        rightMax: Int,//客队每节最大值
        index: Int,//用来判断index行的背景
        isLast: Boolean,//用来判断是否是最后一行
        reverse: Boolean//是否反向显示
    ) {
        // A null row returns before anything is touched, so the view keeps whatever an earlier
        // call put in it.
        if (data == null) {
            return
        }
        // Total bars get the faded colour and period bars the solid one; with reverse set, the
        // left bars take the right-side colours and the right bars take the left-side ones.
        findViewById<View>(R.id.leftTotalLine).setBackgroundColor(if (reverse) rightFadedColor else leftFadedColor)
        findViewById<View>(R.id.leftLine).setBackgroundColor(if (reverse) rightColor else leftColor)
        findViewById<View>(R.id.rightTotalLine).setBackgroundColor(if (reverse) leftFadedColor else rightFadedColor)
        findViewById<View>(R.id.rightLine).setBackgroundColor(if (reverse) leftColor else rightColor)
        //第一列
        findViewById<TextView>(R.id.leftTotalNum).apply {
            this.text = data.leftTotal.toString()
            setTextColor(
                if (data.leftTotal == leftTotalMax) {
                    if (reverse) rightColor else leftColor
                } else defaultTextColor
            )
        }
        //第二列
        findViewById<TextView>(R.id.leftNum).apply {
            this.text = data.leftNum.toString()
            setTextColor(
                if (data.leftNum == leftMax) {
                    if (reverse) rightColor else leftColor
                } else defaultTextColor
            )
        }
        //第三列
        findViewById<TextView>(R.id.centerScore).apply {
            // The middle column is only text and gets no highlight colour.
            this.text = data.centerContent.toString()
        }
        //第四列
        findViewById<TextView>(R.id.rightNum).apply {
            this.text = data.rightNum.toString()
            setTextColor(
                if (data.rightNum == rightMax) {
                    // The right-side numbers mirror the left: with reverse set they use the left
                    // colour.
                    if (reverse) leftColor else rightColor
                } else defaultTextColor
            )
        }
        //第五列
        findViewById<TextView>(R.id.rightTotalNum).apply {
            this.text = data.rightTotal.toString()
            setTextColor(
                if (data.rightTotal == rightTotalMax) {
                    if (reverse) leftColor else rightColor
                } else defaultTextColor
            )
        }
        // 柱状图的比例部分
        val leftTotalMaxPer: Int =
            if (leftTotalMax <= rightTotalMax) rightTotalMax else leftTotalMax//用分节最大比分乘以65  65的取值是左右两个柱状图最大的长度（65.dp）
        // All four bars share one scale, the larger of the two total maxima, mapped onto 65dp. For
        // example, with maxima 110 and 98 the scale is 110: a total of 110 fills 65dp and a period
        // score of 28 gets 28/110 of 65dp.
        val totalWidth = DpiUtil.dp2px(65f)
        // When both maxima are 0 the division is skipped and the bar widths are left unchanged;
        // null scores count as 0 width.
        if (leftTotalMaxPer != 0) {
            (findViewById<View>(R.id.leftTotalLine).getLayoutParams() as FrameLayout.LayoutParams).width =
                ((data.leftTotal ?: 0) / leftTotalMaxPer.toFloat() * totalWidth).toInt()
            (findViewById<View>(R.id.leftLine).getLayoutParams() as FrameLayout.LayoutParams).width =
                ((data.leftNum ?: 0) / leftTotalMaxPer.toFloat() * totalWidth).toInt()
            (findViewById<View>(R.id.rightTotalLine).getLayoutParams() as FrameLayout.LayoutParams).width =
                ((data.rightTotal ?: 0) / leftTotalMaxPer.toFloat() * totalWidth).toInt()
            (findViewById<View>(R.id.rightLine).getLayoutParams() as FrameLayout.LayoutParams).width =
                ((data.rightNum ?: 0) / leftTotalMaxPer.toFloat() * totalWidth).toInt()
        }
//这里特殊处理一下 间隔的行显示背景
        if (index % 2 == 0) {
            // Only even indexes get a drawable, and the last even row uses the closing variant.
            if (isLast) {
                findViewById<LinearLayout>(R.id.totalRoot).setBackgroundResource(R.drawable.common_bg_total_item_last)
            } else {
                findViewById<LinearLayout>(R.id.totalRoot).setBackgroundResource(R.drawable.common_bg_total_item_center)
            }
        } else {
            // Odd rows are transparent whatever isLast says, because isLast is checked only for
            // even rows.
            findViewById<LinearLayout>(R.id.totalRoot).setBackgroundResource(R.drawable.transparent)
        }
    }

}
