/*
 * Checks InterceptConstraintLayout's forceIntercept flag on one down event. When the flag is set,
 * the child's counting listener never sees the touch and dispatch reports it unhandled. When the
 * flag is cleared, the same event reaches the child, which consumes and counts it.
 */
package com.telrelio.core.view.customviewgroup

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InterceptConstraintLayoutTest {

    @Test
    fun forceInterceptKeepsTouchesFromChildren() {
        val layout = InterceptConstraintLayout(RuntimeEnvironment.getApplication())
        var touches = 0
        val child = View(layout.context).apply { setOnTouchListener { _, _ -> touches++; true } }
        layout.addView(child)
        layout.measure(
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        layout.layout(0, 0, 100, 100)
        // The child covers the whole layout, so the down at (10, 10) falls inside it.
        child.layout(0, 0, 100, 100)
        val now = SystemClock.uptimeMillis()
        val down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0)

        layout.forceIntercept = true
        // With the touch kept from the child, nothing consumes it, so dispatch returns false.
        assertEquals(false, layout.dispatchTouchEvent(down))
        assertEquals(0, touches)

        layout.forceIntercept = false
        assertEquals(true, layout.dispatchTouchEvent(down))
        assertEquals(1, touches)
    }
}
