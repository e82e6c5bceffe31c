/*
 * Binds a recommended article row with a title, a byline-style text line and three images, and
 * opens the article on tap. The images are filled only when at least three are present. The tap
 * handler routes to the article URL, then records a click event with a fixed source label.
 */
package com.telrelio.modules.home.business.maintab.tabrec.vhs

import android.content.Context
import android.view.ViewGroup
import app.link.UrlRouter
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.event.ArticleEventTracker
import kotlinx.android.synthetic.main.rec_event_information_three_img_item_layout.*

class EventInformationThreeImgItemVh(context: Context, parent: ViewGroup) :
    BaseVh<ThreeImgItemData?>(
        context,
        parent, R.layout.rec_event_information_three_img_item_layout
    ) {
    // Kept for the router call inside the click lambda.
    var context: Context

    init {
        this.context = context
    }

    override fun onBind(`object`: ThreeImgItemData?, position: Int) {
        `object`?.let { data ->
            data.itemData?.let { itemData ->
                titleTv.text = itemData.title
                title_endTv.text = itemData.getAuthorAndTimeAndReading()
                itemData.images?.let { list ->
                    if (list.size >= 3) {
                        image_one.setImageURI(list[0].url)
                        image_two.setImageURI(list[1].url)
                        image_three.setImageURI(list[2].url)
                    }
                }
                // The listener is replaced on every bind so that it routes to this item's URL.
                itemView.setIntervalClickListener {
                    UrlRouter.instance.route(context, itemData.articleUrl)
                    // The event is recorded after routing, with the item's id and title.
                    ArticleEventTracker.trackArticleClick(
                        "首页-推荐",
                        itemData.articleId,
                        itemData.title
                    )
                }
            }
        }
    }

}
