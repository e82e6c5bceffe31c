package com.telrelio.modules.home.business.maintab.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import app.link.UrlRouter
import com.blankj.utilcode.util.ScreenUtils
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R

class HomeHotMatchItemVh (val context: Context, parent: ViewGroup): BaseVh<HomeHotMatchItemPresenter>(context,parent,
    R.layout.home_hot_match_item_vh){

    override fun onBind(
        data: HomeHotMatchItemPresenter?,
        position: Int
    ) {
        // For example, if i_2.b() returns 1080 and dp2px(76f) gives 228 at density 3, the item is
        // 852 px wide.
        itemView.layoutParams.width = ScreenUtils.getScreenWidth() - DpiUtil.dp2px(76f)

        // Nothing is bound when itemData is null, so a reused view keeps its previous texts and
        // images.
        data?.itemData?.let {
            containerView!!.findViewById<TextView>(R.id.homeHotMatchTournamentName).text = it.tournament?.tournament_name
            containerView!!.findViewById<TextView>(R.id.homeHotMatchTimeView).text = it.match_time

            containerView!!.findViewById<WebImageView>(R.id.hotMatchHomeTeamIcon).setImageURI(it.home_team_logo)
            containerView!!.findViewById<TextView>(R.id.hotMatchHomeTeamName).text = it.home_team_name

            containerView!!.findViewById<WebImageView>(R.id.hotMatchAwayTeamIcon).setImageURI(it.away_team_logo)
            containerView!!.findViewById<TextView>(R.id.hotMatchAwayTeamName).text =  it.away_team_name

            containerView!!.findViewById<TextView>(R.id.homeHotMatchReportCountView).text = "绝密情报${it.report_num}条"
            containerView!!.findViewById<TextView>(R.id.homeHotMatchReportTitleView).text = it.report_info?.title
            containerView!!.findViewById<TextView>(R.id.hotMatchReportContent).text = it.report_info?.content
            if ((it.jump_url?.length ?: 0) != 0) {
                // The clicked view is ignored. The route target comes from the bound item.
                itemView.setIntervalClickListener { _ ->
                    UrlRouter.instance.route(context, it.jump_url)
                }
            } else {
                itemView.setOnClickListener(null)
            }
        }

    }

}
