/*
 * Fills a discovery page circle row from its CirclePresenter's model: the avatar, the name with a
 * leading "#", the subtitle, and a tip icon shown only when hasNews() is true. A throttled tap
 * opens the circle detail and then notifies the presenter's listener.
 */
package com.telrelio.modules.businesscommon.circle.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.circle.CircleNavigator
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import image.ImageLoader

/**
 * Binds a ball-circle row on the discovery page. CirclePresenter renders through this view
 * holder.
 */
class DiscoveryPageCircleItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<CirclePresenter>(context, parent, R.layout.discovery_page_ball_circle_item) {

    override fun onBind(data: CirclePresenter?, position: Int) {
        val model = data?.itemData

        containerView!!.findViewById<WebImageView>(R.id.disCircleAvatar).let { i ->
            ImageLoader.loadImage(i, model?.image?.simgUrl)
        }
        containerView!!.findViewById<TextView>(R.id.disCircleName).apply {
            // A null model or name still shows "#".
            text = "#${model?.name ?: ""}"
        }
        containerView!!.findViewById<TextView>(R.id.disCircleSubtitle).apply {
            text = model?.genSubtitle()
        }
        containerView!!.findViewById<ImageView>(R.id.disCircleTipIcon).apply {
            // A null model hides the icon with GONE, so it takes no space.
            visibility = if (model?.hasNews() == true) View.VISIBLE else View.GONE
        }

        // The click listener is replaced on each bind and captures this bind's model, data and
        // position.
        itemView.setIntervalClickListener { v ->
            val id = model?.id?.toInt()
            // Navigation and the listener call happen only when the id converts to a non-null
            // value; with no listener, the tap still opens the detail page.
            if (id != null) {
                CircleNavigator.openCircleDetail(v.context, id.toString())
                data?.listener?.onItemClick(data, position)
            }
        }
    }
}
