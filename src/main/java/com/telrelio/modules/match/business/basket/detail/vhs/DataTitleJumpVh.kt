/*
 * Binds a title row with a subtitle and, when a url is present, routes to it through UrlRouter on
 * a tap handled by setIntervalClickListener.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import app.link.UrlRouter

/*
  篮球-可跳转的标题
 */
class DataTitleJumpVh constructor(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<DataTitleJumpPresenter>(
    context,
    parent,
    R.layout.promotion_chart_title_vh_layout
) {

    override fun onBind(data: DataTitleJumpPresenter?, position: Int) {
        containerView?.findViewById<TextView>(R.id.jumpTitleTv)!!
            .text = data?.title
        containerView?.findViewById<TextView>(R.id.jumpRootView)!!
            .text = data?.subtitle

        containerView?.findViewById<View>(R.id.jumpRootView)!!
            .setIntervalClickListener {
                // A null or empty url makes the tap do nothing, so rows without a link stay inert.
                if(!data?.url.isNullOrEmpty()) {
                    UrlRouter.route(context, data?.url)
                }
            }
    }

}
