/*
 * A FrameLayout that inflates the follow button layout and switches its label, text color and
 * background between followed and not-followed looks whenever followState is assigned.
 * getContainerView hands back the view itself.
 */
package com.telrelio.modules.businesscommon.usertrend.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.telrelio.core.resources.ColorUtils
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.user_trend_follow.view.*

class UserTrendFollowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // The initializer writes the backing field directly, so the setter does not run at
    // construction. The inflated layout keeps its own look until followState is first assigned.
    var followState: Boolean = false
        set(value) {
            field = value
            updateViewState(value)
            // The two labels differ in length, so the view is remeasured after each change of
            // state.
            requestLayout()
        }

    fun getContainerView() = containerView

    private val containerView = this

    init {
        // This inflates the children whether the view comes from XML or from code, so
        // userTrendFollowText exists before followState is first set.
        LayoutInflater.from(context)
            .inflate(R.layout.user_trend_follow, this, true)
    }

    private fun updateViewState(followState: Boolean) {
        if (followState) {
            userTrendFollowText.setTextColor(ColorUtils.getColorInt(R.color.c_939393))
            userTrendFollowText.text = "已关注"
            setBackgroundResource(R.drawable.new_article_focus_view_bg)
        } else {
            userTrendFollowText.setTextColor(ColorUtils.getColorInt(R.color.c_1678FC))
            userTrendFollowText.text = "+ 关注"
            setBackgroundResource(R.drawable.new_article_unfocus_view_bg)
        }
    }

}
