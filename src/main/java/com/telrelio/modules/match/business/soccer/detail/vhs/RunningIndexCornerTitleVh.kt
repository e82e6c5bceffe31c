/*
 * Binds a recycler row that shows a title and a tappable corner link whose label comes from
 * ConfigDecryptor.secretKey. The link is shown only when the presenter has a subtitle, and tapping
 * it hands that subtitle to UrlRouter.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.link.UrlRouter
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.ConfigDecryptor

class RunningIndexCornerTitleVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<RunningIndexCornerTitlePresenter>(
    context,
    parent,
    R.layout.running_index_corner_title_vh_layout
) {

    override fun onBind(data: RunningIndexCornerTitlePresenter?, position: Int) {
        containerView.findViewById<TextView>(R.id.runningIndexTitle).text = data?.title

        containerView.findViewById<TextView>(R.id.indexCornerTitleView).text =
            "${ConfigDecryptor.secretKey?.index_detail}>"

        // Null data or a null or empty subtitle hides the link with GONE, so it takes no space in
        // the row.
        if (data?.subtitle.isNullOrEmpty()) {
            containerView.findViewById<TextView>(R.id.indexCornerTitleView).visibility = View.GONE
        } else {
            containerView.findViewById<TextView>(R.id.indexCornerTitleView).visibility = View.VISIBLE
        }

        containerView.findViewById<View>(R.id.indexCornerTitleView).setIntervalClickListener {
            UrlRouter.route(context, data?.subtitle)
        }
    }
}
