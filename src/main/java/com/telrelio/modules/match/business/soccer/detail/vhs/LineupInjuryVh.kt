/*
 * Binds an injury card from a LineupInjuryPresenter. When its itemData is present, onBind fills
 * both team names with the (主) or (客) tags, loads both logos into WebImageViews, and rebuilds a
 * left and a right LinearLayout with one row per home and away injury entry. The columns are
 * emptied first because a recycled holder still holds rows from its previous bind. Rows alternate
 * between white and c_FCFCFC backgrounds. If the presenter or its itemData is null, nothing is
 * updated and the previous content stays.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.view.LineupInjuryLeftView
import com.telrelio.modules.match.business.soccer.detail.view.LineupInjuryRightView

class LineupInjuryVh(val context: Context, parent: ViewGroup) :
    BaseVh<LineupInjuryPresenter>(context, parent, R.layout.lineup_injury_presenter_layout) {
    override fun onBind(data: LineupInjuryPresenter?, position: Int) {
        data?.itemData?.let {
            containerView!!.findViewById<TextView>(R.id.injuryHomeTeamName)
                .text = "${data.itemData?.homeTeamInfo?.teamName}(主)"
            // Each logo is passed to WebImageView as the URL string taken from that team's logo.
            containerView!!.findViewById<WebImageView>(R.id.injuryHomeTeamLogo)
                .setImageURI(data.itemData?.homeTeamInfo?.logo?.url)
            containerView!!.findViewById<WebImageView>(R.id.injuryAwayTeamLogo)
                .setImageURI(data.itemData?.awayTeamInfo?.logo?.url)
            containerView!!.findViewById<TextView>(R.id.injuryAwayTeamName)
                .text = "${data.itemData?.awayTeamInfo?.teamName}(客)"

            containerView!!.findViewById<LinearLayout>(R.id.injuryLeftContainer).removeAllViews()
            // An empty or null home injury list leaves the left column blank after the clear
            // above.
            if (!data.itemData?.homePlayerInjury.isNullOrEmpty()) {
                data.itemData?.homePlayerInjury!!.forEachIndexed { index, lineupInjuryEntity ->
                    val itemView = LineupInjuryLeftView(itemView.context)
                    itemView.setData(lineupInjuryEntity)
                    containerView!!.findViewById<LinearLayout>(R.id.injuryLeftContainer)
                        .addView(itemView)
                    // Index 0 is white, 1 is c_FCFCFC, 2 is white again, and so on down the
                    // column.
                    if (index % 2 == 0) {
                        itemView.setBackgroundColor(Color.WHITE)
                    } else {
                        itemView.setBackgroundColor(ColorUtils.getColorInt(R.color.c_FCFCFC))
                    }
                }
            }

            // The away column mirrors the home steps using LineupInjuryRightView rows.
            containerView!!.findViewById<LinearLayout>(R.id.injuryRightContainer).removeAllViews()
            if (!data.itemData?.awayPlayerInjury.isNullOrEmpty()) {
                data.itemData?.awayPlayerInjury!!.forEachIndexed { index, lineupInjuryEntity ->
                    val itemView = LineupInjuryRightView(itemView.context)
                    itemView.setData(lineupInjuryEntity)
                    containerView!!.findViewById<LinearLayout>(R.id.injuryRightContainer)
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
