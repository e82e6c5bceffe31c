/*
 * Binds one row of a win/handicap table that compares the home and away teams. onBind picks a
 * group of statistics by handicapType and writes eight counts, four per team, into fixed TextViews
 * through parseInt. The row label is set in the same branch, so the label always matches the group
 * the numbers come from.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class WinHandicapItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<WinHandicapItemPresenter>(context, parent, R.layout.win_handicap_item_vh_layout) {

    /**
     * Formats a nullable count for display: 7 becomes "7" and null becomes "-", so a missing team
     * entry or field shows a dash instead of a blank cell.
     */
    private fun parseInt(value: Int?): String {
        return value?.toString() ?: "-"
    }

    /**
     * Nothing is written when the presenter or its itemData is null, so a recycled view keeps the
     * text from its previous binding.
     */
    override fun onBind(data: WinHandicapItemPresenter?, position: Int) {
        data?.let { presenter ->
            val item = presenter.itemData ?: return
            // Only types 1, 2 and 3 are handled; any other value updates no view and leaves the
            // prior text in place.
            when (presenter.handicapType) {
                // Type 1 is labelled "全部" (all) and reads the total_ fields; the first four views
                // take the home entry, the last four the away entry, each in the order win, loss,
                // over, under.
                1 -> {
                    // Every lookup is forced with !!, so the layout must contain each of these ids
                    // or binding throws.
                    containerView?.findViewById<TextView>(R.id.winHandicapItemTitle)!!.text = "全部"
                    containerView?.findViewById<TextView>(R.id.winHandicapView)!!.text = parseInt(item.home?.total_as_win)
                    containerView?.findViewById<TextView>(R.id.lossHandicapView)!!.text = parseInt(item.home?.total_as_loss)
                    containerView?.findViewById<TextView>(R.id.upTlView)!!.text = parseInt(item.home?.total_tl_over)
                    containerView?.findViewById<TextView>(R.id.downTlView)!!.text = parseInt(item.home?.total_tl_under)
                    containerView?.findViewById<TextView>(R.id.awayWinHandicap)!!.text = parseInt(item.away?.total_as_win)
                    containerView?.findViewById<TextView>(R.id.awayLossHandicap)!!.text = parseInt(item.away?.total_as_loss)
                    containerView?.findViewById<TextView>(R.id.awayTlUp)!!.text = parseInt(item.away?.total_tl_over)
                    containerView?.findViewById<TextView>(R.id.awayTlDown)!!.text = parseInt(item.away?.total_tl_under)
                }
                // Type 2, labelled "主场", reads the home_ fields of both entries, which is each
                // team's record in home games.
                2-> {
                    containerView?.findViewById<TextView>(R.id.winHandicapItemTitle)!!.text = "主场"
                    containerView?.findViewById<TextView>(R.id.winHandicapView)!!.text = parseInt(item.home?.home_as_win)
                    containerView?.findViewById<TextView>(R.id.lossHandicapView)!!.text = parseInt(item.home?.home_as_loss)
                    containerView?.findViewById<TextView>(R.id.upTlView)!!.text = parseInt(item.home?.home_tl_over)
                    containerView?.findViewById<TextView>(R.id.downTlView)!!.text = parseInt(item.home?.home_tl_under)
                    containerView?.findViewById<TextView>(R.id.awayWinHandicap)!!.text = parseInt(item.away?.home_as_win)
                    containerView?.findViewById<TextView>(R.id.awayLossHandicap)!!.text = parseInt(item.away?.home_as_loss)
                    containerView?.findViewById<TextView>(R.id.awayTlUp)!!.text = parseInt(item.away?.home_tl_over)
                    containerView?.findViewById<TextView>(R.id.awayTlDown)!!.text = parseInt(item.away?.home_tl_under)
                }
                // Type 3 reads the away_ fields of both entries, so the first four views show the
                // home team's away-game record.
                3 -> {
                    containerView?.findViewById<TextView>(R.id.winHandicapItemTitle)!!.text = "客场"
                    containerView?.findViewById<TextView>(R.id.winHandicapView)!!.text = parseInt(item.home?.away_as_win)
                    containerView?.findViewById<TextView>(R.id.lossHandicapView)!!.text = parseInt(item.home?.away_as_loss)
                    containerView?.findViewById<TextView>(R.id.upTlView)!!.text = parseInt(item.home?.away_tl_over)
                    containerView?.findViewById<TextView>(R.id.downTlView)!!.text = parseInt(item.home?.away_tl_under)

                    containerView?.findViewById<TextView>(R.id.awayWinHandicap)!!.text = parseInt(item.away?.away_as_win)
                    containerView?.findViewById<TextView>(R.id.awayLossHandicap)!!.text = parseInt(item.away?.away_as_loss)
                    containerView?.findViewById<TextView>(R.id.awayTlUp)!!.text = parseInt(item.away?.away_tl_over)
                    containerView?.findViewById<TextView>(R.id.awayTlDown)!!.text = parseInt(item.away?.away_tl_under)
                }
            }
        }
    }
}
