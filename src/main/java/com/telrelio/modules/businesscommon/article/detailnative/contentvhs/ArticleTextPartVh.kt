/*
 * Shows the presenter's item data as the text of the one TextView in the content text layout.
 */
package com.telrelio.modules.businesscommon.article.detailnative.contentvhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/**
 * 文章文本内容：一段正文
 */
class ArticleTextPartVh(context: Context, parent: ViewGroup) :
    BaseVh<ArticleTextPresenter>(context, parent, R.layout.common_article_n_content_text_item) {
    override fun onBind(data: ArticleTextPresenter?, position: Int) {
        // A null presenter clears the text, since setText(null) shows nothing.
        containerView?.findViewById<TextView>(R.id.articleTextContent)?.text = data?.itemData
    }
}
