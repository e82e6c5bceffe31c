package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.article3.ArticleNavigator
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import image.ImageLoader

/**
 * 文章详情“作者的其他文章”里的一篇大V方案（lzc），与普通方案同一布局：头像、昵称、命中率（>=60才显示）、
 * 价格，点击进入该方案
 */
class VArticleLzcOtherAuthorPartItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<LzcArticleOtherAuthorPresenter>(context, parent, R.layout.v_article_detail_other_author_item_vh_layout) {

    override fun onBind(data: LzcArticleOtherAuthorPresenter?, position: Int) {
        val itemData = data?.itemData ?: return
        ImageLoader.load(containerView.findViewById<WebImageView>(R.id.vArticleOtherAuthorAvatar), itemData.author?.avatar?.url)
        containerView.findViewById<TextView>(R.id.vArticleOtherAuthorName).text = itemData.author?.nickName
        val hitRate = itemData.author?.hitRate?.toIntOrNull()
        val showRate = hitRate != null && hitRate >= 60
        containerView.findViewById<LinearLayout>(R.id.vArticleOtherAuthorRatioLayout).visibility =
            if (showRate) View.VISIBLE else View.GONE
        containerView.findViewById<TextView>(R.id.vArticleOtherAuthorRatioHint).visibility =
            if (showRate) View.VISIBLE else View.GONE
        if (showRate) {
            containerView.findViewById<TextView>(R.id.vArticleOtherAuthorRatio).text = itemData.author?.hitRate
        }
        containerView.findViewById<TextView>(R.id.vArticleOtherAuthorPrice).text =
            if (itemData.price == null || itemData.price == 0) "免费查看" else "${itemData.price}V币查看"
        itemView.setIntervalClickListener {
            ArticleNavigator.openArticleDetail(context, itemData.articleId, "文章详情页")
        }
    }
}
