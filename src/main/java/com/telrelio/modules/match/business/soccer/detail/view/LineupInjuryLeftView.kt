/*
 * Shows one injured or absent player's entry on the left side, inflated once into this
 * ConstraintLayout. For each of four text views, setData takes a value from a
 * SoccerPlayerInjuryInfo. A null or empty value sets the view to GONE so it takes no space in the
 * layout, and any other value makes the view VISIBLE and sets its text.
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

class LineupInjuryLeftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.lineup_injury_left_view_layout, this)
    }

    fun setData(info: SoccerPlayerInjuryInfo) {
        if (info.playerName.isNullOrEmpty()) {
            findViewById<TextView>(R.id.injuryPlayerName).visibility = View.GONE
        } else {
            // Visibility is set back to VISIBLE because an earlier call may have hidden this view.
            findViewById<TextView>(R.id.injuryPlayerName).visibility = View.VISIBLE
            findViewById<TextView>(R.id.injuryPlayerName).text = info.playerName
        }
        if (info.position.isNullOrEmpty()) {
            findViewById<TextView>(R.id.injuryPlayerPosition).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.injuryPlayerPosition).visibility = View.VISIBLE
            findViewById<TextView>(R.id.injuryPlayerPosition).text = info.position
        }
        if (info.reason.isNullOrEmpty()) {
            findViewById<TextView>(R.id.injuryPlayerReason).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.injuryPlayerReason).visibility = View.VISIBLE
            findViewById<TextView>(R.id.injuryPlayerReason).text = info.reason
        }

        // Statistics and identity share one view, joined by two spaces. For example, "3" and "GK"
        // give "3  GK", while two empty values give just the two spaces.
        val countAndPositionText = info.statistics + "  " + info.identity
        // All spaces are removed before the check, so the view is hidden when the joined text is
        // only the separator.
        if (countAndPositionText.replace(" ", "").isEmpty()) {
            findViewById<TextView>(R.id.injuryPlayerCountAndPosition).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.injuryPlayerCountAndPosition).visibility = View.VISIBLE
            findViewById<TextView>(R.id.injuryPlayerCountAndPosition).text = countAndPositionText
        }
    }
}
