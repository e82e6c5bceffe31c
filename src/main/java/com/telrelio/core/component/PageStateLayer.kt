package com.telrelio.core.component

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The loading / empty / error cover that BaseActivity and BaseFragment lay over their content.
 * It is built in code and added to host on first use; topOffset keeps a strip at the top
 * uncovered (e.g. a title bar).
 */
class PageStateLayer(private val host: FrameLayout) {

    private val layer: FrameLayout = FrameLayout(host.context).apply {
        isClickable = true
        visibility = View.GONE
    }
    private val progress = ProgressBar(host.context)
    private val message = TextView(host.context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#999999"))
        textSize = 14f
    }

    init {
        layer.addView(progress, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        layer.addView(message, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        host.addView(layer, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * A spinner over the content; the content stays visible behind it.
     */
    fun showLoading() {
        show(0, transparent = true)
        progress.visibility = View.VISIBLE
        message.visibility = View.GONE
    }

    /**
     * Hides the content behind text, leaving topOffset px at the top uncovered.
     */
    fun showMessage(text: CharSequence?, topOffset: Int) {
        show(topOffset, transparent = false)
        progress.visibility = View.GONE
        message.visibility = View.VISIBLE
        message.text = text
    }

    fun dismiss() {
        layer.visibility = View.GONE
    }

    private fun show(topOffset: Int, transparent: Boolean) {
        (layer.layoutParams as FrameLayout.LayoutParams).topMargin = topOffset
        layer.setBackgroundColor(if (transparent) Color.TRANSPARENT else Color.WHITE)
        layer.visibility = View.VISIBLE
        layer.bringToFront()
        layer.requestLayout()
    }

    companion object {
        const val EMPTY_MSG = "暂无数据"
        const val ERROR_MSG = "网络异常，请稍后重试"
    }
}
