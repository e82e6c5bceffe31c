/*
 * Shows one promotion match as a card: two team names, then either a score or a "vs" label. The
 * constructor inflates the card and can narrow it to a computed width. setViewData fills the
 * names, greys out teams not in the given pair of ids, and shows a score only when status is "3".
 * The list view builds these cards in a loop, one per match.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.telrelio.core.device.DpiUtil
import com.telrelio.modules.R
import com.telrelio.modules.match.business.basket.detail.model.NativeDataPromotionMatch

import kotlin.jvm.JvmOverloads

class PromotionMatchItemView: LinearLayout {
    /**
     * roundOne defaults to true, which keeps the inflated width.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, roundOne:Boolean? = true):super(context,attrs) {
        LayoutInflater.from(context).inflate(R.layout.promotion_round_one_match_item_view_layout,this)
        // When roundOne is false, the card root becomes half of the screen width minus 45dp. For
        // example, a 1080px screen at density 3 has 45dp = 135px, so (1080 - 135) / 2 = 472px with
        // integer division.
        if (roundOne == false) {
            // The params are read, changed and assigned back, because assigning layoutParams is
            // what makes the new width take effect.
            val layoutParams = this.findViewById<LinearLayout>(R.id.promotion_round_match_root).layoutParams
            layoutParams.width = (ScreenUtils.getScreenWidth() - DpiUtil.dp2px(45f))/2
            this.findViewById<LinearLayout>(R.id.promotion_round_match_root).layoutParams = layoutParams
        }
    }

    fun setViewData(match:NativeDataPromotionMatch?,team1:String? = null,team2:String? = null) {
        // A null match leaves every child exactly as inflated or as the last call set it.
        if (match == null) return
        this.findViewById<TextView>(R.id.round_one_match_home_name).text = match?.home_team_name
        this.findViewById<TextView>(R.id.round_one_match_away_name).text = match?.away_team_name
        // With no team ids given, both names use the dark color c_333333. Otherwise each name is
        // dark only if its id equals team1 or team2, and grey c_939393 if not. For example, team1
        // "12" with home id "12" and away id "30" gives a dark home name and a grey away name.
        if(team1 == null && team2 == null ){
            this.findViewById<TextView>(R.id.round_one_match_home_name).setTextColor(ColorUtils.getColor(R.color.c_333333))
            this.findViewById<TextView>(R.id.round_one_match_away_name).setTextColor(ColorUtils.getColor(R.color.c_333333))
        } else {
            // The check is plain equality, so a null team id also matches a null team1 or team2.
            if (match.home_team_id == team1 || match.home_team_id == team2) {
                this.findViewById<TextView>(R.id.round_one_match_home_name).setTextColor(ColorUtils.getColor(R.color.c_333333))
            } else {
                this.findViewById<TextView>(R.id.round_one_match_home_name).setTextColor(ColorUtils.getColor(R.color.c_939393))
            }
            if (match.away_team_id == team1 || match.away_team_id == team2) {
                this.findViewById<TextView>(R.id.round_one_match_away_name).setTextColor(ColorUtils.getColor(R.color.c_333333))
            } else {
                this.findViewById<TextView>(R.id.round_one_match_away_name).setTextColor(ColorUtils.getColor(R.color.c_939393))
            }
        }
        // Only status "3" shows the score and hides "vs". Any other status, including null, does
        // the reverse and leaves the score texts untouched.
        if (match?.status == "3") {
            this.findViewById<ConstraintLayout>(R.id.round_one_match_score_layout).visibility = View.VISIBLE
            this.findViewById<TextView>(R.id.promotion_round_one_match_vs).visibility = View.GONE

            // A missing or non-numeric score counts as 0, so "2" against null shows 2 against 0.
            var home = match.normal_score?.home?.toIntOrNull() ?:0
            var away = match.normal_score?.away?.toIntOrNull() ?:0

            // Int.compareTo returns -1, 0 or 1, so the three branches cover every case. The higher
            // score is colored c_F34242, and a tie leaves both scores dark.
            when ((home).compareTo(away)) {
                1 -> {
                    this.findViewById<TextView>(R.id.round_one_match_home_score).setTextColor(ColorUtils.getColor(R.color.c_F34242))
                    this.findViewById<TextView>(R.id.round_one_match_away_score).setTextColor(ColorUtils.getColor(R.color.c_333333))
                }
                -1 -> {
                    this.findViewById<TextView>(R.id.round_one_match_home_score).setTextColor(ColorUtils.getColor(R.color.c_333333))
                    this.findViewById<TextView>(R.id.round_one_match_away_score).setTextColor(ColorUtils.getColor(R.color.c_F34242))
                }
                else -> {
                    this.findViewById<TextView>(R.id.round_one_match_home_score).setTextColor(ColorUtils.getColor(R.color.c_333333))
                    this.findViewById<TextView>(R.id.round_one_match_away_score).setTextColor(ColorUtils.getColor(R.color.c_333333))
                }
            }
            // The parsed number is what gets displayed, so a raw "02" shows as "2".
            this.findViewById<TextView>(R.id.round_one_match_home_score).text = home.toString()
            this.findViewById<TextView>(R.id.round_one_match_away_score).text = away.toString()
        } else {
            this.findViewById<ConstraintLayout>(R.id.round_one_match_score_layout).visibility = View.GONE
            this.findViewById<TextView>(R.id.promotion_round_one_match_vs).visibility = View.VISIBLE
        }

    }
}
