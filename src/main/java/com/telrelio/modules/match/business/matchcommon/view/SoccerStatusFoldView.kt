/*
 * Shows one team's status row (team name, status text and count) inflated into this
 * ConstraintLayout, then styles the whole row from a single boolean. The up case uses the
 * match_zs_up_item_bg background and the c_E94241 color on all three texts, and the down case uses
 * the down background and c_22A919. Callers construct the view and then call setViewData once for
 * each item it shows.
 */
package com.telrelio.modules.match.business.matchcommon.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrelio.core.resources.ColorUtils
import com.telrelio.modules.R

/**
 * 球队状态   RED - E94241 GREEN - 22A919
 */
class SoccerStatusFoldView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.soccer_status_fold_view_layout, this)
    }

    /**
     * Initializers run in declaration order, so the layout is already inflated when the two colors
     * are resolved, once per instance.
     */
    private val upColor: Int = ColorUtils.getColorInt(R.color.c_E94241)

    private val downColor: Int = ColorUtils.getColorInt(R.color.c_22A919)

    fun setViewData(up: Boolean, teamName: String?, statusDesc: String?, statusCount: String?) {
        findViewById<TextView>(R.id.teamNameView).text = teamName
        findViewById<TextView>(R.id.teamStatusView).text = statusDesc
        findViewById<TextView>(R.id.teamStatusValue).text = statusCount

        // Each call sets the background and all three text colors, so a reused view keeps no
        // styling from an earlier call with the opposite flag.
        if (up) {
            setBackgroundResource(R.drawable.match_zs_up_item_bg)
            findViewById<TextView>(R.id.teamNameView).setTextColor(upColor)
            findViewById<TextView>(R.id.teamStatusView).setTextColor(upColor)
            findViewById<TextView>(R.id.teamStatusValue).setTextColor(upColor)
        } else {
            setBackgroundResource(R.drawable.match_zs_down_item_bg)
            findViewById<TextView>(R.id.teamNameView).setTextColor(downColor)
            findViewById<TextView>(R.id.teamStatusView).setTextColor(downColor)
            findViewById<TextView>(R.id.teamStatusValue).setTextColor(downColor)
        }
    }


}
