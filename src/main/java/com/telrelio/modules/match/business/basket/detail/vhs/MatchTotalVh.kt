/*
 * Binds one basketball total-score comparison card. onBind uses the presenter's compact flag to
 * decide which team sits on the left and which on the right, then fills the names, logos, titles
 * and text colours. It then rebuilds one MatchTotalItemView row for each score segment: it sums
 * the counts from the four home/away lists, drops segments whose sum is zero, and records a total
 * and a count for each side. The per-column maxima are used both by the rows, for scaling, and by
 * the summary lines, which list every segment that reaches a maximum. removeEnd turns those built
 * lists into display text.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.basket.detail.model.TotalScoreItemData
import com.telrelio.modules.match.business.basket.detail.view.MatchTotalItemView
import kotlinx.android.synthetic.main.match_total_score_vh_layout.*
import java.util.Collections

class MatchTotalVh(val context: Context, parent: ViewGroup) :
    BaseVh<TotalScorePresenter>(
        context,
        parent,
        R.layout.match_total_score_vh_layout
    ) {

    private var redColor = ColorUtils.getColorInt(R.color.c_FF5F58)
    private var blueColor = ColorUtils.getColorInt(R.color.c_169AFF)

    /**
     * Turns segments joined by trailing "、" into display text: an empty builder becomes "-", and
     * otherwise the last character, the trailing separator, is dropped, so "0-10、20-30、" becomes
     * "0-10、20-30". It changes and returns the same builder.
     */
    private fun removeEnd(str: StringBuilder): StringBuilder {
        if (str.isEmpty()) {
            str.append("-")
        } else if (str.isNotEmpty()) {
            if (str.contains("、")) {
                str.deleteCharAt(str.length.minus(1))
            }
        }
        return str
    }

    /**
     * compact swaps the sides: when true the away team is on the left in blue and the home team,
     * with its marker, is on the right in red; when false the order and the colours are reversed.
     */
    override fun onBind(data: TotalScorePresenter?, position: Int) {
        val itemData = data?.itemData ?: return
        val leftNameStr = if (data.compact) {
            itemData.awayTeam?.team_alias
        } else {
            "${itemData.homeTeam?.team_alias}(主)"
        }
        val leftImgUrl = if (data.compact) {
            itemData.awayTeam?.logo_url
        } else {
            itemData.homeTeam?.logo_url
        }
        homeLogo.setImageURI(leftImgUrl)
        homeName.text = leftNameStr
        val rightNameStr = if (data.compact) {
            "(主)${itemData.homeTeam?.team_alias}"
        } else {
            itemData.awayTeam?.team_alias
        }
        val rightImgUrl = if (data.compact) {
            itemData.homeTeam?.logo_url
        } else {
            itemData.awayTeam?.logo_url
        }
        awayLogo.setImageURI(rightImgUrl)
        awayName.text = rightNameStr

        leftTitle.text = if (data.compact) {
            "客场"
        } else {
            "主场"
        }
        rightTitle.text = if (data.compact) {
            "主场"
        } else {
            "客场"
        }

        leftHappenTitle.text = if (data.compact) {
            "客场较易发生的总分段："
        } else {
            "主场较易发生的总分段："
        }

        rightHappenTitle.text = if (data.compact) {
            "主场较易发生的总分段："
        } else {
            "客场较易发生的总分段："
        }


        leftAllHappen.setTextColor(if (data.compact) blueColor else redColor)
        leftHappen.setTextColor(if (data.compact) blueColor else redColor)
        rightAllHappen.setTextColor(if (data.compact) redColor else blueColor)
        rightHappen.setTextColor(if (data.compact) redColor else blueColor)

        // Clears rows left over from an earlier bind of this recycled holder before any early
        // return, so a card without data shows no stale rows.
        totalLinear.removeAllViews()


        // All four count lists must be non-empty; otherwise the card keeps only its headers.
        if (itemData.homeTeam?.home?.isNotEmpty() != true || itemData.homeTeam?.away?.isNotEmpty() != true || itemData.awayTeam?.home?.isNotEmpty() != true || itemData.awayTeam?.away?.isNotEmpty() != true) return

        // Which count lists feed each column depends on compact; for example, with compact false,
        // leftT for a segment is the homeTeam.away count plus the homeTeam.home count, say 3 + 2 =
        // 5.
        val leftNumList = if (data.compact) {
            itemData.awayTeam?.away
        } else {
            itemData.homeTeam?.home
        }
        val leftTotalNumList = if (data.compact) {
            itemData.awayTeam?.home
        } else {
            itemData.homeTeam?.away
        }

        val rightNumList =
            if (data.compact) {
                itemData.homeTeam?.home
            } else {
                itemData.awayTeam?.away
            }

        val rightTotalNumList = if (data.compact) {
            itemData.awayTeam?.away
        } else {
            itemData.homeTeam?.home
        }

        val leftIndexList = if (data.compact) {
            itemData.homeTeam?.home
        } else {
            itemData.awayTeam?.away
        }

        val rightIndexList = if (data.compact) {
            itemData.homeTeam?.away
        } else {
            itemData.awayTeam?.home
        }

        val leftTotal = mutableListOf<Int>()
        val leftNum = mutableListOf<Int>()
        val rightTotal = mutableListOf<Int>()
        val rightNum = mutableListOf<Int>()
        val dataArr = mutableListOf<TotalScoreItemData>()
        // Segments are indexed by homeTeam.home, and the other three lists are read at the same
        // index with get; the getOrNull reads below give 0 for a missing entry.
        itemData.homeTeam?.home?.forEachIndexed { index, model ->
            val homeHomeNum = model?.count ?: 0
            val homeAwayNum = itemData.homeTeam?.away?.get(index)?.count ?: 0
            val awayHomeNum = itemData.awayTeam?.home?.get(index)?.count ?: 0
            val awayAwayNum = itemData.awayTeam?.away?.get(index)?.count ?: 0
            val allNum = homeHomeNum + homeAwayNum + awayHomeNum + awayAwayNum
            // 只保留有数据的分段
            if (allNum > 0) {
                val leftT = (leftTotalNumList?.getOrNull(index)?.count ?: 0) +
                        (rightTotalNumList?.getOrNull(index)?.count ?: 0)
                val leftN = leftNumList?.getOrNull(index)?.count ?: 0
                val allSpace =
                    "${model?.lt}-${model?.rt}"
                val rightT = (leftIndexList?.getOrNull(index)?.count ?: 0) +
                        (rightIndexList?.getOrNull(index)?.count ?: 0)
                val rightN = rightNumList?.getOrNull(index)?.count ?: 0
                val item =
                    TotalScoreItemData(
                        leftT,
                        leftN,
                        allSpace,
                        rightT,
                        rightN
                    )
                dataArr.add(item)

                leftTotal.add(leftT)
                leftNum.add(leftN)
                rightTotal.add(rightT)
                rightNum.add(rightN)
            }
        }
        // The four number lists grow together with dataArr, so this check also keeps
        // Collections.max from being called on an empty list.
        if (dataArr.isEmpty()) return
        val leftTotalMax = Collections.max(leftTotal)
        val leftMax = Collections.max(leftNum)
        val rightTotalMax = Collections.max(rightTotal)
        val rightMax = Collections.max(rightNum)
        var leftHappenA = StringBuilder()
        var leftHappen = StringBuilder()
        var rightHappenA = StringBuilder()
        var rightHappen = StringBuilder()
        dataArr.forEachIndexed { index, scoreItem ->
            val totalScoreItemView =
                MatchTotalItemView(context)
            // Each row gets all four maxima for scaling, its index, whether it is the last row,
            // and compact.
            totalScoreItemView.setTeamData(
                scoreItem, leftTotalMax, leftMax, rightTotalMax, rightMax, index,
                dataArr.size - 1 == index,
                data.compact
            )
            totalLinear.addView(totalScoreItemView)
            // Every segment equal to a maximum is appended, so ties give several segments: two
            // segments both at 5 build "a、b、" before removeEnd.
            if (scoreItem.leftTotal == leftTotalMax) {
                leftHappenA.append(scoreItem.centerContent).append("、")
            }
            if (scoreItem.leftNum == leftMax) {
                leftHappen.append(scoreItem.centerContent).append("、")
            }
            if (scoreItem.rightTotal == rightTotalMax) {
                rightHappenA.append(scoreItem.centerContent).append("、")
            }
            if (scoreItem.rightNum == rightMax) {
                rightHappen.append(scoreItem.centerContent).append("、")
            }
        }
        // this.leftHappen and this.rightHappen name the layout views, because the local builders
        // shadow those synthetic names.
        leftAllHappen.text = removeEnd(leftHappenA)
        this.leftHappen.text = removeEnd(leftHappen)
        rightAllHappen.text = removeEnd(rightHappenA)
        this.rightHappen.text = removeEnd(rightHappen)
    }
}
