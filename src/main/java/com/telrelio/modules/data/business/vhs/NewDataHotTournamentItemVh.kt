/*
 * Binds a hot tournament to a grid cell. The cell is sized to one third of the usable screen
 * width, then shows the name, today's match count and the logo, and a tap passes the jump URL to
 * the listener when one exists.
 */
package com.telrelio.modules.data.business.vhs

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.new_data_hot_tournament_item_layout.*

/**
 * 数据-热门赛事ViewHolder.
 */
class NewDataHotTournamentItemVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<NewDataHotTournamentItemPresenter>(context, parent, R.layout.new_data_hot_tournament_item_layout) {

    override fun onBind(data: NewDataHotTournamentItemPresenter?, position: Int) {
        //初始化宽度
        val itemWidth = (ScreenUtils.getScreenWidth() - DpiUtil.dp2px(8.5f) * 2 - DpiUtil.dp2px(15f) * 2) / 3
        val params = hotTournamentLayout.layoutParams
        params.width = itemWidth

        // The width is applied before this null check, so even an empty bind sizes the cell.
        val pre = data ?: return
        val response = pre.tournament
        if (response != null) {
            hotTournamentNameView.text = response.tournamentName
            hotTournamentNumView.text = "今日" + response.matchNum + "场"

            Glide.with(context).load(response.logo).into(hotTournamentImageView)

            if (!TextUtils.isEmpty(response.jumpUrl)) {
                itemView.setIntervalClickListener {
                    pre.listener?.onLinkClick(response.jumpUrl)
                }
            } else {
                // Recycled holders would otherwise keep the previous tournament's click listener.
                itemView.setOnClickListener(null)
            }

        }
    }
}
