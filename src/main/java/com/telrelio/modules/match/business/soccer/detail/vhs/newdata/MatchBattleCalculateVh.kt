/*
 * Binds one list row that sums up a list of recent result codes ("1", "2", "3") as a title, a
 * tally line, a whole-number percentage, a two-part weighted bar and up to twenty per-match result
 * slots. onBind first counts the codes and then picks a label set from data.count. It stores the
 * three labels in fields that setBattleResult reads for every slot, so those fields must be set
 * before any slot is styled. One ratio, wins over all counted codes, drives both the percentage
 * text and the bar weights. Slots are filled in list order, and the second row of slots is shown
 * only when the list holds more than ten entries.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import java.util.Locale

/**
 * 对战
 */
class MatchBattleCalculateVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<MatchBattleCalculatePresenter>(
    context,
    parent,
    R.layout.match_battle_calculate_view_layout
) {

    // 最近战绩: 1赢 2负 3平
    private fun setBattleResult(result: String, view: TextView) {
        // Turns one code into a label and colour for a single slot, using the label set that
        // onBind chose for the current row. Any code other than "1", "2" or "3", including an
        // empty string, gets the "-" placeholder and the same colour as a draw.
        when (result) {
            "1" -> {
                view.text = winString
                view.setTextColor(ColorUtils.getColorInt(R.color.c_EF5555))
            }

            "2" -> {
                view.text = lossString
                view.setTextColor(ColorUtils.getColorInt(R.color.c_07B588))
            }

            "3" -> {
                view.text = drawString
                view.setTextColor(ColorUtils.getColorInt(R.color.c_939393))
            }

            else -> {
                view.text = emptyString
                view.setTextColor(ColorUtils.getColorInt(R.color.c_939393))
            }
        }
    }

    /**
     * These three labels are assigned by every branch of the when in onBind before any slot is
     * styled, including the branch taken when data is null. Calling setBattleResult before the
     * first onBind would throw UninitializedPropertyAccessException.
     */
    private lateinit var winString: String
    private lateinit var lossString: String
    private lateinit var drawString: String
    /**
     * Placeholder text for unrecognised codes; it is the same whichever label set is active.
     */
    private val emptyString: String = "-"

    /**
     * The tally and title texts are built by string templates and hard-coded text rather than
     * string resources, so the lint warning is suppressed for the whole method.
     */
    @SuppressLint("SetTextI18n")
    override fun onBind(data: MatchBattleCalculatePresenter?, position: Int) {

        // A null data or a null itemData gives a null list. It is then treated as zero entries for
        // counting, layout and slots.
        val battleResults = data?.itemData as List<String>?
        var winCount = 0
        // Counts only the three known codes and skips anything else. For example, ["1", "3", "x",
        // "1"] gives winCount 2, drawCount 1 and loseCount 0.
        var loseCount = 0
        var drawCount = 0
        battleResults?.forEach {
            when (it) {
                "1" -> winCount++
                "2" -> loseCount++
                "3" -> drawCount++
            }
        }
        // Picks the label set from data.count. A null data or a null count, like any value other
        // than 0 or 1, falls through to the else branch.
        when (data?.count) {
            0 -> {//胜平负
                // With count 0 the labels are fixed text and need no config lookup.
                winString = "胜"
                lossString = "负"
                drawString = "平"
                // The title is fixed here. The other two branches take their titles from config
                // fields.
                containerView.findViewById<TextView>(R.id.matchBattleTitle).text = "球队胜率"
                containerView.findViewById<TextView>(R.id.matchBattleWinDrawLoss).text =
                    "${winCount}胜 ${drawCount}平 ${loseCount}负"
            }

            1 -> {//赢盘
                // With count 1 the slot labels come from the win, loss and draw fields of
                // ConfigDecryptor.secretKey. A missing key or field leaves the slot labels empty.
                val secretKey = ConfigDecryptor.secretKey
                winString = secretKey?.win ?: ""
                lossString = secretKey?.loss ?: ""
                drawString = secretKey?.draw ?: ""
                containerView.findViewById<TextView>(R.id.matchBattleTitle).text =
                    secretKey?.team_win_index
                // The tally puts each count right before its matching config label, in the order
                // wins, draws, losses.
                containerView.findViewById<TextView>(R.id.matchBattleWinDrawLoss).text =
                    "${winCount}${secretKey?.win} ${drawCount}${secretKey?.draw} ${loseCount}${secretKey?.loss}"
            }

            else -> {//大小盘
                // In the else branch a "1" code is labelled with the big field and a "2" code with
                // the small field. The tally below uses the same mapping, in the order big, draw,
                // small.
                val secretKey = ConfigDecryptor.secretKey
                winString = secretKey?.big ?: ""
                lossString = secretKey?.small ?: ""
                drawString = secretKey?.draw ?: ""
                // data.label picks the title field: exactly "1" uses big_ratio, and any other
                // value, including null, uses big_score_ratio.
                containerView.findViewById<TextView>(R.id.matchBattleTitle).text = if (data?.label=="1") secretKey?.big_ratio else secretKey?.big_score_ratio
                containerView.findViewById<TextView>(R.id.matchBattleWinDrawLoss).text =
                    "${winCount}${secretKey?.big} ${drawCount}${secretKey?.draw} ${loseCount}${secretKey?.small}"
            }
        }

        // 胜平负占比
        containerView.findViewById<TextView>(R.id.matchBattleWinRate).text =
            String.format(
                Locale.CHINA, "%.0f%%", 100 * winCount.toFloat() / (winCount + drawCount + loseCount)
                    .coerceAtLeast(1).toFloat()
            )
        // The denominator counts only "1", "2" and "3" entries, so other codes take a slot but
        // never affect the ratio. The percentage text above uses the same ratio, rounded to whole
        // numbers: 2 wins, 1 draw and 0 losses give 0.667 and "67%". With no counted entries the
        // ratio is 0.
        val rateSum = winCount.toFloat() / (winCount + drawCount + loseCount).coerceAtLeast(1).toFloat()
        (containerView.findViewById<View>(R.id.matchBattleRedRate).layoutParams as LinearLayout.LayoutParams).apply {
            // The first bar segment gets the win ratio as its layout weight. For example, 3 wins
            // out of 5 counted codes gives weight 0.6.
            weight = rateSum
        }.run {
            // Assigning the changed params back to the view makes it request a new layout, so the
            // new weight takes effect.
            containerView.findViewById<View>(R.id.matchBattleRedRate).layoutParams = this
        }
        (containerView.findViewById<View>(R.id.matchBattleBlackRate).layoutParams as LinearLayout.LayoutParams).apply {
            // The second segment gets the remaining share, so the two weights always add up to 1.
            // The earlier example gives 0.4. With no counted codes the weights are 0 and 1.
            weight = (1 - rateSum)
        }.run {
            containerView.findViewById<View>(R.id.matchBattleBlackRate).layoutParams = this
        }

        // 处理布局显示
        val itemCount = battleResults?.size ?: 0

        // The top row is made visible in both branches. Only the bottom row depends on the size:
        // it shows when there are 11 or more entries, whether or not they are known codes. Ten or
        // fewer entries leave it GONE.
        if (itemCount <= 10) {
            containerView.findViewById<LinearLayout>(R.id.matchBattleTopLayout).visibility =
                View.VISIBLE
            containerView.findViewById<LinearLayout>(R.id.matchBattleBottomLayout).visibility =
                View.GONE
        } else {
            containerView.findViewById<LinearLayout>(R.id.matchBattleTopLayout).visibility =
                View.VISIBLE
            containerView.findViewById<LinearLayout>(R.id.matchBattleBottomLayout).visibility =
                View.VISIBLE
        }

        // A null data or itemData counts as an empty list, as above.
        val resultList = battleResults ?: emptyList()

        // 设置每个TextView的文本和颜色
        if (itemCount >= 1) {
            // Each slot shows the entry at its own index, so slots fill in list order. Slots past
            // the list size are made INVISIBLE, not GONE, which keeps their space. For example, 3
            // entries fill slots 0 to 2 and hide slots 3 to 19.
            containerView.findViewById<TextView>(R.id.matchBattleResult0).visibility = View.VISIBLE
            setBattleResult(
                resultList[0], containerView.findViewById(R.id.matchBattleResult0)
            )
        } else {
            containerView.findViewById<TextView>(R.id.matchBattleResult0).visibility = View.INVISIBLE
        }
        // Each check reads an index only when itemCount is larger than it, so resultList is never
        // read past its end.
        if (itemCount >= 2) {
            containerView.findViewById<TextView>(R.id.matchBattleResult1).visibility = View.VISIBLE
            setBattleResult(
                resultList[1], containerView.findViewById(R.id.matchBattleResult1)
            )
        } else {
            containerView.findViewById<TextView>(R.id.matchBattleResult1).visibility = View.INVISIBLE

        }
        if (itemCount >= 3) {
            containerView.findViewById<TextView>(R.id.matchBattleResult2).visibility = View.VISIBLE
            setBattleResult(
                resultList[2], containerView.findViewById(R.id.matchBattleResult2)
            )
        } else {
            containerView.findViewById<TextView>(R.id.matchBattleResult2).visibility = View.INVISIBLE

        }
        if (itemCount >= 4) {
            containerView.findViewById<TextView>(R.id.matchBattleResult3).visibility = View.VISIBLE
            setBattleResult(
                resultList[3], containerView.findViewById(R.id.matchBattleResult3)
            )
        } else {
            containerView.findViewById<TextView>(R.id.matchBattleResult3).visibility = View.INVISIBLE

        }
        if (itemCount >= 5) {
            containerView.findViewById<TextView>(R.id.matchBattleResult4).visibility = View.VISIBLE
            setBattleResult(
                resultList[4], containerView.findViewById(R.id.matchBattleResult4)
            )
        } else {
            containerView.findViewById<TextView>(R.id.matchBattleResult4).visibility = View.INVISIBLE

        }
        if (itemCount >= 6) {
            containerView.findViewById<TextView>(R.id.matchBattleResult5).visibility = View.VISIBLE
            setBattleResult(
                resultList[5], containerView.findViewById(R.id.matchBattleResult5)
            )
        } else {
            containerView.findViewById<TextView>(R.id.matchBattleResult5).visibility = View.INVISIBLE

        }
        if (itemCount >= 7) {
            containerView.findViewById<TextView>(R.id.matchBattleResult6).visibility = View.VISIBLE
            setBattleResult(
                resultList[6], containerView.findViewById(R.id.matchBattleResult6)
            )
        } else {
            containerView.findViewById<TextView>(R.id.matchBattleResult6).visibility = View.INVISIBLE

        }
        if (itemCount >= 8) {
            containerView.findViewById<TextView>(R.id.matchBattleResult7).visibility = View.VISIBLE
            setBattleResult(
                resultList[7], containerView.findViewById(R.id.matchBattleResult7)
            )
        } else {
            containerView.findViewById<TextView>(R.id.matchBattleResult7).visibility = View.INVISIBLE

        }
        if (itemCount >= 9) {
            containerView.findViewById<TextView>(R.id.matchBattleResult8).visibility = View.VISIBLE
            setBattleResult(
                resultList[8], containerView.findViewById(R.id.matchBattleResult8)
            )
        } else {
            containerView.findViewById<TextView>(R.id.matchBattleResult8).visibility = View.INVISIBLE

        }
        if (itemCount >= 10) {
            containerView.findViewById<TextView>(R.id.matchBattleResult9).visibility = View.VISIBLE
            setBattleResult(
                resultList[9], containerView.findViewById(R.id.matchBattleResult9)
            )
        } else {
            containerView.findViewById<TextView>(R.id.matchBattleResult9).visibility = View.INVISIBLE

        }

        // Slots 10 to 19 appear to sit in the bottom row, which the earlier check shows only when
        // there are 11 or more entries. So these slots are reached visibly only in that case.
        if (itemCount >= 11) {
            containerView.findViewById<TextView>(R.id.matchBattleResult10).visibility = View.VISIBLE
            setBattleResult(
                resultList[10], containerView.findViewById(R.id.matchBattleResult10)
            )
        } else {
            containerView.findViewById<TextView>(R.id.matchBattleResult10).visibility =
                View.INVISIBLE
        }
        if (itemCount >= 12) {
            containerView.findViewById<TextView>(R.id.matchBattleResult11).visibility = View.VISIBLE
            setBattleResult(
                resultList[11], containerView.findViewById(R.id.matchBattleResult11)
            )
        } else {
            containerView.findViewById<TextView>(R.id.matchBattleResult11).visibility =
                View.INVISIBLE
        }
        if (itemCount >= 13) {
            containerView.findViewById<TextView>(R.id.matchBattleResult12).visibility = View.VISIBLE
            setBattleResult(
                resultList[12], containerView.findViewById(R.id.matchBattleResult12)
            )
        } else {
            containerView.findViewById<TextView>(R.id.matchBattleResult12).visibility =
                View.INVISIBLE
        }
        if (itemCount >= 14) {
            containerView.findViewById<TextView>(R.id.matchBattleResult13).visibility = View.VISIBLE
            setBattleResult(
                resultList[13], containerView.findViewById(R.id.matchBattleResult13)
            )
        } else {
            containerView.findViewById<TextView>(R.id.matchBattleResult13).visibility =
                View.INVISIBLE
        }
        if (itemCount >= 15) {
            containerView.findViewById<TextView>(R.id.matchBattleResult14).visibility = View.VISIBLE
            setBattleResult(
                resultList[14], containerView.findViewById(R.id.matchBattleResult14)
            )
        } else {
            containerView.findViewById<TextView>(R.id.matchBattleResult14).visibility =
                View.INVISIBLE
        }
        if (itemCount >= 16) {
            containerView.findViewById<TextView>(R.id.matchBattleResult15).visibility = View.VISIBLE
            setBattleResult(
                resultList[15], containerView.findViewById(R.id.matchBattleResult15)
            )
        } else {
            containerView.findViewById<TextView>(R.id.matchBattleResult15).visibility =
                View.INVISIBLE
        }
        if (itemCount >= 17) {
            containerView.findViewById<TextView>(R.id.matchBattleResult16).visibility = View.VISIBLE
            setBattleResult(
                resultList[16], containerView.findViewById(R.id.matchBattleResult16)
            )
        } else {
            containerView.findViewById<TextView>(R.id.matchBattleResult16).visibility =
                View.INVISIBLE
        }
        if (itemCount >= 18) {
            containerView.findViewById<TextView>(R.id.matchBattleResult17).visibility = View.VISIBLE
            setBattleResult(
                resultList[17], containerView.findViewById(R.id.matchBattleResult17)
            )
        } else {
            containerView.findViewById<TextView>(R.id.matchBattleResult17).visibility =
                View.INVISIBLE
        }
        if (itemCount >= 19) {
            containerView.findViewById<TextView>(R.id.matchBattleResult18).visibility = View.VISIBLE
            setBattleResult(
                resultList[18], containerView.findViewById(R.id.matchBattleResult18)
            )
        } else {
            containerView.findViewById<TextView>(R.id.matchBattleResult18).visibility =
                View.INVISIBLE
        }
        // The last slot takes the twentieth entry. Entries after index 19 get no slot, but they
        // were still counted in the tally, the percentage and the bar weights.
        if (itemCount >= 20) {
            containerView.findViewById<TextView>(R.id.matchBattleResult19).visibility = View.VISIBLE
            setBattleResult(
                resultList[19], containerView.findViewById(R.id.matchBattleResult19)
            )
        } else {
            containerView.findViewById<TextView>(R.id.matchBattleResult19).visibility =
                View.INVISIBLE
        }
    }
}
