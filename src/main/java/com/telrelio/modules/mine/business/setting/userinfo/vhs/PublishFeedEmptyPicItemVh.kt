/*
 * Binds the view for one empty picture slot: each bind makes a tap on the whole item report this
 * slot to its listener, and sets the add icon background.
 */
package com.telrelio.modules.mine.business.setting.userinfo.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import feed.publish.PublishFeedEmptyPicPresenter

class PublishFeedEmptyPicItemVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<PublishFeedEmptyPicPresenter>(
    context,
    parent,
    R.layout.common_article_publish_empty_pic_item
) {

    /**
     * The click listener is set again on every bind so it refers to the current data. A tap does
     * nothing when data or its listener is null.
     */
    override fun onBind(data: PublishFeedEmptyPicPresenter?, position: Int) {
        itemView.setOnClickListener {
            if (data != null) {
                data.listener?.onEmptyPicClick(data)
            }
        }

        // set add icon
        val addIcon = containerView?.findViewById<ImageView>(R.id.recAddIcon)
        // The !! throws NullPointerException if containerView is null or the layout has no
        // recAddIcon.
        addIcon!!.setBackgroundResource(R.drawable.feed_add_image)
    }
}
