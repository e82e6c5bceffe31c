/*
 * Binds UpdateAdPresenter to the shared ad layout: the image comes from imgUrl.url, taps notify
 * the listener and then route to jumpUrl, and adClose dismisses the row.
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
 * 文章详情底部的更新广告：点击通知 listener 并打开落地页；关闭后记下已展示，移除自身
 */
class UpdateAdItemVh(context: Context, parent: ViewGroup) :
    BaseVh<UpdateAdPresenter>(context, parent, R.layout.common_article_n_item_ads) {
    override fun onBind(data: UpdateAdPresenter?, position: Int) {
        val model = data?.itemData
        containerView?.findViewById<WebImageView>(R.id.adImg)?.loadImage(model?.imgUrl?.url)
        itemView.setIntervalClickListener { v: View ->
            data?.listener?.onClick()
            UrlRouter.route(v.context, model?.jumpUrl)
        }
        containerView?.findViewById<View>(R.id.adClose)?.setIntervalClickListener {
            // Order on close: the ad id goes to markShown under the article_detail_bottom_update
            // key, then the listener hears onClose, then the presenter removes itself; a null id
            // is passed through unchanged.
            CommonAdsManager.getInstance().markShown("article_detail_bottom_update", model?.id)
            data?.listener?.onClose()
            data?.removeSelf()
        }
    }
}
