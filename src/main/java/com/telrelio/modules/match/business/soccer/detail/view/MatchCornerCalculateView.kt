/*
 * Draws a two-segment bar comparing bigCount with smallCount, with percentage labels. The
 * percentages and the layout weights come from the same total, so the segment widths match the
 * labels. Backgrounds switch between half and full shapes depending on whether one side is empty.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import kotlin.math.roundToInt

@SuppressLint("SetTextI18n")
class MatchCornerCalculateView(
    context: Context?,
    bigCount: Int,
    smallCount: Int
) : LinearLayout(context) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.match_corner_calculate_view_layout, this)
        val allCount = (bigCount + smallCount).toFloat()
        // Only the big side is rounded, and the small side is 100 minus it, so the two always sum
        // to 100. For example, counts 1 and 2 give 33.33, which rounds to 33, so the small side
        // shows 67.
        val bigPercent = (bigCount * 100 / allCount).roundToInt()
        val smallPercent = 100 - bigPercent
        findViewById<TextView>(R.id.homeRatioText).text =
            ConfigDecryptor.secretKey?.big + " " + bigPercent + "%"
        findViewById<TextView>(R.id.awayRatioText).text =
            ConfigDecryptor.secretKey?.small + " " + smallPercent + "%"
        val homeParams = findViewById<View>(R.id.cornerHomeRatioView)
            .layoutParams as LayoutParams
        // The weights are the raw fractions. Counts 3 and 1 give 0.75 and 0.25, so the home and
        // away segments split the row in that proportion.
        homeParams.weight = bigCount / allCount
        findViewById<View>(R.id.cornerHomeRatioView).layoutParams = homeParams
        val awayParams = findViewById<View>(R.id.cornerAwayRatioView)
            .layoutParams as LayoutParams
        awayParams.weight = smallCount / allCount
        findViewById<View>(R.id.cornerAwayRatioView).layoutParams = awayParams
        // When one count is zero, its segment has weight 0. The spacer is then hidden and the
        // other segment gets the full-shape background. Otherwise both segments get half-shape
        // backgrounds with the spacer between them.
        if ((bigCount == 0).or(smallCount == 0)) {
            findViewById<View>(R.id.cornerBlankView).visibility = View.GONE
            if (bigCount == 0) {
                findViewById<View>(R.id.cornerAwayRatioView)
                    .setBackgroundResource(R.drawable.away_corner_all_bg)
            }
            if (smallCount == 0) {
                findViewById<View>(R.id.cornerHomeRatioView)
                    .setBackgroundResource(R.drawable.home_corner_all_bg)
            }
        } else {
            findViewById<View>(R.id.cornerBlankView).visibility = View.VISIBLE
            findViewById<View>(R.id.cornerHomeRatioView)
                .setBackgroundResource(R.drawable.home_corner_half_bg)
            findViewById<View>(R.id.cornerAwayRatioView)
                .setBackgroundResource(R.drawable.away_corner_half_bg)
        }
    }
}
