/*
 * Binds one home column cell, either as a fixed "more" entry that opens PageMoreColumnActivity or
 * as a column item whose icon, label, tap routing, analytics event and optional bubble tag come
 * from itemData. Views are looked up in containerView on every bind, and the cell width is set
 * last whatever the data.
 */
package com.telrelio.modules.home.business.maintab.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.link.UrlRouter
import analytics.AnalyticsTracker
import com.blankj.utilcode.util.ScreenUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.home.business.maintab.tabrec.PageMoreColumnActivity
import image.ImageLoader

class HomeColumnBeanVh(val context: Context, parent: ViewGroup) : BaseVh<HomeColumnFlagPresenter>(
    context, parent, R.layout.home_column_item_layout
) {


    override fun onBind(data: HomeColumnFlagPresenter?, position: Int) {

        // A null presenter or null itemData skips every view update, and only the width assignment
        // at the end still runs.
        if (data?.itemData !== null) {
            val itemData = data.itemData!!

            // flagSelectColumn is a nullable Boolean, so only an explicit true picks the "more"
            // entry, while false and null both take the item branch.
            if (data.flagSelectColumn == true) {
                containerView!!.findViewById<WebImageView>(R.id.homeColumnItemImage)
                    .setImageResource(R.mipmap.column_more_icon)
                // The "more" entry uses a local mipmap icon and a fixed label instead of anything
                // from itemData.
                containerView!!.findViewById<TextView>(R.id.homeColumnItemText).text = "更多"
                itemView.setIntervalClickListener {
                    PageMoreColumnActivity.start(context)
                }
            } else {
                ImageLoader.loadImage(
                    containerView!!.findViewById<WebImageView>(R.id.homeColumnItemImage),
                    itemData.icon?.url
                )
                containerView!!.findViewById<TextView>(R.id.homeColumnItemText).text =
                    itemData.columnTypeText

                // A tap first routes to itemData.jumpUrl and then records the click event, sending
                // an empty string as column_text when columnTypeText is null.
                itemView.setIntervalClickListener {
                    UrlRouter.instance.route(
                        context,
                        itemData.jumpUrl
                    )

                    val map = HashMap<String, String>()
                    map["column_text"] = itemData.columnTypeText ?: ""
                    AnalyticsTracker.instance.trackEvent(
                        "vzhan_home_rec_column_click", map
                    )
                }

                // bubbleType chooses the tag. "1" shows bubbleText in columnTextTag, "2" loads
                // bubbleImg into columnImgTag, and any other value, null included, hides both.
                // Each of the first two branches also hides the other tag view.
                if (itemData.bubbleType == "1") {
                    containerView!!.findViewById<WebImageView>(R.id.columnImgTag).visibility =
                        View.GONE
                    // 文字

                    if ((itemData.bubbleText?.length ?: 0) > 0) {
                        containerView!!.findViewById<TextView>(R.id.columnTextTag).text =
                            itemData.bubbleText
                        containerView!!.findViewById<TextView>(R.id.columnTextTag).visibility =
                            View.VISIBLE
                    } else {
                        containerView!!.findViewById<TextView>(R.id.columnTextTag).visibility =
                            View.GONE
                    }
                } else if (itemData.bubbleType == "2") {
                    // 图片
                    containerView!!.findViewById<TextView>(R.id.columnTextTag).visibility =
                        View.GONE
                    // A null or empty bubbleImg hides the image tag instead of loading it, just as
                    // an empty bubbleText hides the text tag.
                    if ((itemData.bubbleImg?.length ?: 0) > 0) {
                        containerView!!.findViewById<WebImageView>(R.id.columnImgTag).visibility =
                            View.VISIBLE
                        containerView!!.findViewById<WebImageView>(R.id.columnImgTag)
                            .setImageURI(itemData.bubbleImg)
                    } else {
                        containerView!!.findViewById<WebImageView>(R.id.columnImgTag).visibility =
                            View.GONE
                    }
                } else {
                    containerView!!.findViewById<TextView>(R.id.columnTextTag).visibility =
                        View.GONE
                    containerView!!.findViewById<WebImageView>(R.id.columnImgTag).visibility =
                        View.GONE
                }
            }
        }
        // Integer division gives five equal cells to match the five-span GridLayoutManager in
        // HomeColumnVh, so a 1080 px wide screen gives 216 px per cell.
        itemView.layoutParams.width = ScreenUtils.getScreenWidth() / 5
    }

}
