/*
 * Fills the fixed first column of a player stats row with the shirt number, name and team shirt
 * icon. Starters are marked by the name colour. setViewData must run after init has inflated the
 * layout, since every lookup goes by id.
 */
package com.telrelio.modules.match.business.basket.detail.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.telrelio.core.resources.ColorUtils
import com.telrelio.modules.R
import com.telrelio.modules.match.business.basket.detail.model.PlayerDataModel

/**
 * 球员数据展示的第一列数据
 * 球员号码  姓名  是否是首发
 */
class PlayerFixedViewData(context: Context?) :
    LinearLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.player_fixed_view_layout, this)
    }

    fun setViewData(info: PlayerDataModel?, isHome: Boolean) {
        if (info == null) {
            return
        }
        findViewById<TextView>(R.id.playerShit).let {
            val shirtNumer = info.shirt_number
            // A null or empty shirt number shows "-".
            it.text = if (shirtNumer != null && shirtNumer.isNotEmpty()) {
                info.shirt_number
            } else {
                "-"
            }
        }
        findViewById<TextView>(R.id.playerName).let {
            it.text = info.player_name
        }
        findViewById<ImageView>(R.id.playerShitImg).apply {
            // isHome only picks which shirt image is used; the texts are the same for both sides.
            this.setImageResource(if (isHome) R.mipmap.left_team_shit else R.mipmap.right_team_shit)
        }
       val isStart=info.is_starting
        // Only is_starting equal to 1 counts as a starter, and null counts as not starting. Both
        // branches set a colour, so the name never keeps the colour of an earlier call.
        if (isStart!=null&&isStart==1){
            findViewById<TextView>(R.id.playerName).setTextColor(ColorUtils.getColorInt(R.color.c_DA251C))
        }else{
            findViewById<TextView>(R.id.playerName).setTextColor(ColorUtils.getColorInt(R.color.c_333333))
        }

    }
}
