/*
 * Renders one injured or suspended player card from a MatchPlayerInjuryItemModel. The isAway flag
 * picks the palette, blue for away and red for home, for the reason badge, the tag outlines and
 * the tag text. Each optional field decides whether its own TextView shows. The backgrounds are
 * built in code as GradientDrawables so that their colour can follow the side. Every branch sets
 * visibility in both directions, so a card bound again for another player keeps nothing from the
 * previous one.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ColorUtils
import com.telrelio.core.device.DpiUtil
import com.telrelio.modules.R
import com.telrelio.modules.match.business.matchcommon.detail.page.report.bean.MatchPlayerInjuryItemModel

class ReportInjuryPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.report_injury_player_view_layout, this)
    }

    fun setViewData(model: MatchPlayerInjuryItemModel, isAway: Boolean){
        // 伤停原因
        if(model.reason.isNullOrEmpty()){
            // INVISIBLE rather than GONE keeps the badge's space, so the rest of the card does not
            // shift for a player with no reason.
            findViewById<TextView>(R.id.injuryReason).visibility = View.INVISIBLE
        }else{
            findViewById<TextView>(R.id.injuryReason).visibility = View.VISIBLE
            // A new drawable on each bind, with 2dp corners converted to pixels and filled with
            // the side colour.
            val bg = GradientDrawable()
            bg.cornerRadius = DpiUtil.dp2px(2f).toFloat()
            if(isAway){
                bg.setColor(ColorUtils.getColor(R.color.c_3CAAFF))
            }else {
                bg.setColor(ColorUtils.getColor(R.color.c_FF6C6C))
            }
            findViewById<TextView>(R.id.injuryReason).background = bg
            findViewById<TextView>(R.id.injuryReason).text = model.reason
        }
        // 球员名字
        findViewById<TextView>(R.id.injuryName).text = model.player_name ?: ""
        // 球员位置类别
        val tagBg = GradientDrawable()
        tagBg.cornerRadius = DpiUtil.dp2px(10f).toFloat()
        if(isAway) {
            tagBg.setStroke(DpiUtil.dp2px(0.5f), ColorUtils.getColor(R.color.c_169AFF))
            findViewById<TextView>(R.id.injuryTagO).setTextColor(ColorUtils.getColor(R.color.c_169AFF))
            findViewById<TextView>(R.id.injuryTagT).setTextColor(ColorUtils.getColor(R.color.c_169AFF))
        }else {
            tagBg.setStroke(DpiUtil.dp2px(0.5f), ColorUtils.getColor(R.color.c_FF5F58))
            findViewById<TextView>(R.id.injuryTagO).setTextColor(ColorUtils.getColor(R.color.c_FF5F58))
            findViewById<TextView>(R.id.injuryTagT).setTextColor(ColorUtils.getColor(R.color.c_FF5F58))
        }
        findViewById<TextView>(R.id.injuryTagO).setBackground(tagBg)
        findViewById<TextView>(R.id.injuryTagT).setBackground(tagBg)
        // 位置，为空或为"-"时不显示
        val position = if(model.position.isNullOrEmpty() || model.position == "-") "" else model.position ?: ""
        // 位置和身份都为空时隐藏标签
        if((position.isEmpty()) && (model.identity.isNullOrEmpty())){
            findViewById<TextView>(R.id.injuryTagO).visibility = View.GONE
            findViewById<TextView>(R.id.injuryTagT).visibility = View.GONE
        }else if(position.isNotEmpty() && model.identity.isNullOrEmpty() == false){
            findViewById<TextView>(R.id.injuryTagO).visibility = View.VISIBLE
            findViewById<TextView>(R.id.injuryTagT).visibility = View.VISIBLE
            findViewById<TextView>(R.id.injuryTagO).text = position
            findViewById<TextView>(R.id.injuryTagT).text = model.identity
        }else{
            findViewById<TextView>(R.id.injuryTagO).visibility = View.VISIBLE
            findViewById<TextView>(R.id.injuryTagT).visibility = View.GONE
            if(position.isNotEmpty()) findViewById<TextView>(R.id.injuryTagO).text = position
            if(model.identity.isNullOrEmpty() == false) findViewById<TextView>(R.id.injuryTagO).text = model.identity
        }
        // 数据统计
        if(model.statistics.isNullOrEmpty() || model.statistics == "-"){
            findViewById<TextView>(R.id.injuryStatistics).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.injuryStatistics).visibility = View.VISIBLE
            findViewById<TextView>(R.id.injuryStatistics).text = model.statistics
        }
        // 详细信息
        if(model.detail.isNullOrEmpty()){
            findViewById<TextView>(R.id.injuryDesc).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.injuryDesc).visibility = View.VISIBLE
            findViewById<TextView>(R.id.injuryDesc).text = model.detail
        }
    }
}
