/*
 * Gives subclasses one shared flip transition. `setInAndOutAnimation` loads a bottom-in and a
 * top-out animation, so callers invoke it before starting to flip.
 */
package com.telrelio.modules.match.business.matchcommon.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.ViewFlipper
import com.telrelio.modules.R

/**
 * Description: 抽离了相同的过渡动画
 */
open class BaseViewFlipper(context: Context, attributeSet: AttributeSet) :
    ViewFlipper(context, attributeSet) {
    private val inAnimationId = R.anim.bottom_in
    private val outAnimationId = R.anim.anim_top_out

    fun setInAndOutAnimation() {
        inAnimation = AnimationUtils.loadAnimation(context, inAnimationId).apply {
            // Duration is set after loading, so both transitions take 500 ms whatever length the
            // anim resources declare.
            duration = 500
        }
        outAnimation = AnimationUtils.loadAnimation(context, outAnimationId).apply {
            duration = 500
        }
    }
}
