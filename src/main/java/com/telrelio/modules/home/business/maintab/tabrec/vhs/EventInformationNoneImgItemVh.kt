package com.telrelio.modules.home.business.maintab.tabrec.vhs

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.event.ArticleEventTracker
import kotlinx.android.synthetic.main.rec_event_information_none_img_item_layout.*
import app.link.UrlRouter

/**
 * View holder for a recommend-tab article without an image: it shows the title and a combined
 * author, time and reading line. Tapping the row routes to the article URL through UrlRouter and
 * then records an article click under the "首页-推荐" label with the article id and title.
 */
class EventInformationNoneImgItemVh(context: Context,parent: ViewGroup) : BaseVh<ArticleItemData>(context, parent, R.layout.rec_event_information_none_img_item_layout) {


    var context: Context
    init {
        this.context = context
    }
    override fun onBind(item: ArticleItemData?, position: Int) {
        item ?: return
        val model = item.itemData
        // With no article model the holder is left unbound, keeping whatever it showed before.
        model ?: return

        titleTv.text = model.title
        title_endTv.text = model.getAuthorAndTimeAndReading()
        itemView.setIntervalClickListener {
            UrlRouter.instance
                .route(context, model.articleUrl)
            ArticleEventTracker.trackArticleClick("首页-推荐", model.articleId, model.title)
        }
    }
}
