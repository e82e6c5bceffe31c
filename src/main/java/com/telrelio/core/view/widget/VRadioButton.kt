package com.telrelio.core.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * A radio button that can be set with a short bounce, and that can leave touches to its parent
 * (setConsumeTouch(false)) so a whole row acts as the button.
 */
class VRadioButton : AppCompatRadioButton {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var consumeTouch = true

    fun setConsumeTouch(consume: Boolean) {
        consumeTouch = consume
    }

    /**
     * Checks or unchecks the button (telling its OnCheckedChangeListener); when isAnim and it
     * becomes checked, it bounces.
     */
    fun changeState(isSelect: Boolean, isAnim: Boolean = true) {
        isChecked = isSelect
        if (isAnim && isSelect) {
            animate().cancel()
            scaleX = 0.8f
            scaleY = 0.8f
            animate().scaleX(1f).scaleY(1f).setDuration(150L).start()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!consumeTouch) return false
        return super.onTouchEvent(event)
    }
}
