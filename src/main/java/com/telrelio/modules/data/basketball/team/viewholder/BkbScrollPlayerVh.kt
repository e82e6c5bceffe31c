/*
 * Builds a two-column lineup table inside one list item: a fixed column of BkbPlayerFixedViewData
 * and a scrolling column of BkbPlayerScrollViewData. Rows are matched by insertion order, so a
 * player's identity and stats line up. On each bind both columns are cleared and rebuilt from the
 * presenter's players, and an empty or null list swaps the table for a no-data view.
 */
package com.telrelio.modules.data.basketball.team.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.data.basketball.team.model.LineupPlayerModel

class BkbScrollPlayerVh(val context: Context, parent: ViewGroup)
    : BaseVh<ScrollPlayerPresenter>(context, parent, R.layout.bkb_scroll_player_vh_layout) {
    // 添加球员数据
    private fun addPlayerData(list: List<LineupPlayerModel>?) {

        // Both columns are emptied first because a recycled holder still holds the previous item's
        // rows, and appending would duplicate them.
        containerView!!.findViewById<LinearLayout>(R.id.playerFixedLayout).removeAllViews()
        containerView!!.findViewById<LinearLayout>(R.id.playerScrollLayout).removeAllViews()

        if (list.isNullOrEmpty()) {
            containerView!!.findViewById<View>(R.id.playerNoData).visibility = View.VISIBLE
            containerView!!.findViewById<LinearLayout>(R.id.playerDataLayout).visibility = View.GONE
        } else {
            containerView!!.findViewById<View>(R.id.playerNoData).visibility = View.GONE
            containerView!!.findViewById<LinearLayout>(R.id.playerDataLayout).visibility = View.VISIBLE

            // Both halves of a row are added in the same iteration, so the i-th child of each
            // column always belongs to the same player.
            list.forEachIndexed { index, lineupPlayerModel ->
                val playerFixedData = BkbPlayerFixedViewData(context)
                playerFixedData.setViewData(lineupPlayerModel)
                containerView!!.findViewById<LinearLayout>(R.id.playerFixedLayout).addView(playerFixedData)

                val playerScrollData = BkbPlayerScrollViewData(context)
                playerScrollData.setViewData(lineupPlayerModel)
                containerView!!.findViewById<LinearLayout>(R.id.playerScrollLayout).addView(playerScrollData)

                // Rows are striped by index across both columns: index 0 is white, index 1 takes
                // c_F6F8F9, index 2 is white again, so each paired half gets the same colour.
                if (index % 2 != 0) {
                    playerFixedData.setBackgroundColor(ColorUtils.getColorInt(R.color.c_F6F8F9))
                    playerScrollData.setBackgroundColor(ColorUtils.getColorInt(R.color.c_F6F8F9))
                } else {
                    playerFixedData.setBackgroundColor(ColorUtils.getColorInt(R.color.c_white))
                    playerScrollData.setBackgroundColor(ColorUtils.getColorInt(R.color.c_white))
                }
            }

        }
    }

    override fun onBind(data: ScrollPlayerPresenter?, position: Int) {
        addPlayerData(data?.players)
    }

}
