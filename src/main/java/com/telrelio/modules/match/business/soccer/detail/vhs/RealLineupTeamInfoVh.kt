/*
 * Binds one lineup-info row in the soccer match detail list. The row is a four-line grid: the left
 * column describes one team, and the right column shows either match-official and venue details or
 * weather details. onBind picks the side from the presenter's homeTeam flag, sets alternating row
 * backgrounds and fills all eight text views. Any null or empty source value falls back to a dash
 * placeholder. madeRecordText builds the coach record line as a spannable so the win, draw and
 * loss counts can each carry their own color.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.model.LineUpTeamInfo

class RealLineupTeamInfoVh(val context: Context, parent: ViewGroup) :
    BaseVh<RealLineupTeamInfoPresenter>(
        context,
        parent,
        R.layout.real_lineup_team_info_vh_layout
    ) {

    /**
     * The two shades alternate row by row, and the home and away branches assign them in opposite
     * order, so stacked home and away rows start with different shades.
     */
    private var greenColor1 = ColorUtils.getColorInt("#DAF0D4")
    private var greenColor2 = ColorUtils.getColorInt("#D1EBCA")


    /**
     * Builds the coach record text from the label and win rate, followed by the win, draw and loss
     * counts separated by slashes inside full-width parentheses. Each count is its own builder
     * with a span over its full length, so the color covers exactly that number. For example, a
     * win rate of "60%" with counts 6, 2 and 2 gives the label then "60%（6/2/2）". A null count
     * becomes an empty string, which leaves an empty slot between the slashes. Callers reach this
     * only after checking that coachWinAvg is non-empty.
     */
    private fun madeRecordText(teamInfo: LineUpTeamInfo?): SpannableStringBuilder {
        val span1 = SpannableStringBuilder("教练战绩: 胜率${teamInfo?.coachWinAvg}（")
        val span2 =
            SpannableStringBuilder("${teamInfo?.coachGameWin ?: ""}").apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#E83838")),
                    0,
                    this.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            }
        val span3 =
            SpannableStringBuilder("${teamInfo?.coachGameDraw ?: ""}").apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#2C76F2")),
                    0,
                    this.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            }
        val span4 =
            SpannableStringBuilder("${teamInfo?.coachGameLose ?: ""}").apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#62A442")),
                    0,
                    this.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            }
        // Appending a Spanned keeps its spans, so each count's color survives the concatenation,
        // while the slashes and closing parenthesis stay plain text.
        span1.append(span2).append("/").append(span3).append("/").append(span4)
        span1.append("）")
        return span1
    }

    /**
     * Needs both the presenter and its itemData; if either is null the method returns before
     * touching any view, so the views keep whatever the previous bind set. Every lookup uses !!,
     * so a null containerView or a layout missing any of these ids throws NullPointerException
     * here.
     */
    override fun onBind(data: RealLineupTeamInfoPresenter?, position: Int) {
        val itemData = data?.itemData ?: return
        // True selects home team data with referee, nationality, card averages and stadium on the
        // right, while false or null selects away team data with weather on the right.
        if (data?.homeTeam == true) {
            containerView?.findViewById<LinearLayout>(R.id.oneLayout)!!.setBackgroundColor(greenColor1)
            containerView?.findViewById<LinearLayout>(R.id.twoLayout)!!.setBackgroundColor(greenColor2)
            containerView?.findViewById<LinearLayout>(R.id.threeLayout)!!.setBackgroundColor(greenColor1)
            containerView?.findViewById<LinearLayout>(R.id.fourLayout)!!.setBackgroundColor(greenColor2)

            containerView?.findViewById<TextView>(R.id.oneLeft)!!.apply {
                // Only the team name decides between the placeholder and the full text, and the
                // formation is appended as it stands.
                text = if (itemData.homeTeamInfo?.teamName.isNullOrEmpty()) {
                    "- -"
                } else {
                    "${itemData.homeTeamInfo?.teamName}: ${itemData.homeFormation}"
                }
            }

            containerView?.findViewById<TextView>(R.id.twoLeft)!!.apply {
                text = if (itemData.homeTeamInfo?.coachName.isNullOrEmpty()) {
                    "教练: -"
                } else {
                    "教练: ${itemData.homeTeamInfo?.coachName}"
                }
            }
            containerView?.findViewById<TextView>(R.id.threeLeft)!!.apply {
                // Only coachWinAvg decides between the placeholder and the colored record, and the
                // three counts are not checked here.
                text = if (itemData.homeTeamInfo?.coachWinAvg.isNullOrEmpty()) {
                    "教练战绩: -"
                } else {
                    madeRecordText(itemData.homeTeamInfo)
                }
            }
            containerView?.findViewById<TextView>(R.id.fourLeft)!!.apply {
                text = if (itemData.homeTeamInfo?.marketValue.isNullOrEmpty()) {
                    "球队市值: -"
                } else {
                    "球队市值: ${itemData.homeTeamInfo?.marketValue}"
                }
            }

            containerView?.findViewById<TextView>(R.id.oneRight)!!.apply {
                text = if (itemData.refereeName.isNullOrEmpty()) {
                    "- :裁判"
                } else {
                    "${itemData.refereeName} :裁判"
                }
            }

            containerView?.findViewById<TextView>(R.id.twoRight)!!.apply {
                text = if (itemData.countryName.isNullOrEmpty()) {
                    "- :国籍"
                } else {
                    "${itemData.countryName} :国籍"
                }
            }

            containerView?.findViewById<TextView>(R.id.threeRight)!!.apply {
                // The placeholder appears only when both card averages are null or empty;
                // otherwise both values go into one string, yellow first and red second.
                text = if (itemData.redCardAvg.isNullOrEmpty() && itemData.yellowCardAvg.isNullOrEmpty()) {
                    "- :场均黄牌  - :场均红牌"
                } else {
                    "${itemData.yellowCardAvg} :场均黄牌  ${itemData.redCardAvg} :场均红牌"
                }
            }

            containerView?.findViewById<TextView>(R.id.fourRight)!!.apply {
                text = if (itemData.stadiumCnName.isNullOrEmpty()) {
                    "- :场馆"
                } else {
                    "${itemData.stadiumCnName} :场馆"
                }
            }
        } else {
            // Same four rows with the shades reversed relative to the home branch.
            containerView?.findViewById<LinearLayout>(R.id.oneLayout)!!.setBackgroundColor(greenColor2)
            containerView?.findViewById<LinearLayout>(R.id.twoLayout)!!.setBackgroundColor(greenColor1)
            containerView?.findViewById<LinearLayout>(R.id.threeLayout)!!.setBackgroundColor(greenColor2)
            containerView?.findViewById<LinearLayout>(R.id.fourLayout)!!.setBackgroundColor(greenColor1)

            containerView?.findViewById<TextView>(R.id.oneLeft)!!.apply {
                text = if (itemData.awayTeamInfo?.teamName.isNullOrEmpty()) {
                    "- -"
                } else {
                    "${itemData.awayTeamInfo?.teamName}: ${itemData.awayFormation}"
                }
            }

            containerView?.findViewById<TextView>(R.id.twoLeft)!!.apply {
                text = if (itemData.awayTeamInfo?.coachName.isNullOrEmpty()) {
                    "教练: -"
                } else {
                    "教练: ${itemData.awayTeamInfo?.coachName}"
                }
            }

            containerView?.findViewById<TextView>(R.id.threeLeft)!!.apply {
                text = if (itemData.awayTeamInfo?.coachWinAvg.isNullOrEmpty()) {
                    "教练战绩: -"
                } else {
                    madeRecordText(itemData.awayTeamInfo)
                }
            }

            containerView?.findViewById<TextView>(R.id.fourLeft)!!.apply {
                text = if (itemData.awayTeamInfo?.marketValue.isNullOrEmpty()) {
                    "球队市值: -"
                } else {
                    "球队市值: ${itemData.awayTeamInfo?.marketValue}"
                }
            }


            containerView?.findViewById<TextView>(R.id.oneRight)!!.apply {
                // Weather values sit two levels deep, and a null at either level counts as missing
                // and gives the placeholder; the same holds for the next three rows.
                text = if (itemData.weatherInfo?.weatherInfo?.windSpeed.isNullOrEmpty()) {
                    "- :风速"
                } else {
                    "${itemData.weatherInfo?.weatherInfo?.windSpeed} :风速"
                }
            }

            containerView?.findViewById<TextView>(R.id.twoRight)!!.apply {
                text = if (itemData.weatherInfo?.weatherInfo?.weather.isNullOrEmpty()) {
                    "- :天气"
                } else {
                    "${itemData.weatherInfo?.weatherInfo?.weather} :天气"
                }
            }

            containerView?.findViewById<TextView>(R.id.threeRight)!!.apply {
                text = if (itemData.weatherInfo?.weatherInfo?.pressure.isNullOrEmpty()) {
                    "- :气压"
                } else {
                    "${itemData.weatherInfo?.weatherInfo?.pressure} :气压"
                }
            }

            containerView?.findViewById<TextView>(R.id.fourRight)!!.apply {
                text = if (itemData.weatherInfo?.weatherInfo?.temperature.isNullOrEmpty()) {
                    "- :温度"
                } else {
                    "${itemData.weatherInfo?.weatherInfo?.temperature} :温度"
                }
            }

        }
    }

}
