/*
 * Shows one corner-market row with opening values (the chupan fields) and live values (the jishi
 * fields) for home, line and away. Each live value gets a text color and an arrow from comparing
 * it with its opening value. The comparison uses absolute values. The views are found again on
 * every setViewData call, so the row can be refilled with new data.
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
 * 角球转播 头部item view
 */
class RunningIndexCornerItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Resolved once in init and reused by applyTrendArrow for every cell and every refresh.
     */
    private var redColor: Int = 0
    private var greenColor: Int = 0
    private var neutralColor: Int = 0

    init {
        // Passing this as the root attaches the inflated children directly to this LinearLayout.
        // The later findViewById calls depend on that.
        LayoutInflater.from(context).inflate(
            R.layout.running_index_corner_item_vh_layout, this
        )
        redColor = ColorUtils.getColorInt(R.color.c_EF5555)
        greenColor = ColorUtils.getColorInt(R.color.c_07B588)
        neutralColor = ColorUtils.getColorInt(R.color.c_4E5162)
    }

    /** 比较绝对值大小，兼容"-1"和"2"这种符号不同的情况 */
    private fun compareAbsValues(v1: String?, v2: String?): Int {
        // Null, empty or non-numeric text parses to null, which makes the result 0. That case gets
        // the neutral, no-arrow display.
        val f1 = v1?.toFloatOrNull()
        val f2 = v2?.toFloatOrNull()
        return if (f1 != null && f2 != null) {
            // For example, "-1" against "2" compares 1 with 2 and returns a negative number. The
            // sign is ignored, so only the magnitude counts.
            kotlin.math.abs(f1).compareTo(kotlin.math.abs(f2))
        } else 0
    }

    /** 根据 chuPan vs jiShi 的强弱，设置数字颜色和箭头方向 */
    private fun applyTrendArrow(
        chuPan: String?,
        jiShi: String?,
        downTextView: TextView,
        upImageView: ImageView
    ) {
        val cmp = compareAbsValues(chuPan, jiShi)
        when {
            // INVISIBLE rather than GONE keeps the arrow's space, so the numbers do not shift
            // between rows.
            cmp == 0 -> {
                downTextView.setTextColor(neutralColor)
                upImageView.visibility = INVISIBLE
            }
            // The live magnitude is larger than the opening one, for example 0.5 against 0.75.
            cmp < 0 -> {
                downTextView.setTextColor(redColor)
                // Each branch sets both the image and the visibility, so an arrow left over from
                // earlier data is always replaced.
                upImageView.setImageResource(R.mipmap.current_up_arrow)
                upImageView.visibility = VISIBLE
            }
            else -> {
                downTextView.setTextColor(greenColor)
                upImageView.setImageResource(R.mipmap.current_down_arrow)
                upImageView.visibility = VISIBLE
            }
        }
    }

    /**
     * The same model field fills each opening cell and is then used as the baseline for the
     * matching live cell.
     */
    fun setViewData(model: RunningParseResult) {
        val cornerChuHome = findViewById<TextView>(R.id.cornerChuHome)
        val cornerChuPan = findViewById<TextView>(R.id.cornerChuPan)
        val cornerChuAway = findViewById<TextView>(R.id.cornerChuAway)
        cornerChuHome.text = model.chupanUp
        cornerChuPan.text = model.chupanGoal
        cornerChuAway.text = model.chupanDown

        val cornerJiHome = findViewById<TextView>(R.id.cornerJiHome)
        val cornerJiPan = findViewById<TextView>(R.id.cornerJiPan)
        val cornerJiAway = findViewById<TextView>(R.id.cornerJiAway)
        cornerJiHome.text = model.jishiUp
        cornerJiPan.text = model.jishiGoal
        cornerJiAway.text = model.jishiDown

        // 各自设置颜色和箭头
        applyTrendArrow(model.chupanUp, model.jishiUp, cornerJiHome, findViewById(R.id.cornerJiHomeImage))
        // Each live cell is compared only with its own opening value, so the three arrows are
        // independent.
        applyTrendArrow(model.chupanGoal, model.jishiGoal, cornerJiPan, findViewById(R.id.cornerJiPanImage))
        applyTrendArrow(model.chupanDown, model.jishiDown, cornerJiAway, findViewById(R.id.cornerJiAwayImage))
    }

}
