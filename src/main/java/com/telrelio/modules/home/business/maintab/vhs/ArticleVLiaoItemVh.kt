package com.telrelio.modules.home.business.maintab.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import app.article3.ArticleNavigator
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.utils.NumberFormatUtils
import com.telrelio.modules.businesscommon.event.ArticleEventTracker
import images.load

/**
 * 首页推荐流里的大V方案：作者头像和昵称、标题、阅读数和发布时间；展开时标题不限行数，点击进入大V文章详情
 */
class ArticleVLiaoItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<ArticleLiaoPresenter>(context, parent, R.layout.home_article_v_liao_item_vh) {

    override fun onBind(data: ArticleLiaoPresenter?, position: Int) {
        val item = data?.itemData ?: return
        containerView.findViewById<WebImageView>(R.id.articleLiaoAvatar).load(item.author?.avatar?.url)
        containerView.findViewById<TextView>(R.id.articleLiaoAuthor).text = item.author?.nickName
        containerView.findViewById<TextView>(R.id.articleLiaoTitle).apply {
            text = item.title
            maxLines = if (data.isExpanded) Int.MAX_VALUE else 2
        }
        val info = StringBuilder()
        if (!item.readNum.isNullOrEmpty()) info.append(item.readNum).append("阅读  ")
        info.append(NumberFormatUtils.formatRelativeTime(item.onlineTime) ?: "")
        containerView.findViewById<TextView>(R.id.articleLiaoInfo).text = info
        itemView.setIntervalClickListener {
            ArticleNavigator.openArticleDetail(context, item.articleId, "首页-推荐")
            ArticleEventTracker.trackDvArticleClick("首页-推荐", item.articleId, item.title, position)
        }
    }
}
