package com.telrelio.modules.home.business.maintab.tabv.page.home.vhs

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import app.link.UrlRouter
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.mine.service.UserFollowManager
import images.load

/**
 * 推荐大神列表的一项：头像、昵称、命中率和关注按钮；点击头像区域打开大神主页，点击按钮关注或取消关注
 */
class VHomeRecGodItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<RecGodItemPresenter>(context, parent, R.layout.v_home_rec_god_item_vh) {

    override fun onBind(data: RecGodItemPresenter?, position: Int) {
        val god = data?.itemData ?: return
        containerView.findViewById<WebImageView>(R.id.vHomeRecGodAvatar).load(god.avatarUrl?.url)
        containerView.findViewById<TextView>(R.id.vHomeRecGodName).text = god.nickname
        containerView.findViewById<TextView>(R.id.vHomeRecGodHitRate).text = god.hitRate
        val followed = god.followState == 1
        containerView.findViewById<TextView>(R.id.vHomeRecGodFollow).apply {
            text = if (followed) "已关注" else "+关注"
            setTextColor(if (followed) Color.parseColor("#999999") else Color.parseColor("#e2282d"))
            setIntervalClickListener {
                UserFollowManager.instanceLazy.followUser(god.uid, if (followed) 0 else 1)
            }
        }
        itemView.setIntervalClickListener {
            UrlRouter.route(context, god.jumpUrl)
        }
    }
}
