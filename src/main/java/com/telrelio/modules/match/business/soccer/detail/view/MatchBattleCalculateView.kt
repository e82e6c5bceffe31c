/*
 * Builds a results strip for a list of result codes, where "1", "2" and "3" are counted as win,
 * loss and draw. All the work happens once, in the constructor. It counts the codes, and the type
 * then picks the label set and summary text: fixed Chinese labels for type 0, ConfigDecryptor
 * strings for any other type. The win share sets a percentage text and the weights of two bar
 * segments. Finally up to twenty result cells are filled in list order through bindResult, which
 * reads the label fields, so the labels must be assigned before any cell is bound.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.resources.ColorUtils
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import java.util.Locale

/**
 * The list holds one code per entry in display order. The type is 0, 1 or any other value, and
 * each takes its own branch below. A sportId of "1" selects the summary with a draw count for type
 * 0 and the big_ratio title for the last branch.
 */
class MatchBattleCalculateView(
    context: Context?,
    val sportId: String?,
    val type: Int,
    val list: List<String>
) : LinearLayout(context) {

    /**
     * Text for cells whose code is not "1", "2" or "3". Such entries still take a cell but are
     * left out of every count.
     */
    private val placeholder = "-"
    /**
     * These label fields are declared above init, so their initializers run first; init then
     * overwrites them and bindResult reads them. If they were declared after init, their ""
     * initializers would run later and blank every cell.
     */
    private var winLabel = ""
    private var lossLabel = ""
    private var drawLabel = ""

    init {
        // With a non-null root, the inflater attaches the layout to this LinearLayout and returns
        // that root, so view is this view itself.
        val view: View = LayoutInflater.from(context).inflate(R.layout.match_battle_calculate_view_layout, this)
        //进行统计计算
        var winCount = 0;
        var drawCount = 0;
        var lossCount = 0;
        // Every entry is tallied, including those past the twentieth that get no cell, so the
        // counts and the rate cover the whole list.
        for (l in list) {
            when (l) {
                "1" -> {
                    winCount++;
                }
                "3" -> {
                    drawCount++;
                }
                "2" -> {
                    lossCount++;
                }
                else -> {

                }
            }
        }
        when (type) {
            0 -> {

                winLabel = "胜"
                lossLabel = "负"
                drawLabel = "平"

                view.findViewById<TextView>(R.id.matchBattleTitle).text = "球队胜率"
                // Only sportId "1" shows the draw count. For other sports, draws are left out of
                // the text but still counted in the rate's denominator, so 3 wins, 1 draw and 1
                // loss read as 3胜/1负 yet show 60%.
                if (sportId == "1") {
                    view.findViewById<TextView>(R.id.matchBattleWinDrawLoss).text =
                        "${winCount}胜/${drawCount}平/${lossCount}负";
                } else {
                    view.findViewById<TextView>(R.id.matchBattleWinDrawLoss).text =
                        "${winCount}胜/${lossCount}负";
                }

            }
            1 -> {
                // A missing secretKey or entry falls back to an empty label, so the cells then
                // show no text but keep their colors.
                winLabel = ConfigDecryptor.instance.secretKey?.win ?: ""
                lossLabel = ConfigDecryptor.instance.secretKey?.loss ?: ""
                drawLabel = ConfigDecryptor.instance.secretKey?.draw ?: ""

                view.findViewById<TextView>(R.id.matchBattleTitle).text =
                    ConfigDecryptor.instance.secretKey?.team_win_index
                view.findViewById<TextView>(R.id.matchBattleWinDrawLoss).text =
                    "$winCount${ConfigDecryptor.instance.secretKey?.win}" +
                        "/$drawCount${ConfigDecryptor.instance.secretKey?.draw}" +
                        "/$lossCount${ConfigDecryptor.instance.secretKey?.loss}"
            }
            else -> {
                // In this branch code "1" is labeled with big and "2" with small, while the
                // counters, colors and bar weights stay the same as for win and loss.
                winLabel = ConfigDecryptor.instance.secretKey?.big ?: ""
                lossLabel = ConfigDecryptor.instance.secretKey?.small ?: ""
                // The cell label for code "3" comes from the `draw` entry, as in the summary.
                drawLabel = ConfigDecryptor.instance.secretKey?.draw ?: ""

                // The title depends on the sport: sportId "1" uses big_ratio and any other sport
                // uses big_score_ratio.
                view.findViewById<TextView>(R.id.matchBattleTitle).text =
                    if (sportId == "1") {
                        ConfigDecryptor.instance.secretKey?.big_ratio
                    } else {
                        ConfigDecryptor.instance.secretKey?.big_score_ratio
                    }
                view.findViewById<TextView>(R.id.matchBattleWinDrawLoss).text =
                    "$winCount${ConfigDecryptor.instance.secretKey?.big}" +
                        "/$drawCount${ConfigDecryptor.instance.secretKey?.draw}" +
                        "/$lossCount${ConfigDecryptor.instance.secretKey?.small}"
            }
        }

        // The rate is wins over the entries with known codes, rounded by %.0f: 2 wins out of 3
        // gives 66.67 and prints 67%. Locale.CHINA fixes the number format whatever the device
        // locale is.
        view.findViewById<TextView>(R.id.matchBattleWinRate).text =
            "%.0f%%".format(Locale.CHINA, 100.0f * winCount / (winCount + drawCount + lossCount));

        // Unlike the denominator above, totalCount counts every entry, unknown codes included. For
        // example, ["1","x","2"] gives 50% but three cells, with "-" in the middle one.
        var totalCount = list.size
        // The red weight is the win share and the black segment takes the rest, so draws and
        // losses together fill the black part: 6 wins, 2 draws and 2 losses give 0.6 and 0.4. The
        // two weights always sum to 1.
        var matchBattleRedRateTotal = winCount * 1.0f / (winCount + drawCount + lossCount) *1.0f;
        var matchBattleBlackRateTotal = 1.0f - matchBattleRedRateTotal

        // The layout params are cast to this LinearLayout's LayoutParams, which have a weight
        // field. Setting the params back makes the view request a new layout with the changed
        // weight.
        var params01 = view.findViewById<View>(R.id.matchBattleRedRate).layoutParams as LayoutParams
        params01.weight = matchBattleRedRateTotal
        view.findViewById<View>(R.id.matchBattleRedRate).layoutParams = params01

        var params02 = view.findViewById<View>(R.id.matchBattleBlackRate).layoutParams as LayoutParams
        params02.weight = matchBattleBlackRateTotal
        view.findViewById<View>(R.id.matchBattleBlackRate).layoutParams = params02

        // The top layout is visible in both branches; the bottom one is shown only when the list
        // has more than ten entries.
        if (totalCount <= 10) {
            view.findViewById<LinearLayout>(R.id.matchBattleTopLayout).visibility = VISIBLE;
            view.findViewById<LinearLayout>(R.id.matchBattleBottomLayout).visibility = GONE;
        } else {
            view.findViewById<LinearLayout>(R.id.matchBattleTopLayout).visibility = VISIBLE;
            view.findViewById<LinearLayout>(R.id.matchBattleBottomLayout).visibility = VISIBLE;
        }

        // Each slot at index i is bound only when the list has more than i entries. Otherwise it
        // is set INVISIBLE, which keeps its space so the remaining cells do not shift.
        if (totalCount >= 1) {
            view.findViewById<TextView>(R.id.matchBattleResult0).visibility = VISIBLE;
            bindResult(list[0], view.findViewById<TextView>(R.id.matchBattleResult0));
        } else {
            view.findViewById<TextView>(R.id.matchBattleResult0).visibility = INVISIBLE;
        }


        if (totalCount >= 2) {
            view.findViewById<TextView>(R.id.matchBattleResult1).visibility = VISIBLE;
            bindResult(list[1], view.findViewById<TextView>(R.id.matchBattleResult1));
        } else {
            view.findViewById<TextView>(R.id.matchBattleResult1).visibility = INVISIBLE;
        }

        if (totalCount >= 3) {
            view.findViewById<TextView>(R.id.matchBattleResult2).visibility = VISIBLE;
            bindResult(list[2], view.findViewById<TextView>(R.id.matchBattleResult2));
        } else {
            view.findViewById<TextView>(R.id.matchBattleResult2).visibility = INVISIBLE;
        }

        if (totalCount >= 4) {
            view.findViewById<TextView>(R.id.matchBattleResult3).visibility = VISIBLE;
            bindResult(list[3], view.findViewById<TextView>(R.id.matchBattleResult3));
        } else {
            view.findViewById<TextView>(R.id.matchBattleResult3).visibility = INVISIBLE;
        }

        if (totalCount >= 5) {
            view.findViewById<TextView>(R.id.matchBattleResult4).visibility = VISIBLE;
            bindResult(list[4], view.findViewById<TextView>(R.id.matchBattleResult4));
        } else {
            view.findViewById<TextView>(R.id.matchBattleResult4).visibility = INVISIBLE;
        }

        if (totalCount >= 6) {
            view.findViewById<TextView>(R.id.matchBattleResult5).visibility = VISIBLE;
            bindResult(list[5], view.findViewById<TextView>(R.id.matchBattleResult5));
        } else {
            view.findViewById<TextView>(R.id.matchBattleResult5).visibility = INVISIBLE;
        }

        if (totalCount >= 7) {
            view.findViewById<TextView>(R.id.matchBattleResult6).visibility = VISIBLE;
            bindResult(list[6], view.findViewById<TextView>(R.id.matchBattleResult6));
        } else {
            view.findViewById<TextView>(R.id.matchBattleResult6).visibility = INVISIBLE;
        }

        if (totalCount >= 8) {
            view.findViewById<TextView>(R.id.matchBattleResult7).visibility = VISIBLE;
            bindResult(list[7], view.findViewById<TextView>(R.id.matchBattleResult7));
        } else {
            view.findViewById<TextView>(R.id.matchBattleResult7).visibility = INVISIBLE;
        }

        if (totalCount >= 9) {
            view.findViewById<TextView>(R.id.matchBattleResult8).visibility = VISIBLE;
            bindResult(list[8], view.findViewById<TextView>(R.id.matchBattleResult8));
        } else {
            view.findViewById<TextView>(R.id.matchBattleResult8).visibility = INVISIBLE;
        }

        if (totalCount >= 10) {
            view.findViewById<TextView>(R.id.matchBattleResult9).visibility = VISIBLE;
            bindResult(list[9], view.findViewById<TextView>(R.id.matchBattleResult9));
        } else {
            view.findViewById<TextView>(R.id.matchBattleResult9).visibility = INVISIBLE;
        }

        // Slots from index 10 on are filled only when the list is longer than ten, the same
        // condition that makes the bottom layout visible.
        if (totalCount >= 11) {
            view.findViewById<TextView>(R.id.matchBattleResult10).visibility = VISIBLE;
            bindResult(list[10], view.findViewById<TextView>(R.id.matchBattleResult10));
        } else {
            view.findViewById<TextView>(R.id.matchBattleResult10).visibility = INVISIBLE;
        }

        if (totalCount >= 12) {
            view.findViewById<TextView>(R.id.matchBattleResult11).visibility = VISIBLE;
            bindResult(list[11], view.findViewById<TextView>(R.id.matchBattleResult11));
        } else {
            view.findViewById<TextView>(R.id.matchBattleResult11).visibility = INVISIBLE;
        }

        if (totalCount >= 13) {
            view.findViewById<TextView>(R.id.matchBattleResult12).visibility = VISIBLE;
            bindResult(list[12], view.findViewById<TextView>(R.id.matchBattleResult12));
        } else {
            view.findViewById<TextView>(R.id.matchBattleResult12).visibility = INVISIBLE;
        }

        if (totalCount >= 14) {
            view.findViewById<TextView>(R.id.matchBattleResult13).visibility = VISIBLE;
            bindResult(list[13], view.findViewById<TextView>(R.id.matchBattleResult13));
        } else {
            view.findViewById<TextView>(R.id.matchBattleResult13).visibility = INVISIBLE;
        }

        if (totalCount >= 15) {
            view.findViewById<TextView>(R.id.matchBattleResult14).visibility = VISIBLE;
            bindResult(list[14], view.findViewById<TextView>(R.id.matchBattleResult14));
        } else {
            view.findViewById<TextView>(R.id.matchBattleResult14).visibility = INVISIBLE;
        }

        if (totalCount >= 16) {
            view.findViewById<TextView>(R.id.matchBattleResult15).visibility = VISIBLE;
            bindResult(list[15], view.findViewById<TextView>(R.id.matchBattleResult15));
        } else {
            view.findViewById<TextView>(R.id.matchBattleResult15).visibility = INVISIBLE;
        }

        if (totalCount >= 17) {
            view.findViewById<TextView>(R.id.matchBattleResult16).visibility = VISIBLE;
            bindResult(list[16], view.findViewById<TextView>(R.id.matchBattleResult16));
        } else {
            view.findViewById<TextView>(R.id.matchBattleResult16).visibility = INVISIBLE;
        }

        if (totalCount >= 18) {
            view.findViewById<TextView>(R.id.matchBattleResult17).visibility = VISIBLE;
            bindResult(list[17], view.findViewById<TextView>(R.id.matchBattleResult17));
        } else {
            view.findViewById<TextView>(R.id.matchBattleResult17).visibility = INVISIBLE;
        }

        if (totalCount >= 19) {
            view.findViewById<TextView>(R.id.matchBattleResult18).visibility = VISIBLE;
            bindResult(list[18], view.findViewById<TextView>(R.id.matchBattleResult18));
        } else {
            view.findViewById<TextView>(R.id.matchBattleResult18).visibility = INVISIBLE;
        }

        // This is the last slot; index 19 is the twentieth entry. Later entries affect the counts
        // and the rate but never get a cell.
        if (totalCount >= 20) {
            view.findViewById<TextView>(R.id.matchBattleResult19).visibility = VISIBLE;
            bindResult(list[19], view.findViewById<TextView>(R.id.matchBattleResult19));
        } else {
            view.findViewById<TextView>(R.id.matchBattleResult19).visibility = INVISIBLE;
        }

    }

    /**
     * Maps one code to the label chosen in init and a color resource. "3" and unknown codes share
     * the c_939393 color but differ in text: drawLabel versus the placeholder.
     */
    private fun bindResult(code: String, txtView: TextView) {
        when (code) {
            "1" -> {
                //赢
                txtView.text = winLabel
                txtView.setTextColor(ColorUtils.getColorInt(R.color.c_FF5F58));
            }

            "2" -> {
                txtView.text = lossLabel
                txtView.setTextColor(ColorUtils.getColorInt(R.color.c_00A757));
            }

            "3" -> {
                txtView.text = drawLabel
                txtView.setTextColor(ColorUtils.getColorInt(R.color.c_939393));
            }
            else -> {
                // An unknown code, such as an empty string or a value outside "1" to "3", shows
                // the placeholder text.
                txtView.text = placeholder
                txtView.setTextColor(ColorUtils.getColorInt(R.color.c_939393));
            }
        }

    }
}
