/*
 * Binds one chart cell inside the grid that DiscoveryModelJcChartVh builds from
 * DiscoveryModelJcChartItemPresenter objects. It takes the JcChartModel out of the presenter and
 * fills a title, a subtitle and two labelled counts, and it colours only the first count. A tap
 * routes to the model's jump_url and records a click event.
 */
package com.telrelio.modules.discovery.business.vhs

import analytics.AnalyticsTracker
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.discovery.business.model.JcChartModel
import kotlin.collections.emptyMap
import app.link.UrlRouter

/**
 * desc : 足彩走势图
 */
class DiscoveryModelJcChartItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<DiscoveryModelJcChartItemPresenter>(context, parent, R.layout.discovery_model_jc_chart_item_vh_layout) {
    override fun onBind(data: DiscoveryModelJcChartItemPresenter?, position: Int) {
        // A null presenter or null itemData ends the bind here, so the views keep whatever an
        // earlier bind put in them.
        val itemData: JcChartModel = data?.itemData ?: return

        containerView?.findViewById<TextView?>(R.id.jcChartTitle)!!.text = itemData.title
        containerView?.findViewById<TextView?>(R.id.jcChartSubTitle)!!.text = " - ${itemData.subtitle}"
        containerView?.findViewById<TextView?>(R.id.jcChartNowText)!!.text = itemData.first_row_text
        // Each count gets 场 appended, so a first_row_number of 12 is shown as 12场.
        containerView?.findViewById<TextView?>(R.id.jcChartNowValue)!!.text = "${itemData.first_row_number}场"
        containerView?.findViewById<TextView?>(R.id.jcChartHistoryText)!!.text = itemData.second_row_text
        containerView?.findViewById<TextView?>(R.id.jcChartHistoryValue)!!.text = "${itemData.second_row_number}场"

        // The colour value comes straight from the model and is turned into a colour int by
        // ColorUtils.getColorInt.
        containerView?.findViewById<TextView?>(R.id.jcChartNowValue)!!.setTextColor(ColorUtils.getColorInt(itemData.first_row_number_color))

        // The listener is set again on every bind and captures this bind's itemData, so a recycled
        // view routes to its current item rather than an earlier one.
        itemView.setIntervalClickListener {
            UrlRouter.instance.route(context, itemData.jump_url)
            AnalyticsTracker.StatsReporterInstance.trackEvent("vzhan_data_module_jc_click", emptyMap<String, Any>())
        }
    }
}
