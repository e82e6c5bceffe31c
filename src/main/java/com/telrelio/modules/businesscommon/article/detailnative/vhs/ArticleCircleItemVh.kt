/*
 * Binds a CircleInfoModel row in the article detail, showing its small image and name, with a
 * throttled tap that opens that circle's detail page through CircleNavigator.
 */
package com.telrelio.modules.businesscommon.article.detailnative.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.circle.CircleNavigator
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import imaging.loadImage

/**
 * @description 文章详情-关联球圈 VH。
 *
 * 展示球圈图标和名称，点击跳转到球圈详情页。
 */
class ArticleCircleItemVh(context: Context, parent: ViewGroup) :
    BaseVh<ArticleCirclePresenter?>(context, parent, R.layout.common_article_n_item_circle) {
    val context: Context = context


    override fun onBind(data: ArticleCirclePresenter?, position: Int) {
        val circle = data?.itemData

        //球圈图标
        val circleImg = containerView?.findViewById<WebImageView>(R.id.circleImg)!!
        // getSimgUrl falls back to the plain url when no small image url was sent.
        val simgUrl = circle?.image?.getSimgUrl()
        circleImg.loadImage(simgUrl)
        //名称
        containerView?.findViewById<TextView>(R.id.circleName)!!.text = circle?.name

        // The listener is set again on each bind, so it always uses the current circle; null data
        // passes a null id.
        itemView.setIntervalClickListener { v: View ->
            val ctx = v.getContext()
            CircleNavigator.openCircleDetail(ctx, circle?.id)
        }
    }
}
