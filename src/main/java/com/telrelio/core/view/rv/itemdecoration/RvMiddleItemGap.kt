package com.telrelio.core.view.rv.itemdecoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A gap of gap px after every item but the last (after the last too when withLastGap), below each
 * item in a vertical list or to its right in a horizontal one.
 *
 * A color other than 0 (transparent) fills the gap; the filled line is inset by paddingStart and
 * paddingEnd across the list (left/right in a vertical list, top/bottom in a horizontal one).
 */
class RvMiddleItemGap @JvmOverloads constructor(
    private val gap: Int,
    private val horizontal: Boolean,
    color: Int = 0,
    private val paddingStart: Int = 0,
    private val paddingEnd: Int = 0,
    private val withLastGap: Boolean = false,
) : RecyclerView.ItemDecoration() {

    private val paint: Paint? = if (color != 0) Paint().apply { this.color = color } else null

    private fun hasGap(parent: RecyclerView, position: Int): Boolean {
        if (position == RecyclerView.NO_POSITION) return false
        val count = parent.adapter?.itemCount ?: 0
        return withLastGap || position < count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasGap(parent, parent.getChildAdapterPosition(view))) {
            outRect.set(0, 0, 0, 0)
            return
        }
        if (horizontal) {
            outRect.set(0, 0, gap, 0)
        } else {
            outRect.set(0, 0, 0, gap)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val paint = paint ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasGap(parent, parent.getChildAdapterPosition(child))) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (horizontal) {
                val left = (child.right + params.rightMargin + child.translationX).toInt()
                c.drawRect(
                    left.toFloat(), (parent.paddingTop + paddingStart).toFloat(),
                    (left + gap).toFloat(), (parent.height - parent.paddingBottom - paddingEnd).toFloat(), paint
                )
            } else {
                val top = (child.bottom + params.bottomMargin + child.translationY).toInt()
                c.drawRect(
                    (parent.paddingLeft + paddingStart).toFloat(), top.toFloat(),
                    (parent.width - parent.paddingRight - paddingEnd).toFloat(), (top + gap).toFloat(), paint
                )
            }
        }
    }
}
