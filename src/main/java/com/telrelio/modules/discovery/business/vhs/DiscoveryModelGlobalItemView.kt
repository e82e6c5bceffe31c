/*
 * Binds one record tile. It shows the team name and text, then picks an icon and title from the
 * type code the parent row assigned. A throttled click routes to the item's jump URL and logs the
 * type under the key position.
 */
package com.telrelio.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup
import app.link.UrlRouter
import analytics.AnalyticsTracker
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import kotlinx.android.synthetic.main.discovery_model_golbal_item_vh_layout.*

/**
 * 战绩界面 - 项目
 */
class DiscoveryModelGlobalItemView(val context: Context, parent: ViewGroup): BaseVh<DiscoveryModelGlobalItemPresenter>(context, parent, R.layout.discovery_model_golbal_item_vh_layout) {
    override fun onBind(data: DiscoveryModelGlobalItemPresenter?, position: Int) {
        val itemData = data?.itemData?:return
        globalItemTeamName.text = itemData.team_name
        globalItemText.text = itemData.text
        // DiscoveryModelGlobalVh passes "1" for streakWin, "2" for streakAsWin and "3" for
        // streakTlOver. Any value other than "1" or "2" takes the else branch.
        when (data.type) {
            "1" -> {
                globalItemIcon.setImageResource(R.mipmap.golbal_win)
                globalItemTitle.text = "连胜榜"
            }
            "2" -> {
                globalItemIcon.setImageResource(R.mipmap.golabl_pan_win)
                globalItemTitle.text = "连赢榜"
            }
            else -> {
                globalItemIcon.setImageResource(R.mipmap.golabl_goal_win)
                // This title comes from a config field and is null when secretKey is null, which
                // leaves the title text empty.
                globalItemTitle.text = ConfigDecryptor.instance.secretKey?.big_goal_rank
            }
        }
        itemView.setIntervalClickListener {
            UrlRouter.instance.route(context, itemData.jump_url)
            AnalyticsTracker.StatsReporterInstance.trackEvent("vzhan_data_module_global_click", mapOf("position" to data.type))
        }
    }
}
