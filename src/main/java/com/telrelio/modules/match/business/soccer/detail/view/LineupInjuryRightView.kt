/*
 * Right-side counterpart of the injury entry. It is inflated once into this ConstraintLayout and
 * fills four text views, using the right-side ids, from a SoccerPlayerInjuryInfo. A field that is
 * null or empty sets its view to GONE so it takes no room. Any other value makes the view VISIBLE
 * and sets its text.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.model.SoccerPlayerInjuryInfo

class LineupInjuryRightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating with this as the root attaches the children here, which lets setData find them
        // by id.
        LayoutInflater.from(context).inflate(R.layout.lineup_injury_right_view_layout, this)
    }

    fun setData(info: SoccerPlayerInjuryInfo) {
        if (info.playerName.isNullOrEmpty()) {
            findViewById<TextView>(R.id.injuryRightPlayerName).visibility = View.GONE
        } else {
            // VISIBLE is restored here because a previous setData may have hidden the view.
            findViewById<TextView>(R.id.injuryRightPlayerName).visibility = View.VISIBLE
            findViewById<TextView>(R.id.injuryRightPlayerName).text = info.playerName
        }
        if (info.position.isNullOrEmpty()) {
            findViewById<TextView>(R.id.injuryRightPlayerPosition).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.injuryRightPlayerPosition).visibility = View.VISIBLE
            findViewById<TextView>(R.id.injuryRightPlayerPosition).text = info.position
        }
        if (info.reason.isNullOrEmpty()) {
            findViewById<TextView>(R.id.injuryRightPlayerReason).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.injuryRightPlayerReason).visibility = View.VISIBLE
            findViewById<TextView>(R.id.injuryRightPlayerReason).text = info.reason
        }
        // If only identity is set, say "GK", the text becomes "  GK" with the separator kept in
        // front. The view is hidden only when both parts together hold nothing but spaces.
        val countAndPositionText = info.statistics + "  " + info.identity
        if (countAndPositionText.replace(" ", "").isEmpty()) {
            findViewById<TextView>(R.id.injuryRightPlayerCountAndPosition).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.injuryRightPlayerCountAndPosition).visibility = View.VISIBLE
            findViewById<TextView>(R.id.injuryRightPlayerCountAndPosition).text = countAndPositionText
        }

    }
}
