/*
 * Binds a banner slot: it shows the item's image and, on a throttled click, routes to the item's
 * jump URL and reports the ad click with its URL, content and id.
 */
package com.telrelio.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup
import app.link.UrlRouter
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.event.AdClickTracker
import kotlinx.android.synthetic.main.discovery_model_banner_vh_layout.*

// banner广告位
class DiscoveryModelBannerVh(val context: Context, parent: ViewGroup) : BaseVh<DiscoveryModelBannerPresenter>(context, parent, R.layout.discovery_model_banner_vh_layout) {
    override fun onBind(data: DiscoveryModelBannerPresenter?, position: Int) {
        // A null presenter or item returns early, so a recycled holder keeps the image and click
        // listener from its previous bind.
        val itemData = data?.itemData?:return
        discoveryModelBanner.setImageURI(itemData.imgUrl)
        discoveryModelBanner.setIntervalClickListener {
            UrlRouter.instance.route(context, itemData.jumpUrl)
            // 广告点击事件上报
            AdClickTracker.trackAdClick("数据-模型广告位", itemData.jumpUrl, itemData.content, itemData.id)
        }
    }
}
