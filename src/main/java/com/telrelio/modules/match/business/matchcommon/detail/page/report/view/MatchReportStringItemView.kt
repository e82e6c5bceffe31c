/*
 * A single report line with a coloured block beside its text: the constructor inflates the layout,
 * and setReportDog fills the text and tints the block according to a type code.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ColorUtils
import com.telrelio.modules.R

// 带颜色块的item，红蓝黄三色，其余为灰色
class MatchReportStringItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.match_report_dog_content_item_view_layout, this)
    }

    /**
     * Type "1" paints the block red, "2" blue and "5" yellow. Every other code falls to grey,
     * including "3" and "4", which ReportDogPartView passes for its neutral sections. Each call
     * overwrites both the text and the colour, so a row can be bound again.
     */
    fun setReportDog(type: String, content: String?){
        findViewById<TextView>(R.id.dog_item_content).text = content
        when(type){
            "1" -> {
                // 红色
                findViewById<View>(R.id.dog_item_block).setBackgroundColor(ColorUtils.getColor(R.color.c_FF5F58))
            }
            "2" -> {
                // 蓝色
                findViewById<View>(R.id.dog_item_block).setBackgroundColor(ColorUtils.getColor(R.color.c_169AFF))
            }
            "5" -> {
                // 黄色
                findViewById<View>(R.id.dog_item_block).setBackgroundColor(ColorUtils.getColor(R.color.c_FFBE00))
            }
            else -> {
                // 灰色
                findViewById<View>(R.id.dog_item_block).setBackgroundColor(ColorUtils.getColor(R.color.c_333333))
            }
        }
    }
}
