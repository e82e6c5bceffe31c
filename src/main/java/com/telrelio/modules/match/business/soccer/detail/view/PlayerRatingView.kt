/*
 * Shows a player's rating as one-decimal text on a colored badge, with an optional arrow. The
 * layout is inflated once in init, and setPlayerRating then sets the text, the arrow visibility
 * and the background band.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.telrelio.modules.R

import java.util.Locale

import kotlin.jvm.JvmOverloads

/**
 * 球员评分
 */
class PlayerRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.player_rating_view_layout, this)

    }

    /**
     * A null, zero or negative rating hides the whole view and changes nothing else.
     */
    fun setPlayerRating(rating: Float?,showArrow:Boolean? = true) {
        if (rating != null && rating > 0) {
            // Locale.CHINA gives a dot as the decimal point. Rounding to one decimal turns 6.84
            // into "6.8".
            this.findViewById<TextView>(R.id.playerRatingView).text = String.format(Locale.CHINA, "%.1f", rating)
            // showArrow is nullable, and only an explicit true shows the arrow; both null and
            // false hide it.
            if (showArrow == true) {
                this.findViewById<ImageView>(R.id.playerRatingArrow).visibility = VISIBLE
            } else {
                this.findViewById<ImageView>(R.id.playerRatingArrow).visibility = GONE
            }
            when {
                rating < 5 -> {
                    this.findViewById<LinearLayout>(R.id.playerRatingRoot).setBackgroundResource(
                        R.drawable.common_bg_39d1cc_radius8
                    )
                }
                rating < 6 -> {
                    this.findViewById<LinearLayout>(R.id.playerRatingRoot).setBackgroundResource(
                        R.drawable.common_bg_77cf83_radius8
                    )
                }
                rating < 7 -> {
                    this.findViewById<LinearLayout>(R.id.playerRatingRoot).setBackgroundResource(
                        R.drawable.common_bg_5cb300_radius8
                    )
                }
                rating < 8 -> {
                    this.findViewById<LinearLayout>(R.id.playerRatingRoot).setBackgroundResource(
                        R.drawable.common_bg_ff6600_radius8
                    )
                }
                rating < 9 -> {
                    this.findViewById<LinearLayout>(R.id.playerRatingRoot).setBackgroundResource(
                        R.drawable.common_bg_ef4049_radius8
                    )
                }
                else -> {
                    this.findViewById<LinearLayout>(R.id.playerRatingRoot).setBackgroundResource(
                        R.drawable.common_bg_feae0f_radius8
                    )
                }
            }
        } else {
            visibility = GONE
        }
    }
}
