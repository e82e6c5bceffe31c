/*
 * Binds a VIP-gated data row. When vipInfo.isVip equals 1, the hint text is shown and the open-VIP
 * panel is hidden. Otherwise the panel shows noVipString and gets a click listener that can route
 * to vipInfo.jumpUrl.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.link.UrlRouter
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.mine.service.UserLoginManager

class DataTintVh(val context: Context, parent: ViewGroup) : BaseVh<VipInfoPresenter>(
    context,
    parent,
    R.layout.data_vip_tint_vh_layout
) {
    override fun onBind(data: VipInfoPresenter?, position: Int) {
        // A null presenter, a null vipInfo or any isVip value other than 1 all take the non-VIP
        // branch.
        val isVip = data?.vipInfo?.isVip == 1
        if (isVip) {
            // Every lookup is asserted with !!, so binding throws if the layout lacks any of these
            // ids.
            containerView?.findViewById<View>(R.id.vipDataShowView)!!.visibility =
                View.GONE
            containerView?.findViewById<TextView>(R.id.vipDataHintView)!!.visibility =
                View.VISIBLE
            // A null or empty vipTitle falls back to the fixed placeholder hint below.
            if (!data?.vipTitle.isNullOrEmpty()) {
                containerView?.findViewById<TextView>(R.id.vipDataHintView)!!.text = data?.vipTitle
            } else {
                containerView?.findViewById<TextView>(R.id.vipDataHintView)!!.text = "提点：暂无分析结果"
            }
        } else {
            containerView?.findViewById<View>(R.id.vipDataShowView)!!.visibility =
                View.VISIBLE
            containerView?.findViewById<TextView>(R.id.noVipToOpenView)!!.text = data?.noVipString
            containerView?.findViewById<TextView>(R.id.vipDataHintView)!!.visibility =
                View.GONE
            // A logged-out user is sent to log in first; a logged-in non-VIP tap routes to jumpUrl.
            containerView?.findViewById<View>(R.id.vipDataShowView)!!.setIntervalClickListener {
                if (!UserLoginManager.getInstance().checkLogin()) {
                    UrlRouter.route(context, data?.vipInfo?.jumpUrl)
                }
            }
        }
    }
}
