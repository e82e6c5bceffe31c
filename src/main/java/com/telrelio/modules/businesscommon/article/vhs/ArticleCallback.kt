/*
 * Item for a plain or prediction article, rendered by CommonArticleMatchItemVh, with flags for
 * showing the match and the author and an optional click listener.
 */
package com.telrelio.modules.businesscommon.article.vhs

import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel

/**
 * 普通 / 预测文章（带关联比赛）。showMatchInfo为false时不显示比赛。
 */
@RenderedViewHolder(CommonArticleMatchItemVh::class)
class ArticleCallback(
    model: CommonArticleModel?,
    val showMatchInfo: Boolean = true,
    val showAuthor: Boolean = true
) : CommonArticleItem<CommonArticleModel>(model) {

    /**
     * 点击文章
     */
    interface OnItemClickListener {
        fun onItemClick(item: ArticleCallback?, position: Int)
    }

    /**
     * Stays null unless the page sets it.
     */
    var listener: OnItemClickListener? = null
}
