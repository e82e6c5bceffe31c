package com.telrelio.core.view.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener

/**
 * An action sheet over a dimmed screen: one row per item at the bottom, plus a "取消" row when
 * showCancel. Tapping outside the rows or on cancel closes it; a tapped item calls its callback
 * (which closes the sheet with animDismiss).
 */
class BottomSelectPopwindow(private val context: Context, private val showCancel: Boolean) : PopupWindow() {

    private val dimView = FrameLayout(context)
    private val panel = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.WHITE)
        isClickable = true
    }

    init {
        dimView.setBackgroundColor(Color.parseColor("#66000000"))
        dimView.addView(panel, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        dimView.setOnClickListener { animDismiss() }
        contentView = dimView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setItemList(items: List<BottomSelectPopwindowItem>?) {
        panel.removeAllViews()
        items?.forEach { item ->
            addRow(item.title, Color.parseColor("#222222")).setIntervalClickListener {
                item.callback?.onItemClick(item)
            }
        }
        if (showCancel) {
            panel.addView(View(context).apply { setBackgroundColor(Color.parseColor("#F5F5F5")) },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpiUtil.dp2px(8f)))
            addRow("取消", Color.parseColor("#999999")).setIntervalClickListener { animDismiss() }
        }
    }

    private fun addRow(title: String, color: Int): TextView {
        val row = TextView(context).apply {
            text = title
            gravity = Gravity.CENTER
            setTextColor(color)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        }
        panel.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpiUtil.dp2px(52f)))
        return row
    }

    /**
     * Shows the sheet over parent's window, sliding the rows up.
     */
    fun show(parent: View) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0)
        panel.post {
            panel.translationY = panel.height.toFloat()
            panel.animate().translationY(0f).setDuration(ANIM_DURATION).start()
        }
    }

    /**
     * Slides the rows down, then closes.
     */
    fun animDismiss() {
        if (!isShowing) return
        panel.animate().translationY(panel.height.toFloat()).setDuration(ANIM_DURATION)
            .withEndAction { if (isShowing) dismiss() }
            .start()
    }

    private companion object {
        const val ANIM_DURATION = 200L
    }
}
