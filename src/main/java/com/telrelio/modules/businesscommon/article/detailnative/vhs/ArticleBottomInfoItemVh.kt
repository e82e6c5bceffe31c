/*
 * Binds the bottom info row of the article detail, showing the read count from the presenter's
 * item data, formatted and prefixed with the read label.
 */
package com.telrelio.modules.businesscommon.article.detailnative.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.utils.NumberFormatUtils

/**
 * @description 文章详情底部信息 VH。
 *
 * 展示阅读数等轻量信息。
 */
class ArticleBottomInfoItemVh(context: Context, parent: ViewGroup) :
    BaseVh<ArticleBottomInfoPresenter?>(context, parent, R.layout.common_article_n_item_bottom_info) {
    val context: Context = context

    override fun onBind(data: ArticleBottomInfoPresenter?, position: Int) {
        // 从 model 获取文章数据
        val model = data?.itemData

        // 阅读数
        val readNum = model?.readNum ?: 0
        // A null presenter, model or readNum falls back to 0 above, so formatCount always receives
        // a number and the row still shows a count.
        containerView?.findViewById<TextView>(R.id.readNum)!!
            .setText(
                "阅读 " + NumberFormatUtils.formatCount(readNum)
            )
    }
}
