/*
 * Binds a section title row with an optional subtitle and an optional "next page" link; tapping
 * the link routes its URL through UrlRouter.
 */
package com.telrelio.modules.mine.business.vmanager.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import app.link.UrlRouter

class VManagerTitleVh(
    val context:Context,
    parent:ViewGroup
):BaseVh<JumpLinkItem>(
    context,
    parent,
    R.layout.item_vmanager_title_layout
) {
    override fun onBind(data: JumpLinkItem?, position: Int) {
        // Unlike the other holders, this one reads the title, subtitle and jump values from the
        // item itself and its methods, not from itemData.
        val itemData = data?:return
        containerView.findViewById<TextView>(R.id.vManageTitleView).text = itemData.title

        val subtitle = itemData.subtitle()

        // A null subtitle is shown as empty text, so a recycled row does not keep an old subtitle.
        containerView.findViewById<TextView>(R.id.vManagerSubtitleView).text = subtitle?:""

        val jumpTitle = itemData.jumpTitle()
        // A null or empty jump title hides the link row; its listener is left as is because a gone
        // view takes no taps.
        if (jumpTitle.isNullOrEmpty()){
            containerView.findViewById<LinearLayout>(R.id.nextPage).visibility = View.GONE
        }else{
            containerView.findViewById<LinearLayout>(R.id.nextPage).visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.vManagerJumpTitle).text = jumpTitle
            val url = itemData.jumpUrl()
            // With a title but no URL, the row is shown and any earlier click action is cleared.
            if (!url.isNullOrEmpty()){
                containerView.findViewById<View>(R.id.nextPage).setIntervalClickListener {
                    UrlRouter.instance.route(context,url)
                }
            }else{
                containerView.findViewById<View>(R.id.nextPage).setOnClickListener(null)
            }
        }

    }
}
