/*
 * Background for a prediction row. It fills the whole view with the default colour, highlights the
 * chosen column, draws white divider lines, and then lets the children draw on top. updateState
 * sets the column count and the selection and asks for a redraw.
 */
package com.telrelio.modules.businesscommon.article.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telrelio.core.device.DpiUtil
import com.telrelio.modules.R

/**
 * 文章详情里预测结果的背景：三栏（有平局）或两栏，选中的一栏填充高亮色，栏间画白色分隔线。
 * column：1 左侧，2 中间，3 右侧；两栏时没有中间栏。
 */
class ArticleDetailMatchPredictBgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val defaultBgColor = ContextCompat.getColor(context, R.color.c_F9FAFB)
    private val predictSelectBgColor = ContextCompat.getColor(context, R.color.c_1678FC)
    private val bgLineWidth = DpiUtil.dp2px(1f)
    private val paint = Paint().apply { isAntiAlias = true }

    private var showMiddle = true
    private var column: Int? = null

    init {
        // A ViewGroup skips its own drawing by default; without this call the columns never
        // appear.
        setWillNotDraw(false)
    }

    fun updateState(showMiddle: Boolean, column: Int?) {
        this.showMiddle = showMiddle
        this.column = column
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        val w = measuredWidth.toFloat()
        val h = measuredHeight.toFloat()
        val count = if (showMiddle) 3 else 2
        val cell = w / count
        paint.color = defaultBgColor
        canvas.drawRect(0f, 0f, w, h, paint)
        // Example: width 300 with three columns gives a cell of 100, and column 3 maps to index 2
        // and fills 200 to 300. With two columns, column 2 has no cell and nothing is highlighted.
        val index = when (column) {
            1 -> 0
            2 -> if (showMiddle) 1 else null
            3 -> count - 1
            else -> null
        }
        if (index != null) {
            paint.color = predictSelectBgColor
            canvas.drawRect(cell * index, 0f, cell * (index + 1), h, paint)
        }
        paint.color = Color.WHITE
        // Dividers sit centred on each inner border, bgLineWidth wide.
        for (i in 1 until count) {
            canvas.drawRect(cell * i - bgLineWidth / 2f, 0f, cell * i + bgLineWidth / 2f, h, paint)
        }
        // Called last so the children draw over the columns.
        super.draw(canvas)
    }
}
