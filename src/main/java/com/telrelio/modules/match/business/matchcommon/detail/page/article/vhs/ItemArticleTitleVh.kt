/*
 * Puts the presenter's title into the item's title TextView, and a null presenter sets null text,
 * which clears the label.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class ItemArticleTitleVh(val context: Context, parent: ViewGroup) : BaseVh<ArticleTitlePresenter>(
    context, parent, R.layout.match_common_page_articles_item_title
){
    override fun onBind(data: ArticleTitlePresenter?, position: Int){
        containerView?.findViewById<TextView>(R.id.articlePartTile)?.text=data?.title
    }

}
