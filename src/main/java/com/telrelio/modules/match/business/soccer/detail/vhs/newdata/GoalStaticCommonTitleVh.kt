/*
 * Shows a section title from GoalStaticCommonTitlePresenter and, on click, routes its jumpUrl
 * through UrlRouter with this view's context.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import app.link.UrlRouter
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh

/**
 * 进球统计小节标题，点击打开 jumpUrl
 */
class GoalStaticCommonTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<GoalStaticCommonTitlePresenter>(TextView(context)) {

    /**
     * The listener is set again on every bind and captures this bind's data, so a recycled view
     * opens the current item's link.
     */
    override fun onBind(data: GoalStaticCommonTitlePresenter?, position: Int) {
        (itemView as TextView).text = data?.itemData
        // A null or empty jumpUrl makes the click do nothing.
        itemView.setIntervalClickListener {
            if (!data?.jumpUrl.isNullOrEmpty()) {
                UrlRouter.route(context, data?.jumpUrl)
            }
        }
    }
}
