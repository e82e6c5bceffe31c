/*
 * Shows one in-play index row: the time, the score, three opening values and three live values.
 * Each live value is colored and gets an up or down arrow from comparing its absolute value with
 * the matching opening value. setViewData looks up every child on each call and rewrites all
 * texts, colors and arrows. This lets a view that is reused for new data be refreshed fully.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.resources.ColorUtils
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.model.RunningParseResult

/**
 * 转播 头部item view
 */
class RunningIndexItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Looked up once at construction and shared by all three applyTrendArrow calls.
     */
    private var redColor: Int = 0
    private var greenColor: Int = 0
    private var neutralColor: Int = 0

    init {
        // Inflated into this view with the view as parent, which is what makes the findViewById
        // lookups below work.
        LayoutInflater.from(context).inflate(
            R.layout.running_index_item_vh_layout, this
        )
        redColor = ColorUtils.getColorInt(R.color.c_EF5555)
        greenColor = ColorUtils.getColorInt(R.color.c_07B588)
        neutralColor = ColorUtils.getColorInt(R.color.c_4E5162)
    }

    /** 比较绝对值大小，兼容"-1"和"2"这种符号不同的情况 */
    private fun compareAbsValues(v1: String?, v2: String?): Int {
        // If either side is missing or not a number, the result is 0 and the cell shows as level.
        val f1 = v1?.toFloatOrNull()
        val f2 = v2?.toFloatOrNull()
        return if (f1 != null && f2 != null) {
            // For example, "0.5" against "-0.75" compares 0.5 with 0.75, giving -1, so the cell
            // shows red with an up arrow.
            kotlin.math.abs(f1).compareTo(kotlin.math.abs(f2))
        } else 0
    }

     // 根据 chuPan vs jiShi 的强弱，设置数字颜色和箭头方向

    private fun applyTrendArrow(
        chuPan: String?,
        jiShi: String?,
        downTextView: TextView,
        upImageView: ImageView
    ) {
        val cmp = compareAbsValues(chuPan, jiShi)
        // Made visible first, so both unequal branches only need to set the image. The equal
        // branch then hides it again.
        upImageView.visibility = VISIBLE
        when {
            cmp == 0 -> {
                //平
                downTextView.setTextColor(neutralColor)
                // INVISIBLE keeps the arrow's slot, so the column width stays the same as in rows
                // that have arrows.
                upImageView.visibility = INVISIBLE
            }
            // A larger live magnitude gives red text and the up arrow.
            cmp < 0 -> {
                downTextView.setTextColor(redColor)
                upImageView.setImageResource(R.mipmap.current_up_arrow)
            }
            else -> {
                //绿
                downTextView.setTextColor(greenColor)
                upImageView.setImageResource(R.mipmap.current_down_arrow)
            }
        }
    }

    /**
     * The time and score are copied as they are. Only the six index cells feed into the trend
     * comparison.
     */
    fun setViewData(info:RunningParseResult) {
        val time = findViewById<TextView>(R.id.runningIndexTime)
        val score = findViewById<TextView>(R.id.runningIndexScore)
        val chuHome = findViewById<TextView>(R.id.runningIndexChuPanUp)
        val chuPan = findViewById<TextView>(R.id.runningIndexChuPan)
        val chuAway = findViewById<TextView>(R.id.runningIndexChuPanDown)
        time.text = info.time
        score.text = info.score
        chuHome.text = info.chupanUp
        chuPan.text = info.chupanGoal
        chuAway.text = info.chupanDown

        val jiHome = findViewById<TextView>(R.id.runningIndexJiUp)
        val jiPan = findViewById<TextView>(R.id.runningIndexJiPan)
        val jiAway = findViewById<TextView>(R.id.runningIndexJiDown)
        jiHome.text = info.jishiUp
        jiPan.text = info.jishiGoal
        jiAway.text = info.jishiDown

        //各自设置颜色和箭头
        applyTrendArrow(info.chupanUp, info.jishiUp, jiHome, findViewById(R.id.runningIndexJiUpImage))
        // The line (goal) cell is compared the same way as the home and away cells.
        applyTrendArrow(info.chupanGoal, info.jishiGoal, jiPan, findViewById(R.id.runningIndexJiPanImage))
        applyTrendArrow(info.chupanDown, info.jishiDown, jiAway, findViewById(R.id.runningIndexJiDownImage))

    }

}
