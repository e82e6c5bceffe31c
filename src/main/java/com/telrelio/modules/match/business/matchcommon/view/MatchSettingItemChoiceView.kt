/*
 * Builds a one-row setting item in code, with no layout file: a title on the left that takes all
 * the spare width, and the chosen value after it, aligned to the right.
 */
package com.telrelio.modules.match.business.matchcommon.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 比赛设置的选择项：左侧标题，右侧当前选中的值，点击由外部处理
 */
class MatchSettingItemChoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val selectedView = TextView(context).apply { gravity = Gravity.END }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Zero width with weight 1 gives the title only the space the value leaves, because the
        // unweighted value is measured first.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(selectedView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Passing null clears the title.
     */
    fun setTitle(title: String?) {
        titleView.text = title
    }

    /**
     * Passing null clears the shown value.
     */
    fun setSelectedText(text: String?) {
        selectedView.text = text
    }
}
