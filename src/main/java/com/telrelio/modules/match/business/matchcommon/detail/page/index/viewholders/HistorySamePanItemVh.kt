/*
 * Binds one history row made of three groups: a total group and two groups titled 主场 and 客场. Each
 * group has a match count and left, middle and right counts. The presenter's itemData supplies the
 * numbers. Its enabled flag, copied into isNew, decides whether rate strings follow the counts.
 * Its checked flag swaps the left and right values in all three groups. Each group's icon and
 * clickable layout follow that group's jump URL, which is opened through UrlRouter. When the data
 * or its itemData is null, the row is reset to zeros and its handlers are removed.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.link.UrlRouter
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

//同盘口
class HistorySamePanItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<HistorySamePanPresenter>(context, parent, R.layout.index_history_pay_content_item_layout) {

    /**
     * Reassigned at the start of every onBind, before any cell text is built. appendRate reads it,
     * so this assignment must come first.
     */
    var isNew = false
    // 获取比率
    fun appendRate(rate: String?): String {
        // Returns the rate only when isNew is true and the rate is non-null; otherwise it returns
        // an empty string, so the count stands alone. For example, count 4 with rate "(40%)" gives
        // "4(40%)" when isNew is set, and "4" when it is not.
        if (isNew) {
            if (rate != null) {
                return rate
            }
        }
        return ""
    }

    // 是否显示next图标
    fun getVisibility(url: String?): Int {
        // INVISIBLE keeps the icon's space, so the row does not shift when there is no URL. A null
        // URL and an empty URL are treated the same.
        return if (url.isNullOrEmpty()) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBind(data: HistorySamePanPresenter?, position: Int) {
        // A null presenter or a null enabled both give false, which suppresses every rate.
        isNew = data?.enabled ?: false
        // Both titles are set before the null check, so they appear on the empty path too.
        containerView!!.findViewById<TextView>(R.id.indexSamePanCenterTitle).text = "主场"
        containerView!!.findViewById<TextView>(R.id.indexSamePanBottomTitle).text = "客场"
        // With no item data, all twelve count cells show "0", the icons are hidden and the row
        // click handlers are cleared before binding stops.
        if (data?.itemData == null){
            containerView!!.findViewById<TextView>(R.id.totalMatchNum).text = "0"
            containerView!!.findViewById<TextView>(R.id.totalLeftCount).text = "0"
            containerView!!.findViewById<TextView>(R.id.totalCenterCount).text = "0"
            containerView!!.findViewById<TextView>(R.id.totalRightCount).text = "0"

            containerView!!.findViewById<TextView>(R.id.oneLevelCount).text = "0"
            containerView!!.findViewById<TextView>(R.id.oneLevelLeftCount).text = "0"
            containerView!!.findViewById<TextView>(R.id.oneLevelCenterCount).text = "0"
            containerView!!.findViewById<TextView>(R.id.oneLevelRightCount).text = "0"

            containerView!!.findViewById<TextView>(R.id.sameTournamentCount).text = "0"
            containerView!!.findViewById<TextView>(R.id.sameTournamentLeftCount).text = "0"
            containerView!!.findViewById<TextView>(R.id.sameTournamentCenterCount).text = "0"
            containerView!!.findViewById<TextView>(R.id.sameTournamentRightCount).text = "0"

            containerView!!.findViewById<ImageView>(R.id.one_next_icon).visibility = View.INVISIBLE
            containerView!!.findViewById<ImageView>(R.id.two_next_icon).visibility = View.INVISIBLE
            containerView!!.findViewById<ImageView>(R.id.three_next_icon).visibility = View.INVISIBLE
            containerView!!.findViewById<View>(R.id.indexHistoryItemOneLayout).setOnClickListener(null)
            containerView!!.findViewById<View>(R.id.indexHistoryItemTwoLayout).setOnClickListener(null)
            containerView!!.findViewById<View>(R.id.indexHistoryItemThreeLayout).setOnClickListener(null)
            // Returning skips the let block. Clearing the listeners stops a recycled view from
            // routing to the previous row's URLs.
            return
        }

        // data is non-null here because itemData was checked above. The click lambdas below
        // capture this bind's item data.
        data?.itemData?.let {
            // matches() is a call, not a field; if it returns null, the cell shows "0".
            containerView!!.findViewById<TextView>(R.id.totalMatchNum).text = "${it.matches() ?: "0"}"
            // A null checked counts as false. When checked is true, the left cell shows rightNum
            // and the right cell shows leftNum, each with its own rate, and the middle cell is
            // unchanged. For example, leftNum 3 and rightNum 5 display as 5, middle, 3.
            if (data.checked == true) {
                containerView!!.findViewById<TextView>(R.id.totalLeftCount).text =
                    "${it.rightNum ?: "0"}${appendRate(it.matches_rate?.right)}"
                containerView!!.findViewById<TextView>(R.id.totalCenterCount).text =
                    "${it.middleNum ?: "0"}${appendRate(it.matches_rate?.middle)}"
                containerView!!.findViewById<TextView>(R.id.totalRightCount).text =
                    "${it.leftNum ?: "0"}${appendRate(it.matches_rate?.left)}"
            } else {
                containerView!!.findViewById<TextView>(R.id.totalLeftCount).text =
                    "${it.leftNum ?: "0"}${appendRate(it.matches_rate?.left)}"
                containerView!!.findViewById<TextView>(R.id.totalCenterCount).text =
                    "${it.middleNum ?: "0"}${appendRate(it.matches_rate?.middle)}"
                containerView!!.findViewById<TextView>(R.id.totalRightCount).text =
                    "${it.rightNum ?: "0"}${appendRate(it.matches_rate?.right)}"
            }

            // The second group reads the home counts and home_rate.
            containerView!!.findViewById<TextView>(R.id.oneLevelCount).text = "${it.homeMatches ?: "0"}"
            // This group uses the same swap rule as the total group.
            if (data.checked == true) {
                //顺序：右 中 左
                containerView!!.findViewById<TextView>(R.id.oneLevelLeftCount).text =
                    "${it.homeRightNum ?: "0"}${appendRate(it.home_rate?.right)}"
                containerView!!.findViewById<TextView>(R.id.oneLevelCenterCount).text =
                    "${it.homeMiddleNum ?: "0"}${appendRate(it.home_rate?.middle)}"
                containerView!!.findViewById<TextView>(R.id.oneLevelRightCount).text =
                    "${it.homeLeftNum ?: "0"}${appendRate(it.home_rate?.left)}"
            } else {
                containerView!!.findViewById<TextView>(R.id.oneLevelLeftCount).text =
                    "${it.homeLeftNum ?: "0"}${appendRate(it.home_rate?.left)}"
                containerView!!.findViewById<TextView>(R.id.oneLevelCenterCount).text =
                    "${it.homeMiddleNum ?: "0"}${appendRate(it.home_rate?.middle)}"
                containerView!!.findViewById<TextView>(R.id.oneLevelRightCount).text =
                    "${it.homeRightNum ?: "0"}${appendRate(it.home_rate?.right)}"
            }

            // The third group reads the away counts and away_rate, although its views are named
            // sameTournament.
            containerView!!.findViewById<TextView>(R.id.sameTournamentCount).text =
                "${it.awayMatches ?: "0"}"
            // The swap applies here as well, so all three groups flip together on one checked
            // flag.
            if (data.checked == true) {
                containerView!!.findViewById<TextView>(R.id.sameTournamentLeftCount).text =
                    "${it.awayRightNum ?: "0"}${appendRate(it.away_rate?.right)}"
                containerView!!.findViewById<TextView>(R.id.sameTournamentCenterCount).text =
                    "${it.awayMiddleNum ?: "0"}${appendRate(it.away_rate?.middle)}"
                containerView!!.findViewById<TextView>(R.id.sameTournamentRightCount).text =
                    "${it.awayLeftNum ?: "0"}${appendRate(it.away_rate?.left)}"
            } else {
                containerView!!.findViewById<TextView>(R.id.sameTournamentLeftCount).text =
                    "${it.awayLeftNum ?: "0"}${appendRate(it.away_rate?.left)}"
                containerView!!.findViewById<TextView>(R.id.sameTournamentCenterCount).text =
                    "${it.awayMiddleNum ?: "0"}${appendRate(it.away_rate?.middle)}"
                containerView!!.findViewById<TextView>(R.id.sameTournamentRightCount).text =
                    "${it.awayRightNum?:"0"}${appendRate(it.away_rate?.right)}"
            }
            // Icon one follows allJumpUrl, icon two follows homeJumpUrl and icon three follows
            // awayJumpUrl. These match the layouts wired below.
            containerView!!.findViewById<ImageView>(R.id.one_next_icon)
                .visibility = getVisibility(it.allJumpUrl)
            containerView!!.findViewById<ImageView>(R.id.two_next_icon)
                .visibility = getVisibility(it.homeJumpUrl)
            containerView!!.findViewById<ImageView>(R.id.three_next_icon)
                .visibility = getVisibility(it.awayJumpUrl)

            // Each layout routes to the URL that decided its icon's visibility, using the context
            // given to the constructor.
            containerView!!.findViewById<View>(R.id.indexHistoryItemOneLayout)
                .setIntervalClickListener { _ ->
                    UrlRouter.instance.route(context, it.allJumpUrl)
                }
            containerView!!.findViewById<View>(R.id.indexHistoryItemTwoLayout)
                .setIntervalClickListener { _ ->
                    UrlRouter.instance.route(context, it.homeJumpUrl)
                }
            containerView!!.findViewById<View>(R.id.indexHistoryItemThreeLayout)
                .setIntervalClickListener { _ ->
                    UrlRouter.instance.route(context, it.awayJumpUrl)
                }
        }
    }
}
