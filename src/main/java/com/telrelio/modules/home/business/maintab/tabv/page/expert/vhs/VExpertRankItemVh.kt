package com.telrelio.modules.home.business.maintab.tabv.page.expert.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import app.navigation.HomeNavigator
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import images.load

/**
 * 专家排行榜的一行：名次、头像、昵称、近期战绩和榜单数值，点击进入专家主页
 */
class VExpertRankItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<VExpertRankItemPresenter>(context, parent, R.layout.v_expert_rank_item_vh) {

    override fun onBind(data: VExpertRankItemPresenter?, position: Int) {
        val user = data?.itemData ?: return
        containerView.findViewById<TextView>(R.id.vExpertRankIndex).text = (position + 1).toString()
        containerView.findViewById<WebImageView>(R.id.vExpertRankAvatar).load(user.author?.avatar?.url)
        containerView.findViewById<TextView>(R.id.vExpertRankName).text = user.author?.nickName
        containerView.findViewById<TextView>(R.id.vExpertRankRecent).text = user.recent_hit_x_rate_y
        containerView.findViewById<TextView>(R.id.vExpertRankValue).text = user.wallValue
        itemView.setIntervalClickListener {
            HomeNavigator.openHome(context, user.author?.uid)
        }
    }
}
