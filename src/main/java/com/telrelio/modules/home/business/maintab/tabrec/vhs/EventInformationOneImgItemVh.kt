/*
 * Binds a recommended article row that shows a title, a byline-style text line and one thumbnail,
 * and opens the article when the row is tapped. The thumbnail is sized from the screen width at
 * bind time. The click handler routes to the article URL and then records a click event.
 */
package com.telrelio.modules.home.business.maintab.tabrec.vhs

import android.content.Context
import android.view.ViewGroup
import app.link.UrlRouter
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.event.ArticleEventTracker
import kotlinx.android.synthetic.main.rec_event_information_one_img_item_layout.*

class EventInformationOneImgItemVh(context: Context, parent: ViewGroup) :
    BaseVh<OneImgItemData?>(
        context,
        parent, R.layout.rec_event_information_one_img_item_layout
    ) {
    // Kept so the bind code and the click lambda can read display metrics and pass a Context to
    // the router.
    var context: Context

    init {
        this.context = context
    }

    override fun onBind(`object`: OneImgItemData?, position: Int) {
        // A null item or null itemData sets nothing, so the views keep whatever an earlier bind
        // put in them.
        `object`?.let { data ->
            data.itemData?.let { itemData ->
                titleTv.text = itemData.title
                title_endTv.text = itemData.getAuthorAndTimeAndReading()
                itemData.images?.let { list ->
                    if (!list.isNullOrEmpty()) {
                        val screenWidth = context.resources.displayMetrics.widthPixels
                        val params = image_one.layoutParams
                        // The width is a third of the screen minus 20dp; if dp2px(20f) gives 60, a
                        // 1080px screen yields 360 - 60 = 300px.
                        params.width = screenWidth / 3 - DpiUtil.dp2px(20f)
                        // Reassigning layoutParams is what makes the view apply the new width;
                        // changing the object alone does not.
                        image_one.layoutParams = params
                        image_one.setImageURI(list[0].url)
                    }

                }
                // The listener is set again on every bind, so it always captures the current
                // itemData rather than a recycled row's.
                itemView.setIntervalClickListener {
                    UrlRouter.instance.route(context, itemData.articleUrl)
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
