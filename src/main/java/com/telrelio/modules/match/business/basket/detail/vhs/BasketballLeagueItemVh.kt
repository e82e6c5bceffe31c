/*
 * Binds a league block: a header image and name, then a fixed three-row table built from
 * itemData's total, home and away entries. Each row gets its own label and is passed footerText.
 * footerText also sets the rank title width, so the header and the rows are sized from the same
 * value.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.match.business.basket.detail.view.BasketballTeamLeagueStatisticView

class BasketballLeagueItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<BasketballLeaguePresenter>(context, parent, R.layout.basketball_league_item_vh_layout) {

    override fun onBind(data: BasketballLeaguePresenter?, position: Int) {
        containerView.findViewById<WebImageView>(R.id.bkb_league_title_team_logo)
            .setImageURI(data?.headerText)
        containerView.findViewById<TextView>(R.id.bkb_league_title_team_name).text =
            data?.subText
        val rankTitleLayoutParams = containerView.findViewById<TextView>(R.id.rankTitle).layoutParams
        // The width is 40dp when footerText is null or empty and 80dp otherwise. It is set on the
        // existing params object.
        rankTitleLayoutParams.width = DpiUtil.dp2px(if (data?.footerText.isNullOrEmpty()) 40f else 80f)
        // The container is cleared before the null check on itemData, so a null itemData leaves
        // the table empty rather than showing rows from an earlier bind.
        containerView.findViewById<LinearLayout>(R.id.bkb_team_league_statistics_container)
            .removeAllViews()
        data?.itemData?.let { listItem ->
            val totalLeagueView = BasketballTeamLeagueStatisticView(context)
            totalLeagueView.setViewData("总",listItem.total, data.footerText)
            containerView.findViewById<LinearLayout>(R.id.bkb_team_league_statistics_container)
                .addView(totalLeagueView)
            val homeLeagueView = BasketballTeamLeagueStatisticView(context)
            homeLeagueView.setViewData("主",listItem.home, data.footerText)
            containerView.findViewById<LinearLayout>(R.id.bkb_team_league_statistics_container)
                .addView(homeLeagueView)
            // Only the middle (home) row gets the c_F6F8F9 background, which stripes the three
            // rows.
            homeLeagueView.setBackgroundColor(ColorUtils.getColor(R.color.c_F6F8F9))
            val awayLeagueView = BasketballTeamLeagueStatisticView(context)
            awayLeagueView.setViewData("客",listItem.away, data.footerText)
            containerView.findViewById<LinearLayout>(R.id.bkb_team_league_statistics_container)
                .addView(awayLeagueView)
        }
    }
}
