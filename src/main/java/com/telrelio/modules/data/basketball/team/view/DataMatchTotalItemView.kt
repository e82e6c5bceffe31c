/*
 * Shows one row of a match or totals comparison: a total, the home and away values, a centre
 * label, and two bars whose lengths are proportional to the values. setTeamData binds one
 * DataTotalScoreItemData. The caller passes the per-side maxima, which decide which value is
 * highlighted, and the overall maximum, which scales both bars. The highlight and normal text
 * colors are resolved once in init and reused on every bind. Each branch sets both the highlighted
 * and the plain state, so a recycled row overwrites what an earlier bind left behind.
 */
package com.telrelio.modules.data.basketball.team.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.telrelio.core.device.DpiUtil
import com.telrelio.modules.R
import com.telrelio.modules.data.basketball.team.model.DataTotalScoreItemData
import kotlin.jvm.JvmOverloads

/**
 * @description: 数据-比赛/总分每个item的视图
 */
class DataMatchTotalItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    // 高亮文字颜色
    private var highlightTextColor = 0

    // 普通文字颜色
    private var normalTextColor = 0

    init {
        // The layout is inflated into this view, so the findViewById calls in setTeamData resolve
        // to its children.
        LayoutInflater.from(context).inflate(R.layout.data_match_total_item_view_layout, this)
        highlightTextColor = ContextCompat.getColor(context, R.color.c_white)
        normalTextColor = ContextCompat.getColor(context, R.color.c_333333)
        ContextCompat.getColor(context, R.color.c_FF5F58)
        ContextCompat.getColor(context, R.color.c_169AFF)
    }

    /**
     * 设置基布局数据
     * @param data DataTotalScoreItemData? 数据模型
     */
    @SuppressLint("SetTextI18n")
    fun setTeamData(
        data: DataTotalScoreItemData?,
        totalMax: Int, //总分最大值
        homeMax: Int, //主队单项最高的分数
        awayMax: Int,  //客队单项最高的分数
        index: Int //当前项 - 用于显示背景颜色
    ) {
        // With null data the row keeps whatever an earlier bind put in it.
        data ?: return
        // 总分
        val totalNum = findViewById<TextView>(R.id.totalNum)
        totalNum.text = (data.total ?: 0).toString()
        // 主队
        val homeNum = findViewById<TextView>(R.id.homeNum)
        homeNum.text = (data.homeNum ?: 0).toString()
        // The raw nullable value is compared, so a null home value shows 0 but is never
        // highlighted, even when homeMax is 0. Every row that ties the maximum is highlighted.
        homeNum.setTextColor(if (data.homeNum == homeMax) highlightTextColor else normalTextColor)
        homeNum.setBackgroundResource(
            if (data.homeNum == homeMax) R.drawable.common_bg_ff5f58_radius2
            else R.drawable.transparent
        )

        // 客队
        val awayNum = findViewById<TextView>(R.id.awayNum)
        awayNum.text = (data.awayNum ?: 0).toString()
        awayNum.setTextColor(if (data.awayNum == awayMax) highlightTextColor else normalTextColor)
        awayNum.setBackgroundResource(
            if (data.awayNum == awayMax) R.drawable.common_bg_169aff_radius2
            else R.drawable.transparent
        )

        // 中间信息
        val centerScore = findViewById<TextView>(R.id.centerScore)
        centerScore.text = data.centerContent.toString()
        // 主队、客队线条宽度
        val maxLineWidth = ScreenUtils.getScreenWidth() - DpiUtil.dp2px(40f + 35f + 3f + 63f + 68f)
        // Skipping the division when totalMax is 0 leaves both bars at their previous widths.
        // Example: a home value of 30, totalMax 120 and a maxLineWidth of 600px give a 150px bar.
        if (totalMax != 0) {
            val homeLine = findViewById<View>(R.id.homeLine)
            // The cast throws unless the bar's params are LinearLayout.LayoutParams, so the bars
            // must sit in a LinearLayout in the inflated layout.
            val homeLp = homeLine.layoutParams as LayoutParams
            homeLp.width = ((data.homeNum ?: 0) / totalMax.toFloat() * maxLineWidth).toInt()
            val awayLine = findViewById<View>(R.id.awayLine)
            val awayLp = awayLine.layoutParams as LayoutParams
            awayLp.width = ((data.awayNum ?: 0) / totalMax.toFloat() * maxLineWidth).toInt()
        }
        // Even indexes get a white background and odd indexes the other color, which alternates
        // the row shading.
        if (index % 2 == 0) {
            findViewById<LinearLayout>(R.id.totalRoot).setBackgroundColor(
                ColorUtils.getColor(R.color.c_white)
            )
        } else {
            findViewById<LinearLayout>(R.id.totalRoot).setBackgroundColor(
                ColorUtils.getColor(R.color.c_F6F8F9)
            )
        }
    }
}
