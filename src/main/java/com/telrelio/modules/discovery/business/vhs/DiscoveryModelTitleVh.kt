/*
 * Binds a section header. It sets the title and subtitle, makes the whole row route to the
 * header's jump url on a throttled click, and shows the "more" group only when that url is
 * non-empty.
 */
package com.telrelio.modules.discovery.business.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.link.UrlRouter
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class DiscoveryModelTitleVh(val context: Context, parent: ViewGroup)
    : BaseVh<SectionHeaderPresenter>(context, parent, R.layout.discovery_model_title_vh_layout) {
    /**
     * A null presenter clears both texts and hides the more group, because isNullOrEmpty is true
     * for a null url.
     */
    override fun onBind(data: SectionHeaderPresenter?, position: Int) {
        containerView!!.findViewById<TextView>(R.id.discoveryModelTitle)
            .text = data?.getTitle()
        containerView!!.findViewById<TextView>(R.id.discoveryModelSubTitle)
            .text = data?.getSubTitle()
        // The listener is attached even when the url is null or empty, and in that case it passes
        // that value to UrlRouter unchanged.
        itemView.setIntervalClickListener {
            UrlRouter.instance.route(context, data?.getJumpUrl())
        }
        // Without a target url there is nothing more to open
        if (data?.getJumpUrl().isNullOrEmpty()) {
            containerView!!.findViewById<Group>(R.id.discoveryModelMoreGroup)
                .visibility = View.GONE
        } else {
            containerView!!.findViewById<Group>(R.id.discoveryModelMoreGroup)
                .visibility = View.VISIBLE
        }
    }
}
