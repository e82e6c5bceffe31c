/*
 * Binds one level chip in the score detail level list. Levels at or below the user's level get the
 * orange badge, white text and orange connector line; higher levels are gray. The user's own level
 * also shows the selection marker. The connector line is hidden for the item flagged expanded,
 * which the presenter sets on the last level.
 */
package com.telrelio.modules.mine.business.score.vhs

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.score.ScoreRankPresenter
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class UserLevelListVh(val context: Context, parent: ViewGroup) :
    BaseVh<ScoreRankPresenter>(context, parent, R.layout.user_score_detail_level_list_item) {
    private val lightTextColor = ContextCompat.getColor(context, R.color.c_white)
    private val lightLineColor = ContextCompat.getColor(context, R.color.c_FFAA00)
    /**
     * Both backgrounds are built once per holder and reused on every bind, each with a 4dp corner
     * radius.
     */
    private val lightBg = GradientDrawable().apply {
        cornerRadius = DpiUtil.dp2px(4f).toFloat()
        setColor(ContextCompat.getColor(context, R.color.c_FFAA00))
    }
    private val grayTextColor = ContextCompat.getColor(context, R.color.c_999999)
    private val grayLineColor = ContextCompat.getColor(context, R.color.c_F5F5F5)
    private val grayBg = GradientDrawable().apply {
        cornerRadius = DpiUtil.dp2px(4f).toFloat()
        setColor(ContextCompat.getColor(context, R.color.c_F5F5F5))
    }

    override fun onBind(data: ScoreRankPresenter?, position: Int) {
        val userLevel = data?.rank
        val level = data?.itemData?.rankNum
        // Selection needs both values present; a missing level or user level leaves the marker
        // hidden and the chip gray.
        val isSelect = userLevel != null && level != null && userLevel == level
        containerView!!.findViewById<View>(R.id.levelItemSelectAngle).visibility =
            if (isSelect) View.VISIBLE else View.GONE
        // Example: a user at level 3 lights levels 1 to 3 and grays level 4.
        if (userLevel != null && level != null && userLevel >= level) {
            containerView!!.findViewById<TextView>(R.id.levelItemTitle).background = lightBg
            containerView!!.findViewById<TextView>(R.id.levelItemTitle).setTextColor(lightTextColor)
            containerView!!.findViewById<View>(R.id.levelItemSelectLine)
                .setBackgroundColor(lightLineColor)
        } else {
            containerView!!.findViewById<TextView>(R.id.levelItemTitle).background = grayBg
            containerView!!.findViewById<TextView>(R.id.levelItemTitle).setTextColor(grayTextColor)
            containerView!!.findViewById<View>(R.id.levelItemSelectLine).setBackgroundColor(grayLineColor)
        }
        // A missing level is shown as LV.0.
        containerView!!.findViewById<TextView>(R.id.levelItemTitle).text = "LV.${level ?: 0}"
        // Visibility is set on both branches because holders are recycled between items.
        if (data?.expanded == true) {
            containerView!!.findViewById<View>(R.id.levelItemSelectLine).visibility = View.GONE
        } else {
            containerView!!.findViewById<View>(R.id.levelItemSelectLine).visibility = View.VISIBLE
        }
    }
}
