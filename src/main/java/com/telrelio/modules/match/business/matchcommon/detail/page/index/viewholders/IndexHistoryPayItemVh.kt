/*
 * Binds one row of a history statistics list with three lines: all matches, one level and same
 * tournament. Each line shows a match total and left, middle and right counts, and a rate can
 * follow each count. onBind stores the presenter's visible flag in isNew before building any text,
 * because appendRate reads it to decide whether rates appear. A selected presenter swaps the left
 * and right values. Missing item data resets every cell to "0" and removes click handling;
 * otherwise each line's arrow and click target depend on that line's jump URL, which UrlRouter
 * opens.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.link.UrlRouter
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType

class IndexHistoryPayItemVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<HistorySamePayPresenter>(
    context, parent, R.layout.index_history_pay_content_item_layout
) {

    /**
     * Set again at the start of every bind from data.visible. Any rate text appendRate builds
     * during the same bind depends on it.
     */
    var isNew = false

    @SuppressLint("SetTextI18n")
    override fun onBind(data: HistorySamePayPresenter?, position: Int) {
        // Must come before the text below is built, since appendRate reads isNew. Null data or a
        // null visible flag gives false, which hides all rates.
        isNew = data?.visible ?: false

        // Only sportId "2" combined with the European index type hides the middle column in all
        // three lines. The else branch makes those cells visible again, so a recycled holder does
        // not keep them hidden from an earlier bind.
        if (data?.sportId == "2" && data.indexType == IndexType.INDEX_TYPE_EUROPE) {
            containerView!!.findViewById<TextView>(R.id.totalCenterCount).visibility = View.GONE
            containerView!!.findViewById<TextView>(R.id.oneLevelCenterCount).visibility = View.GONE
            containerView!!.findViewById<TextView>(R.id.sameTournamentCenterCount).visibility = View.GONE
        } else {
            containerView!!.findViewById<TextView>(R.id.totalCenterCount).visibility = View.VISIBLE
            containerView!!.findViewById<TextView>(R.id.oneLevelCenterCount).visibility = View.VISIBLE
            containerView!!.findViewById<TextView>(R.id.sameTournamentCenterCount).visibility = View.VISIBLE
        }

        // Covers both null data and null itemData. All twelve cells show "0". Listeners are
        // cleared so a recycled row cannot open the previous item's URLs, and getVisibility(null)
        // makes all arrows INVISIBLE. Middle-column visibility was already decided above and is
        // left unchanged.
        if (data?.itemData == null) {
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
            containerView!!.findViewById<LinearLayout>(R.id.indexHistoryItemOneLayout).setOnClickListener(null)
            containerView!!.findViewById<LinearLayout>(R.id.indexHistoryItemTwoLayout).setOnClickListener(null)
            containerView!!.findViewById<LinearLayout>(R.id.indexHistoryItemThreeLayout).setOnClickListener(null)
            containerView!!.findViewById<ImageView>(R.id.one_next_icon).visibility = getVisibility(null)
            containerView!!.findViewById<ImageView>(R.id.two_next_icon).visibility = getVisibility(null)
            containerView!!.findViewById<ImageView>(R.id.three_next_icon).visibility = getVisibility(null)
            return
        }
        // itemData is non-null here. The let only gives it a short name that the click lambdas
        // capture.
        data.itemData?.let { itemData ->
            containerView!!.findViewById<TextView>(R.id.totalMatchNum).text =
                itemData.matches()?.toString() ?: "0"
            // When selected, the left and right columns show swapped values
            if (data.selected == true) {
                // Each cell is the count string (or "0" if null) directly followed by appendRate's
                // result. When selected, the left cell takes the right count and rate and the
                // right cell takes the left ones. The middle cell is the same in both branches.
                containerView!!.findViewById<TextView>(R.id.totalLeftCount).text =
                    "${itemData.rightNum ?: "0"}${appendRate(itemData.matches_rate?.right)}"
                containerView!!.findViewById<TextView>(R.id.totalCenterCount).text =
                    "${itemData.middleNum ?: "0"}${appendRate(itemData.matches_rate?.middle)}"
                containerView!!.findViewById<TextView>(R.id.totalRightCount).text =
                    "${itemData.leftNum ?: "0"}${appendRate(itemData.matches_rate?.left)}"
            } else {
                containerView!!.findViewById<TextView>(R.id.totalLeftCount).text =
                    "${itemData.leftNum ?: "0"}${appendRate(itemData.matches_rate?.left)}"
                containerView!!.findViewById<TextView>(R.id.totalCenterCount).text =
                    "${itemData.middleNum ?: "0"}${appendRate(itemData.matches_rate?.middle)}"
                containerView!!.findViewById<TextView>(R.id.totalRightCount).text =
                    "${itemData.rightNum ?: "0"}${appendRate(itemData.matches_rate?.right)}"
            }

            // The one-level total falls back to "0" when null, the same as the overall total.
            containerView!!.findViewById<TextView>(R.id.oneLevelCount).text =
                itemData.oneLevelMatches?.toString() ?: "0"

            // Uses the same swap rule as the overall line, with the one-level counts and the
            // one_level rates.
            if (data.selected == true) {
                containerView!!.findViewById<TextView>(R.id.oneLevelLeftCount).text =
                    "${itemData.oneLevelRightNum ?: "0"}${appendRate(itemData.one_level?.right)}"
                containerView!!.findViewById<TextView>(R.id.oneLevelCenterCount).text =
                    "${itemData.oneLevelMiddleNum ?: "0"}${appendRate(itemData.one_level?.middle)}"
                containerView!!.findViewById<TextView>(R.id.oneLevelRightCount).text =
                    "${itemData.oneLevelLeftNum ?: "0"}${appendRate(itemData.one_level?.left)}"
            } else {
                containerView!!.findViewById<TextView>(R.id.oneLevelLeftCount).text =
                    "${itemData.oneLevelLeftNum ?: "0"}${appendRate(itemData.one_level?.left)}"
                containerView!!.findViewById<TextView>(R.id.oneLevelCenterCount).text =
                    "${itemData.oneLevelMiddleNum ?: "0"}${appendRate(itemData.one_level?.middle)}"
                containerView!!.findViewById<TextView>(R.id.oneLevelRightCount).text =
                    "${itemData.oneLevelRightNum ?: "0"}${appendRate(itemData.one_level?.right)}"
            }

            // The same-tournament total uses the same null fallback.
            containerView!!.findViewById<TextView>(R.id.sameTournamentCount).text =
                itemData.sameLeagueMatches?.toString() ?: "0"

            // Uses the same swap rule again, with the same-league counts and the same_league
            // rates.
            if (data.selected == true) {
                containerView!!.findViewById<TextView>(R.id.sameTournamentLeftCount).text =
                    "${itemData.sameLeagueRightNum ?: "0"}${appendRate(itemData.same_league?.right)}"
                containerView!!.findViewById<TextView>(R.id.sameTournamentCenterCount).text =
                    "${itemData.sameLeagueMiddleNum ?: "0"}${appendRate(itemData.same_league?.middle)}"
                containerView!!.findViewById<TextView>(R.id.sameTournamentRightCount).text =
                    "${itemData.sameLeagueLeftNum ?: "0"}${appendRate(itemData.same_league?.left)}"
            } else {
                containerView!!.findViewById<TextView>(R.id.sameTournamentLeftCount).text =
                    "${itemData.sameLeagueLeftNum ?: "0"}${appendRate(itemData.same_league?.left)}"
                containerView!!.findViewById<TextView>(R.id.sameTournamentCenterCount).text =
                    "${itemData.sameLeagueMiddleNum ?: "0"}${appendRate(itemData.same_league?.middle)}"
                containerView!!.findViewById<TextView>(R.id.sameTournamentRightCount).text =
                    "${itemData.sameLeagueRightNum ?: "0"}${appendRate(itemData.same_league?.right)}"
            }

            // Each arrow follows its own line's URL. A null or empty URL makes it INVISIBLE, so it
            // still takes up its space.
            containerView!!.findViewById<ImageView>(R.id.one_next_icon).visibility =
                getVisibility(itemData.allJumpUrl)
            containerView!!.findViewById<ImageView>(R.id.two_next_icon).visibility =
                getVisibility(itemData.oneLevelJumpUrl)
            containerView!!.findViewById<ImageView>(R.id.three_next_icon).visibility =
                getVisibility(itemData.sameLeagueJumpUrl)

            // Listeners are set even when a URL is empty, and the router receives the URL as it
            // is. Each lambda captures this bind's itemData, and the next bind's call replaces it.
            containerView!!.findViewById<LinearLayout>(R.id.indexHistoryItemOneLayout)
                .setIntervalClickListener {
                    UrlRouter.instance.route(context, itemData.allJumpUrl)
                }
            containerView!!.findViewById<LinearLayout>(R.id.indexHistoryItemTwoLayout)
                .setIntervalClickListener {
                    UrlRouter.instance.route(context, itemData.oneLevelJumpUrl)
                }
            containerView!!.findViewById<LinearLayout>(R.id.indexHistoryItemThreeLayout)
                .setIntervalClickListener {
                    UrlRouter.instance.route(context, itemData.sameLeagueJumpUrl)
                }
        }
    }

    /**
     * Returns "" when isNew is false, the rate is null, or the rate is exactly "0%". Otherwise the
     * rate string is returned unchanged. With isNew true, "12%" stays "12%" and "0%" becomes "".
     * Only the exact text "0%" is dropped, so "0.0%" is kept.
     */
    fun appendRate(data: String?): String {
        return if (!isNew || data == null || "0%" == data) {
            ""
        } else {
            data
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so line layouts do not shift when some lines have no URL.
     * Empty and null URLs are treated the same.
     */
    fun getVisibility(jumpUrl: String?): Int {
        return if (jumpUrl.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }
}
