/*
 * Binds the column header row of a head-to-head table. A title of "2" uses the let_score and
 * total_score labels on 45dp columns and hides the corner column. Any other title, null included,
 * uses the index_asia and dx labels on 35dp columns and shows the corner column. The visible flag
 * swaps which side each team label sits on. Last, the isAboutOdds setting can hide both label
 * columns and the corner column, and because it runs after the title branch it decides their final
 * visibility.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.business.start.model.ConfigDecryptor

class MatchBattleSubTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchBattleSubTitlePresenter>(
        context,
        parent,
        layoutId = R.layout.match_battle_sub_title_vh_layout
    ) {
    override fun onBind(data: MatchBattleSubTitlePresenter?, position: Int) {


        // The existing LayoutParams objects are changed and then assigned back to their views;
        // assigning them again is what makes each view lay out with the new width.
        val layoutParams = containerView.findViewById<TextView>(R.id.battleTeamAsTitle).layoutParams
        val layoutParams1 = containerView.findViewById<TextView>(R.id.battleTeamTlTitle).layoutParams


        if (data?.title == "2") { //隐藏角球
            containerView.findViewById<TextView>(R.id.battleTeamAsTitle).text =
                ConfigDecryptor.instance.secretKey?.let_score
            containerView.findViewById<TextView>(R.id.battleTeamTlTitle).text =
                ConfigDecryptor.instance.secretKey?.total_score
            containerView.findViewById<TextView>(R.id.battleTitleCorner).visibility = View.GONE

            // dp2px turns the dp value into pixels for the screen density, so both label columns
            // are 45dp wide here and 35dp in the other branch.
            layoutParams.width = DpiUtil.dp2px(45f)
            containerView.findViewById<TextView>(R.id.battleTeamAsTitle).layoutParams = layoutParams
            layoutParams1.width = DpiUtil.dp2px(45f)
            containerView.findViewById<TextView>(R.id.battleTeamTlTitle).layoutParams = layoutParams1
        } else {
            containerView.findViewById<TextView>(R.id.battleTeamAsTitle).text =
                ConfigDecryptor.instance.secretKey?.index_asia
            containerView.findViewById<TextView>(R.id.battleTeamTlTitle).text =
                ConfigDecryptor.instance.secretKey?.dx
            containerView.findViewById<TextView>(R.id.battleTitleCorner).visibility = View.VISIBLE
            layoutParams.width = DpiUtil.dp2px(35f)
            containerView.findViewById<TextView>(R.id.battleTeamAsTitle).layoutParams = layoutParams
            layoutParams1.width = DpiUtil.dp2px(35f)
            containerView.findViewById<TextView>(R.id.battleTeamTlTitle).layoutParams = layoutParams1
        }

        // Only visible == true swaps the order; false and a null presenter both keep the default
        // order set in the else branch.
        if (data?.visible == true) {
            containerView.findViewById<TextView>(R.id.battleLeftView).text = "客队"
            containerView.findViewById<TextView>(R.id.battleRightView).text = "主队"
        } else {
            containerView.findViewById<TextView>(R.id.battleLeftView).text = "主队"
            containerView.findViewById<TextView>(R.id.battleRightView).text = "客队"
        }

        // When isAboutOdds is false, this block works out the corner visibility from title again.
        // It must use the same "2" rule as the branch above, or the two blocks will disagree.
        if (AppConfigManager.getInstanceLazy().isAboutOdds()) {
            containerView.findViewById<TextView>(R.id.battleTeamAsTitle).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.battleTeamTlTitle).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.battleTitleCorner).visibility = View.GONE
        } else {
            containerView.findViewById<TextView>(R.id.battleTeamAsTitle).visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.battleTeamTlTitle).visibility = View.VISIBLE
            if (data?.title == "2") {
                containerView.findViewById<TextView>(R.id.battleTitleCorner).visibility = View.GONE
            } else {
                containerView.findViewById<TextView>(R.id.battleTitleCorner).visibility = View.VISIBLE
            }
        }
    }
}
