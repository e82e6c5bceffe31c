/*
 * Builds one row of a head-to-head list from a NativeMatchModel: the constructor inflates
 * match_battle_item_vh_layout into this LinearLayout and fills every child view once, and there is
 * no method here to rebind it to other data. Team sides, scores, bold type and result colours are
 * chosen relative to basicTeamId, with info.reverse == 1 swapping which team appears on each side.
 * info.sportId then sets column widths, row height and whether the corner columns appear, and the
 * odds setting from AppConfigManager decides whether the handicap, total and corner result columns
 * show. index gives striped backgrounds, and a click opens the row's match detail and records a
 * tracking event.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.match.navigation.MatchNavigator
import app.util.DateUtils
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.event.MatchDetailTracker
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.match.business.soccer.detail.model.NativeMatchModel

/**
 * 历史交锋
 * 比赛页面 - 足球界面 - 历史交锋item
 */
class MatchBattleItemView(
    context: Context?,
    private val basicTeamId: String?,
    val info: NativeMatchModel,
    val index: Int,
    val sportId: String?,
    val isLast: Boolean // 是否是最后一条
) : LinearLayout(context) {

    init {
        // Inflating with this as the root attaches the layout's views as children of this row, so
        // every findViewById call below searches them; all the lookups depend on this step running
        // first.
        LayoutInflater.from(context).inflate(R.layout.match_battle_item_vh_layout, this)

        // 是否是最后一条数据
        findViewById<View>(R.id.lastLine).visibility =
            if (isLast) View.VISIBLE else View.GONE

        // 更新 UI 布局
        findViewById<TextView>(R.id.battleMatchDate).text =
            DateUtils.formatShortDate(info.matchTime)
        findViewById<TextView>(R.id.battleTournamentName).text = info.tournamentName
        // Any value other than exactly 1, null included, counts as not reversed, so the home team
        // sits in the left slot and the score reads home:away.
        if (info.reverse != 1) {
            findViewById<TextView>(R.id.battleHomeTeamName).text = info.homeTeamName
            // sportId "1" reads the standard score fields and any other value reads the plain
            // ones; both branches of the reverse check pick scores the same way.
            val homeScore = if (info.sportId == "1") info.homeStandardScore else info.homeScore
            val awayScore = if (info.sportId == "1") info.awayStandardScore else info.awayScore
            // Example: homeScore 2 and awayScore 1 show "2:1".
            findViewById<TextView>(R.id.battleScore).text = "$homeScore:$awayScore"
            findViewById<TextView>(R.id.battleAwayTeamName).text = info.awayTeamName

            // 处理粗体
            if (info.homeTeamId == basicTeamId) {
                findViewById<TextView>(R.id.battleHomeTeamName).typeface = Typeface.DEFAULT_BOLD
                findViewById<TextView>(R.id.battleAwayTeamName).typeface = Typeface.DEFAULT
                if (homeScore != null && awayScore != null) {
                    if (homeScore > awayScore) {
                        findViewById<TextView>(R.id.battleHomeTeamName).setTextColor(
                            ColorUtils.getColorInt(R.color.c_FF5F58)
                        )
                    } else if (homeScore < awayScore) {
                        findViewById<TextView>(R.id.battleHomeTeamName).setTextColor(
                            ColorUtils.getColorInt(R.color.c_00A757)
                        )
                    }
                } else {
                    findViewById<TextView>(R.id.battleHomeTeamName).setTextColor(
                        ColorUtils.getColorInt(R.color.c_333333)
                    )
                }
            } else {
                // The home team is not the basic team, so its name gets plain type and the neutral
                // c_333333.
                findViewById<TextView>(R.id.battleHomeTeamName).typeface = Typeface.DEFAULT
                findViewById<TextView>(R.id.battleAwayTeamName).typeface = Typeface.DEFAULT_BOLD
                findViewById<TextView>(R.id.battleHomeTeamName).setTextColor(
                    ColorUtils.getColorInt(R.color.c_333333)
                )
            }

            // This away-team check runs after the home-team check and sets both typefaces again,
            // so whatever it sets is what remains when the two disagree.
            if (info.awayTeamId == basicTeamId) {
                findViewById<TextView>(R.id.battleAwayTeamName).typeface = Typeface.DEFAULT_BOLD
                findViewById<TextView>(R.id.battleHomeTeamName).typeface = Typeface.DEFAULT
                if (awayScore != null && homeScore != null) {
                    if (awayScore > homeScore) {
                        findViewById<TextView>(R.id.battleAwayTeamName).setTextColor(
                            ColorUtils.getColorInt(R.color.c_FF5F58)
                        )
                    } else if (awayScore < homeScore) {
                        findViewById<TextView>(R.id.battleAwayTeamName).setTextColor(
                            ColorUtils.getColorInt(R.color.c_00A757)
                        )
                    }
                } else {
                    findViewById<TextView>(R.id.battleAwayTeamName).setTextColor(
                        ColorUtils.getColorInt(R.color.c_333333)
                    )
                }
            } else {
                findViewById<TextView>(R.id.battleAwayTeamName).typeface = Typeface.DEFAULT
                findViewById<TextView>(R.id.battleHomeTeamName).typeface = Typeface.DEFAULT_BOLD
                findViewById<TextView>(R.id.battleAwayTeamName).setTextColor(
                    ColorUtils.getColorInt(R.color.c_333333)
                )
            }
        } else {
            // Reversed row: the home team's name goes in the right slot, the away team's in the
            // left, and the score is written away:home to match. Example: home A scoring 2 and
            // away B scoring 1 shows "B 1:2 A".
            findViewById<TextView>(R.id.battleAwayTeamName).text = info.homeTeamName
            val homeScore = if (info.sportId == "1") info.homeStandardScore else info.homeScore
            val awayScore = if (info.sportId == "1") info.awayStandardScore else info.awayScore
            findViewById<TextView>(R.id.battleScore).text = "$awayScore:$homeScore"
            findViewById<TextView>(R.id.battleHomeTeamName).text = info.awayTeamName

            // Colours are still worked out from the home team's side, but they are applied to
            // battleAwayTeamName because that slot now shows the home team. No typeface is set
            // here; the next block sets both.
            if (info.homeTeamId == basicTeamId) {
                if (homeScore != null && awayScore != null) {
                    if (homeScore > awayScore) {
                        findViewById<TextView>(R.id.battleAwayTeamName).setTextColor(
                            ColorUtils.getColorInt(R.color.c_FF5F58)
                        )
                    } else if (homeScore < awayScore) {
                        findViewById<TextView>(R.id.battleAwayTeamName).setTextColor(
                            ColorUtils.getColorInt(R.color.c_00A757)
                        )
                    }
                } else {
                    findViewById<TextView>(R.id.battleAwayTeamName).setTextColor(
                        ColorUtils.getColorInt(R.color.c_333333)
                    )
                }
            } else {
                findViewById<TextView>(R.id.battleAwayTeamName).setTextColor(
                    ColorUtils.getColorInt(R.color.c_333333)
                )
            }

            // The away team sits in the left slot here, so a match on basicTeamId bolds and
            // colours battleHomeTeamName. Otherwise the right slot is bolded and the left is reset
            // to c_333333.
            if (info.awayTeamId == basicTeamId) {
                findViewById<TextView>(R.id.battleHomeTeamName).typeface = Typeface.DEFAULT_BOLD
                findViewById<TextView>(R.id.battleAwayTeamName).typeface = Typeface.DEFAULT
                if (awayScore != null && homeScore != null) {
                    if (awayScore > homeScore) {
                        findViewById<TextView>(R.id.battleHomeTeamName).setTextColor(
                            ColorUtils.getColorInt(R.color.c_FF5F58)
                        )
                    } else if (awayScore < homeScore) {
                        findViewById<TextView>(R.id.battleHomeTeamName).setTextColor(
                            ColorUtils.getColorInt(R.color.c_00A757)
                        )
                    }
                } else {
                    findViewById<TextView>(R.id.battleHomeTeamName).setTextColor(
                        ColorUtils.getColorInt(R.color.c_333333)
                    )
                }
            } else {
                findViewById<TextView>(R.id.battleHomeTeamName).typeface = Typeface.DEFAULT
                findViewById<TextView>(R.id.battleAwayTeamName).typeface = Typeface.DEFAULT_BOLD
                findViewById<TextView>(R.id.battleHomeTeamName).setTextColor(
                    ColorUtils.getColorInt(R.color.c_333333)
                )
            }
        }

        // The layout params are read into locals, changed per sport below, and then assigned back,
        // because changing the object alone does not make the views lay out again.
        val battleAsResultLayoutParams =
            findViewById<TextView>(R.id.battleAsResult).layoutParams
        val battleTlResultLayoutParams =
            findViewById<TextView>(R.id.battleTlResult).layoutParams
        val battleScoreLayoutParams =
            findViewById<TextView>(R.id.battleScore).layoutParams
        val battleHalfScoreLayoutParams =
            findViewById<TextView>(R.id.battleHalfScore).layoutParams
        val matchBattleItemViewParentLayoutParams =
            findViewById<LinearLayout>(R.id.matchBattleItemRootView).layoutParams

        // sportId "2" drops the corner columns and uses wider columns (45 and 55 dp) with a 40 dp
        // row. Any other value, null included, shows corners with narrower columns (35 and 40 dp)
        // and a 45 dp row.
        if (info.sportId == "2") {
            findViewById<LinearLayout>(R.id.matchBattleCornerLayout).visibility = View.GONE
            findViewById<TextView>(R.id.battleTotalCorner).visibility = View.GONE
            battleAsResultLayoutParams.width = DpiUtil.dp2px(45f)
            battleTlResultLayoutParams.width = DpiUtil.dp2px(45f)
            battleScoreLayoutParams.width = DpiUtil.dp2px(55f)
            battleHalfScoreLayoutParams.width = DpiUtil.dp2px(55f)
            matchBattleItemViewParentLayoutParams.height = DpiUtil.dp2px(40f)
        } else {
            findViewById<LinearLayout>(R.id.matchBattleCornerLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.battleTotalCorner).visibility = View.VISIBLE
            // Corner counts swap sides with the team names when reverse is 1, so each count stays
            // next to its own team.
            findViewById<TextView>(R.id.battleHomeCorner).text =
                if (info.reverse != 1) info.homeCorner else info.awayCorner
            // The half-time score follows the full score's order, so a reversed row shows
            // "(away-home)".
            findViewById<TextView>(R.id.battleHalfScore).text =
                if (info.reverse != 1) "(${info.homeHalfScore}-${info.awayHalfScore})"
                else "(${info.awayHalfScore}-${info.homeHalfScore})"
            findViewById<TextView>(R.id.battleAwayCorner).text =
                if (info.reverse != 1) info.awayCorner else info.homeCorner
            battleAsResultLayoutParams.width = DpiUtil.dp2px(35f)
            battleTlResultLayoutParams.width = DpiUtil.dp2px(35f)
            battleScoreLayoutParams.width = DpiUtil.dp2px(40f)
            battleHalfScoreLayoutParams.width = DpiUtil.dp2px(40f)
            matchBattleItemViewParentLayoutParams.height = DpiUtil.dp2px(45f)
        }

        // Each assignment goes through setLayoutParams, which requests a new layout so the new
        // widths and row height take effect.
        findViewById<TextView>(R.id.battleAsResult).layoutParams = battleAsResultLayoutParams
        findViewById<TextView>(R.id.battleTlResult).layoutParams = battleTlResultLayoutParams
        findViewById<TextView>(R.id.battleScore).layoutParams = battleScoreLayoutParams
        findViewById<TextView>(R.id.battleHalfScore).layoutParams = battleHalfScoreLayoutParams
        findViewById<LinearLayout>(R.id.matchBattleItemRootView).layoutParams =
            matchBattleItemViewParentLayoutParams

        // 隐藏赔率相关的结果
        if (AppConfigManager.getInstanceLazy().isAboutOdds()) {
            // When isAboutOdds() is true, all three result columns are hidden whatever the sport.
            // This overrides the corner visibility set above.
            findViewById<TextView>(R.id.battleAsResult).visibility = View.GONE
            findViewById<TextView>(R.id.battleTlResult).visibility = View.GONE
            findViewById<TextView>(R.id.battleTotalCorner).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.battleAsResult).visibility = View.VISIBLE
            findViewById<TextView>(R.id.battleTlResult).visibility = View.VISIBLE
            // This block runs after the sport-based setup, so corner visibility has to be worked
            // out again from sportId or it would overwrite the sport rule.
            if (info.sportId == "2") {
                findViewById<TextView>(R.id.battleTotalCorner).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.battleTotalCorner).visibility = View.VISIBLE
            }
            // 亚盘的结果
            val asBuffer = StringBuffer().apply {
                // A null or empty handicap line shows "-", so the column always has a first line.
                append(if (info.asPan.isNullOrEmpty()) "-" else info.asPan)
            }
            // Result code "1" gives c_FF5F58 with the win label, "2" gives c_00A757 with loss, and
            // "3" gives c_939393 with draw. Each label goes on a second line and comes from the
            // object returned by ConfigDecryptor.getSecretKey(). Any other code, null included,
            // keeps only the first line. Example: asPan "0.5" with asResult "1" shows "0.5" above
            // the win label.
            when (info.asResult) {
                "1" -> {
                    findViewById<TextView>(R.id.battleAsResult).setTextColor(
                        ColorUtils.getColorInt(R.color.c_FF5F58)
                    )
                    asBuffer.append("\n" + ConfigDecryptor.getSecretKey()?.win)
                }

                "2" -> {
                    findViewById<TextView>(R.id.battleAsResult).setTextColor(
                        ColorUtils.getColorInt(R.color.c_00A757)
                    )
                    asBuffer.append("\n" + ConfigDecryptor.getSecretKey()?.loss)
                }

                "3" -> {
                    findViewById<TextView>(R.id.battleAsResult).setTextColor(
                        ColorUtils.getColorInt(R.color.c_939393)
                    )
                    asBuffer.append("\n" + ConfigDecryptor.getSecretKey()?.draw)
                }

                else -> {
                    findViewById<TextView>(R.id.battleAsResult).setTextColor(
                        ColorUtils.getColorInt(R.color.c_939393)
                    )
                    // Appending an empty string adds nothing, so the text stays a single line.
                    asBuffer.append("")
                }
            }
            findViewById<TextView>(R.id.battleAsResult).text = asBuffer.toString()

            val tlBuffer = StringBuffer().apply {
                // The total uses the same code scheme as the handicap, but codes 1 and 2 take the
                // big and small labels.
                append(if (info.tlPan.isNullOrEmpty()) "-" else info.tlPan)
            }
            when (info.tlResult) {
                "1" -> {
                    findViewById<TextView>(R.id.battleTlResult).setTextColor(
                        ColorUtils.getColorInt(R.color.c_FF5F58)
                    )
                    tlBuffer.append("\n" + ConfigDecryptor.getSecretKey()?.big)
                }

                "2" -> {
                    findViewById<TextView>(R.id.battleTlResult).setTextColor(
                        ColorUtils.getColorInt(R.color.c_00A757)
                    )
                    tlBuffer.append("\n" + ConfigDecryptor.getSecretKey()?.small)
                }

                "3" -> {
                    findViewById<TextView>(R.id.battleTlResult).setTextColor(
                        ColorUtils.getColorInt(R.color.c_939393)
                    )
                    tlBuffer.append("\n" + ConfigDecryptor.getSecretKey()?.draw)
                }

                else -> {
                    findViewById<TextView>(R.id.battleTlResult).setTextColor(
                        ColorUtils.getColorInt(R.color.c_939393)
                    )
                    tlBuffer.append("")
                }
            }
            findViewById<TextView>(R.id.battleTlResult).text = tlBuffer.toString()

            // 角球总数结果
            val cornerBuffer = StringBuffer().apply {
                // The corner total repeats the total scheme on cornerPan and cornerResult. Its
                // text is set even for sportId "2", where the view stays hidden.
                append(if (info.cornerPan.isNullOrEmpty()) "-" else info.cornerPan)
            }
            when (info.cornerResult) {
                "1" -> {
                    findViewById<TextView>(R.id.battleTotalCorner).setTextColor(
                        ColorUtils.getColorInt(R.color.c_FF5F58)
                    )
                    cornerBuffer.append("\n" + ConfigDecryptor.getSecretKey()?.big)
                }

                "2" -> {
                    findViewById<TextView>(R.id.battleTotalCorner).setTextColor(
                        ColorUtils.getColorInt(R.color.c_00A757)
                    )
                    cornerBuffer.append("\n" + ConfigDecryptor.getSecretKey()?.small)
                }

                "3" -> {
                    findViewById<TextView>(R.id.battleTotalCorner).setTextColor(
                        ColorUtils.getColorInt(R.color.c_939393)
                    )
                    cornerBuffer.append("\n" + ConfigDecryptor.getSecretKey()?.draw)
                }

                else -> {
                    findViewById<TextView>(R.id.battleTotalCorner).setTextColor(
                        ColorUtils.getColorInt(R.color.c_939393)
                    )
                    cornerBuffer.append("")
                }
            }
            findViewById<TextView>(R.id.battleTotalCorner).text = cornerBuffer.toString()
        }

        // 更新背景色
        if (index % 2 == 0) {
            // Even indexes stay transparent and odd ones use c_F7F7F8, so rows alternate: index 0
            // plain, 1 shaded, 2 plain.
            findViewById<LinearLayout>(R.id.matchBattleItemRootView).setBackgroundColor(
                ColorUtils.getColorInt(R.color.c_transparent)
            )
        } else {
            findViewById<LinearLayout>(R.id.matchBattleItemRootView).setBackgroundColor(
                ColorUtils.getColorInt(R.color.c_F7F7F8)
            )
        }

        // A click opens detail with this row's own info.sportId and info.matchId, not the page's
        // match.
        this.setIntervalClickListener {
            // 跳转比赛详情并记录点击事件
            MatchNavigator.openMatchDetail(
                context,
                info.sportId,
                info.matchId,
                source = "比赛详情-历史交锋"
            )
            // The tracking event follows the navigation call and uses the same source text passed
            // to openMatchDetail.
            MatchDetailTracker.trackMatchDetail("比赛详情-历史交锋", info.matchId)
        }

    }
}
