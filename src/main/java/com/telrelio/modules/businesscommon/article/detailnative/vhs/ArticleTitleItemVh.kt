/*
 * Binds an article's title and its creation time, formatted by NumberFormatUtils, into two text
 * views of the title item layout.
 */
package com.telrelio.modules.businesscommon.article.detailnative.vhs

import android.content.Context
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.utils.NumberFormatUtils
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel

internal class ArticleTitleItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<ArticleTitlePresenter>(context, parent, R.layout.common_article_n_item_article_title) {
    override fun onBind(data: ArticleTitlePresenter?, position: Int) {
        // A null presenter or article makes both the title and the time come from null values.
        val item: CommonArticleModel? = data?.itemData
        // The !! requires the container view and both text views to exist at bind time.
        containerView?.findViewById<AppCompatTextView>(R.id.articleTitle)!!.text = item?.title
        containerView?.findViewById<AppCompatTextView>(R.id.articleTime)!!.text =
            NumberFormatUtils.formatRelativeTime(item?.createTime, "yyyy-MM-dd HH:mm")
    }
}
