/*
 * A text button that shows whether a user is followed. Assigning followState switches the label,
 * background and text color between the followed and unfollowed looks, then asks for a new layout.
 * The init block reads the followStyle attribute to pick the starting background and color: 0
 * gives the unfollowed look and 1 the followed look. It sets no label, so text appears only once
 * followState is assigned. setFollowState is a method form of the same setter.
 */
package com.telrelio.modules.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.telrelio.core.device.DpiUtil
import com.telrelio.modules.R
import kotlin.jvm.JvmOverloads

class FollowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(
    context, attrs, defStyleAttr
) {
    /**
     * Read once from the FollowView_followStyle XML attribute, defaulting to 0; any other value
     * keeps the TextView's default background and color.
     */
    private val followStyle: Int

    var followState: Boolean = false
        /**
         * Renamed so the property setter's JVM signature does not clash with
         * setFollowState(Boolean) below.
         */
        @JvmName("setFollowStateValue")
        set(value) {
            field = value
            applyFollowState(value)
            // The two labels differ, so the view may need a new size.
            requestLayout()
        }

    /** The same as assigning followState; some rows call it as a method. */
    fun setFollowState(state: Boolean) {
        followState = state
    }

    private fun applyFollowState(followState: Boolean) {
        if (followState) {
            text = "已关注"
            background = resources.getDrawable(R.drawable.new_article_focus_view_bg)
            setTextColor(ContextCompat.getColor(context, R.color.c_939393))
        } else {
            text = "+ 关注"
            background = resources.getDrawable(R.drawable.new_article_unfocus_view_bg)
            setTextColor(ContextCompat.getColor(context, R.color.c_1678FC))
        }
    }

    init {
        gravity = Gravity.CENTER
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FollowView)
        followStyle = typedArray.getInt(R.styleable.FollowView_followStyle, 0)
        // Recycled right after reading, since the typed array is not used again.
        typedArray.recycle()
        if (followStyle == 0) {
            background = resources.getDrawable(R.drawable.new_article_unfocus_view_bg)
            setTextColor(ContextCompat.getColor(context, R.color.c_1678FC))
        } else if (followStyle == 1) {
            background = resources.getDrawable(R.drawable.new_article_focus_view_bg)
            setTextColor(ContextCompat.getColor(context, R.color.c_939393))
        }
        // Padding is given in dp and converted to pixels, so the button keeps the same size across
        // screen densities.
        val padH = DpiUtil.dp2px(10f)
        val padTop = DpiUtil.dp2px(3f)
        val padBottom = DpiUtil.dp2px(4f)
        setPadding(padH, padTop, padH, padBottom)
    }

    companion object
}
