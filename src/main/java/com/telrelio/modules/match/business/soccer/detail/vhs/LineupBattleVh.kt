/*
 * Binds a lineup battle card from a LineupBattlePresenter. onBind sets the card title, both team
 * names tagged (主) or (客) and both team logos, then rebuilds two LinearLayout columns with one row
 * view per home and away entry. The columns are cleared before filling because a recycled holder
 * keeps the rows added for an earlier item, and without that step rows would pile up across binds.
 * Rows alternate between white and c_FCFCFC backgrounds by index. A null presenter leaves every
 * view as it was last bound.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.view.LineupBatterLeftView
import com.telrelio.modules.match.business.soccer.detail.view.LineupBattleRightView

class LineupBattleVh(val context: Context, parent: ViewGroup) :
    BaseVh<LineupBattlePresenter>(context, parent, R.layout.lineup_battle_layout) {

    override fun onBind(data: LineupBattlePresenter?, position: Int) {
        data?.let {
            containerView!!.findViewById<TextView>(R.id.lineupBattleMapName).text = data.title
            containerView!!.findViewById<TextView>(R.id.battleHomeTeamName)
                .text = "${data.homeTeam?.teamName}(主)"
            // Glide loads each logo, shows a placeholder until the image arrives, and rounds the
            // corners by 45dp, which DpiUtil converts to pixels.
            Glide.with(context).load(data.homeTeam?.logo?.url)
                .placeholder(R.mipmap.ic_bbk_player_default)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(DpiUtil.dp2px(45f))))
                .into(containerView!!.findViewById<ImageView>(R.id.battleHomeTeamLogo))

            Glide.with(context).load(data.awayTeam?.logo?.url)
                .placeholder(R.mipmap.ic_bbk_player_default)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(DpiUtil.dp2px(45f))))
                .into(containerView!!.findViewById<ImageView>(R.id.battleAwayTeamLogo))
            containerView!!.findViewById<TextView>(R.id.battleAwayTeamName)
                .text = "${data.awayTeam?.teamName}(客)"

            // Clearing first keeps the column matched to the current homeList. An empty or null
            // list leaves the column blank.
            containerView!!.findViewById<LinearLayout>(R.id.battleLeftContainer).removeAllViews()
            if (!data.homeList.isNullOrEmpty()) {
                data.homeList!!.forEachIndexed { index, lineupBattleEntity ->
                    val itemView = LineupBatterLeftView(context)
                    // Each row view is filled from its entity before it is appended, so the rows
                    // in the column follow list order.
                    itemView.setData(lineupBattleEntity)
                    containerView!!.findViewById<LinearLayout>(R.id.battleLeftContainer)
                        .addView(itemView)
                    // Even indices (0, 2, …) get white and odd indices get c_FCFCFC, which gives
                    // striped rows.
                    if (index % 2 == 0) {
                        itemView.setBackgroundColor(Color.WHITE)
                    } else {
                        itemView.setBackgroundColor(ColorUtils.getColorInt(R.color.c_FCFCFC))
                    }
                }
            }


            // The away column repeats the home steps using LineupBattleRightView rows.
            containerView!!.findViewById<LinearLayout>(R.id.battleRightContainer).removeAllViews()
            if (!data.awayList.isNullOrEmpty()) {
                data.awayList!!.forEachIndexed { index, lineupBattleEntity ->
                    val itemView = LineupBattleRightView(context)
                    itemView.setData(lineupBattleEntity)
                    containerView!!.findViewById<LinearLayout>(R.id.battleRightContainer)
                        .addView(itemView)
                    if (index % 2 == 0) {
                        itemView.setBackgroundColor(Color.WHITE)
                    } else {
                        itemView.setBackgroundColor(ColorUtils.getColorInt(R.color.c_FCFCFC))
                    }
                }
            }

        }
    }


}
