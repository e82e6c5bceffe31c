package com.telrelio.modules.mine.business.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * 战绩圆环旁的一项："红 60%"、"走 10%"、"黑 30%"。type 1红 2走 3黑，percent为空时显示"--"。
 */
class PersonStatisticsTypeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER_VERTICAL
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    }

    fun setViewData(type: Int, percent: Int?) {
        val (name, color) = when (type) {
            1 -> "红" to "#FF3B30"
            2 -> "走" to "#1678FC"
            else -> "黑" to "#333333"
        }
        setTextColor(Color.parseColor(color))
        text = "$name ${percent?.let { "$it%" } ?: "--"}"
    }
}
