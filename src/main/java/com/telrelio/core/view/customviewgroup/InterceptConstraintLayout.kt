/*
 * Lets code block all touch input to this ConstraintLayout and its children: while forceIntercept
 * is true, dispatchTouchEvent reports every event as unhandled without passing it down.
 */
package com.telrelio.core.view.customviewgroup

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 可强制拦截TouchEvent
 */
class InterceptConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var forceIntercept = false

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (forceIntercept) {
            false
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

}
