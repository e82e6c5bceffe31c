/*
 * Fills one row of a corner-average table from a CornerBallValueItem. Its index picks which set of
 * averages is shown (overall, home-game or away-game fields), and the values go into three
 * home-side and three away-side text views. Missing values show "-", and only the home-game row
 * gets a tinted background.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class CornerBallValueItemVh(val context:Context, parent:ViewGroup)
    :BaseVh<CornerBallValueItem>(context, parent, R.layout.corner_ball_value_item_layout) {
    override fun onBind(data: CornerBallValueItem?, position: Int) {
        // Only indices 1, 2 and 3 are handled; any other index, or a null item, leaves every text
        // and the background as they were before this bind.
        when(data?.index) {
            1 -> {
                containerView?.findViewById<TextView>(R.id.cornerBallItemTitle)!!.text = "全部"
                // Both sides use the same three fields in mirrored order: home columns run rival,
                // own, total and away columns run total, own, rival. A null side or field falls
                // back to "-".
                containerView?.findViewById<TextView>(R.id.homeOppoCorner)!!.text = data?.home?.total_rival_avg?:"-"
                containerView?.findViewById<TextView>(R.id.homeSelfCorner)!!.text = data?.home?.total_own_avg?:"-"
                containerView?.findViewById<TextView>(R.id.homeAllCorner)!!.text = data?.home?.total_avg?:"-"
                containerView?.findViewById<TextView>(R.id.awayTotalCorner)!!.text = data?.away?.total_avg?:"-"
                containerView?.findViewById<TextView>(R.id.awaySelfCorner)!!.text = data?.away?.total_own_avg?:"-"
                containerView?.findViewById<TextView>(R.id.awayOppoCorner)!!.text = data?.away?.total_rival_avg?:"-"
                // The background is set in every branch, so a reused row never keeps the tint from
                // a home-game row.
                itemView.setBackgroundColor(Color.TRANSPARENT)
            }
            // Index 2 reads the home_-prefixed fields of both teams; for example, away.home_avg is
            // shown in awayTotalCorner.
            2 -> {
                containerView?.findViewById<TextView>(R.id.cornerBallItemTitle)!!.text = "主场"
                containerView?.findViewById<TextView>(R.id.homeOppoCorner)!!.text = data?.home?.home_rival_avg?:"-"
                containerView?.findViewById<TextView>(R.id.homeSelfCorner)!!.text = data?.home?.home_own_avg?:"-"
                containerView?.findViewById<TextView>(R.id.homeAllCorner)!!.text = data?.home?.home_avg?:"-"
                containerView?.findViewById<TextView>(R.id.awayTotalCorner)!!.text = data?.away?.home_avg?:"-"
                containerView?.findViewById<TextView>(R.id.awaySelfCorner)!!.text = data?.away?.home_own_avg?:"-"
                containerView?.findViewById<TextView>(R.id.awayOppoCorner)!!.text = data?.away?.home_rival_avg?:"-"
                itemView.setBackgroundColor(ColorUtils.getColorInt(R.color.c_F7F7F8))
            }
            3 -> {
                containerView?.findViewById<TextView>(R.id.cornerBallItemTitle)!!.text = "客场"
                // Index 3 reads the away_-prefixed fields and, like the other branches, assigns
                // all seven texts so nothing from an earlier row remains.
                containerView?.findViewById<TextView>(R.id.homeOppoCorner)!!.text = (data?.home?.away_rival_avg?:"-")
                containerView?.findViewById<TextView>(R.id.homeSelfCorner)!!.text = data?.home?.away_own_avg?:"-"
                containerView?.findViewById<TextView>(R.id.homeAllCorner)!!.text = data?.home?.away_avg?:"-"
                containerView?.findViewById<TextView>(R.id.awayTotalCorner)!!.text = data?.away?.away_avg?:"-"
                containerView?.findViewById<TextView>(R.id.awaySelfCorner)!!.text = data?.away?.away_own_avg?:"-"
                containerView?.findViewById<TextView>(R.id.awayOppoCorner)!!.text = data?.away?.away_rival_avg?:"-"
                itemView.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

}
