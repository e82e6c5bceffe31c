/*
 * Shows one home-side event line for a finished match. The layout is inflated once in init, and
 * setViewData fills the name, the bracketed time and an icon chosen by typeId and goalType.
 * Calling setViewData again on the same view overwrites these values.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.model.SpecialEventModel

class MatchFinishHomeScoreItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(
            R.layout.match_finish_home_score_item_view_layout, this
        )
    }

    /**
     * 设置事件数据
     */
    @SuppressLint("SetTextI18n")
    fun setViewData(event: SpecialEventModel, teamName: String?) {
        // When playerName is null or empty, the caller's teamName is shown instead, and teamName
        // may be null too.
        findViewById<TextView>(R.id.finish_match_home_player_name).text =
            if (event?.playerName.isNullOrEmpty()) teamName else event.playerName

        // The time is wrapped in full-width brackets.
        findViewById<TextView>(R.id.finish_match_home_player_time).text = "（${event?.time_show}）"
        // Only typeIds "9", "21" and "22" change the icon. For other typeIds the previously set
        // image stays.
        when (event?.typeId) {
            "9" -> {
                // For typeId "9", goalType "4" and goalType "2" select dedicated icons. All other
                // goalType values, null included, use the ball icon.
                if (event?.goalType == "4") {
                    findViewById<ImageView>(R.id.finish_match_home_player_type).setImageResource(
                        com.telrelio.modules.R.mipmap.scoore_gold_point_icon
                    )
                } else if (event?.goalType == "2") {
                    findViewById<ImageView>(R.id.finish_match_home_player_type).setImageResource(
                        com.telrelio.modules.R.mipmap.score_outs_live_word_point_failed
                    )
                } else {
                    findViewById<ImageView>(R.id.finish_match_home_player_type).setImageResource(
                        com.telrelio.modules.R.mipmap.match_detail_live_icon_ball
                    )
                }
            }

            "21" -> {
                findViewById<ImageView>(R.id.finish_match_home_player_type).setImageResource(
                    com.telrelio.modules.R.mipmap.match_detail_live_icon_y2r
                )
            }

            "22" -> {
                findViewById<ImageView>(R.id.finish_match_home_player_type).setImageResource(
                    com.telrelio.modules.R.mipmap.match_detail_live_red_icon
                )
            }
        }
    }
}
