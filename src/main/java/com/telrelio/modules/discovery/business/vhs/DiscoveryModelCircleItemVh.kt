/*
 * Binds one entry of the horizontal circle list: it shows the name and feature description, and a
 * throttled click opens the circle detail by its id and logs a click event. Its presenters are
 * built by DiscoveryModelCircleVh, one for each item.
 */
package com.telrelio.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup
import app.circle.CircleNavigator
import analytics.AnalyticsTracker
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.discovery_model_circle_item_vh_layout.*

/**
 * 球友圈 - item项
 */
class DiscoveryModelCircleItemVh(val context: Context, parent: ViewGroup): BaseVh<DiscoveryModelCircleItemPresenter>(context, parent, R.layout.discovery_model_circle_item_vh_layout) {
    override fun onBind(data: DiscoveryModelCircleItemPresenter?, position: Int) {
        val itemData = data?.itemData?:return
        circleItemTitle.text = itemData.name
        circleItemSubTitle.text = itemData.feature_des
        itemView.setIntervalClickListener {
            CircleNavigator.openCircleDetail(context, itemData.ball_circle_id)
            // A null name is sent as an empty title, so the event map never holds a null value.
            AnalyticsTracker.StatsReporterInstance.trackEvent("vzhan_data_module_ball_circle_click", mapOf("title" to (itemData.name?:"")))
        }
    }
}
