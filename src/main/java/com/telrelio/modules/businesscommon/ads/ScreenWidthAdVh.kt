/*
 * Binds ScreenWidthAdPresenter to the shared ad layout, loading adImgUrl and sending taps through
 * extraClick and then to adJumpUrl.
 */
package com.telrelio.modules.businesscommon.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.link.UrlRouter
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import imaging.loadImage

/**
 * 通栏广告图：点击先交给 extraClick，再打开落地页；没有关闭按钮
 */
class ScreenWidthAdVh(context: Context, parent: ViewGroup) :
    BaseVh<ScreenWidthAdPresenter>(context, parent, R.layout.common_article_n_item_ads) {
    override fun onBind(data: ScreenWidthAdPresenter?, position: Int) {
        val model = data?.itemData
        containerView?.findViewById<WebImageView>(R.id.adImg)?.loadImage(model?.adImgUrl())
        // The layout is shared with UpdateAdItemVh, which wires adClose; hiding it on each bind
        // keeps it out of this row.
        containerView?.findViewById<View>(R.id.adClose)?.visibility = View.GONE
        itemView.setIntervalClickListener { v: View ->
            model?.let { data?.extraClick(it) }
            UrlRouter.route(v.context, model?.adJumpUrl())
        }
    }
}
