/*
 * Binds the article-detail bottom ad row. It loads the ad image from the presenter's item data and
 * sends a tap on the whole row to the ad's jump URL through UrlRouter. The close button first
 * reports the ad id to CommonAdsManager under the "article_detail_bottom" key, then asks the
 * presenter to remove its own item.
 */
package com.telrelio.modules.businesscommon.article.detailnative.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.ads.CommonAdsManager
import imaging.loadImage
import app.link.UrlRouter

/**
 * @description 文章详情底部广告 VH。
 *
 * 展示广告图，点击条目跳转广告落地页，
 * 并允许用户手动关闭广告（点击关闭按钮后移除此 item）。
 */
class ArticleAdItemVh(context: Context, parent: ViewGroup) :
    BaseVh<ArticleAdPresenter?>(context, parent, R.layout.common_article_n_item_ads) {
    val context: Context = context

    override fun onBind(data: ArticleAdPresenter?, position: Int) {
        // 从 model 获取广告数据
        val model = data?.itemData

        // 广告图
        val adImg = containerView?.findViewById<WebImageView>(R.id.adImg)!!
        // A null presenter or model passes a null URL to loadImage; the !! on the lookup above
        // throws if containerView or the adImg view is absent.
        adImg.loadImage(model?.adImgUrl())

        // 点击条目跳转广告落地 URL
        itemView.setIntervalClickListener { v: View ->
            UrlRouter.route(v.context, model?.adJumpUrl())
        }

        // 关闭按钮：通知广告管理器后移除自身 item
        val adClose = containerView?.findViewById<View>(R.id.adClose)!!
        adClose.setIntervalClickListener {
            // markShown is called before removeSelf, so the ad id captured at bind time is
            // recorded before the row goes away.
            CommonAdsManager.getInstance().markShown("article_detail_bottom", model?.adId())
            data?.removeSelf()
        }
    }
}
