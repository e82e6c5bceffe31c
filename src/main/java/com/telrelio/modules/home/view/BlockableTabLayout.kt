/*
 * Lets callers switch off all touch input on a TabLayout: while canClick is false, every touch
 * event is refused before it reaches the tabs.
 */
package com.telrelio.modules.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.tabs.TabLayout
import kotlin.jvm.JvmOverloads

/**
 * 能阻止点击事件的TabLayout
 */
class BlockableTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TabLayout(
    context, attrs, defStyleAttr
) {
    /**
     * Read on each dispatch, so a change takes effect from the next touch event.
     */
    var canClick = true

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return if (canClick) {
            super.dispatchTouchEvent(event)
        } else false
    }
}
