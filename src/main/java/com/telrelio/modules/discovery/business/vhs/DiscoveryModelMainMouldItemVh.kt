/*
 * Binds one cell of the two-column grid that DiscoveryModelMainMouldVh fills. Title, subtitle and
 * subtext are set directly. Two number/text pairs are each shown only when they have content. A
 * tap routes to jumpUrl and logs a click event that carries the cell's title.
 */
package com.telrelio.modules.discovery.business.vhs

import analytics.AnalyticsTracker
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.font.FontTextView
import com.telrelio.modules.discovery.business.model.PageModuleMainMould
import app.link.UrlRouter

/**
 * desc : 四列内容
 */
class DiscoveryModelMainMouldItemVh(val context: Context, parent: ViewGroup) : BaseVh<DiscoveryModelMainMouldItemPresenter>(context, parent, R.layout.discovery_model_main_mould_item_vh_layout) {
    override fun onBind(data: DiscoveryModelMainMouldItemPresenter?, position: Int) {
        // A missing presenter or model stops the bind early and leaves the previous contents in
        // place.
        val itemData: PageModuleMainMould = data?.itemData ?: return


        containerView?.findViewById<TextView?>(R.id.mainMouldTitle)!!.text = itemData.title

        containerView?.findViewById<TextView?>(R.id.mainMouldSubTitle)!!.text = itemData.subtitle

        // All four optional fields follow one rule: null or empty hides the view with GONE so it
        // takes no space, and any other value makes it visible and sets the text. VISIBLE is set
        // explicitly because a recycled view may still be GONE from an earlier item. For example,
        // first_num "3" with an empty first_text shows only the number.
        if (itemData.first_num.isNullOrEmpty()) {
            containerView?.findViewById<FontTextView?>(R.id.firstNumberView)!!.visibility = View.GONE
        }else {
            containerView?.findViewById<FontTextView?>(R.id.firstNumberView)!!.visibility = View.VISIBLE
            containerView?.findViewById<FontTextView?>(R.id.firstNumberView)!!.text = itemData.first_num
        }
        if (itemData.first_text.isNullOrEmpty()) {
            containerView?.findViewById<FontTextView?>(R.id.firstTextView)!!.visibility = View.GONE
        }else {
            containerView?.findViewById<FontTextView?>(R.id.firstTextView)!!.visibility = View.VISIBLE
            containerView?.findViewById<FontTextView?>(R.id.firstTextView)!!.text = itemData.first_text
        }

        if (itemData.second_num.isNullOrEmpty()) {
            containerView?.findViewById<FontTextView?>(R.id.secondNumberView)!!.visibility = View.GONE
        }else {
            containerView?.findViewById<FontTextView?>(R.id.secondNumberView)!!.visibility = View.VISIBLE
            containerView?.findViewById<FontTextView?>(R.id.secondNumberView)!!.text = itemData.second_num
        }
        if (itemData.second_text.isNullOrEmpty()) {
            containerView?.findViewById<FontTextView?>(R.id.secondTextView)!!.visibility = View.GONE
        }else {
            containerView?.findViewById<FontTextView?>(R.id.secondTextView)!!.visibility = View.VISIBLE
            containerView?.findViewById<FontTextView?>(R.id.secondTextView)!!.text = itemData.second_text
        }
        // Unlike the four fields above, subText is assigned without a check, so its view is never
        // hidden.
        containerView?.findViewById<TextView?>(R.id.mainMouldSubText)!!.text = itemData.subText

        itemView.setIntervalClickListener {
            UrlRouter.instance.route(context, itemData.jumpUrl)
            // A null title is replaced with an empty string, so the event map never holds a null
            // value.
            AnalyticsTracker.StatsReporterInstance.trackEvent("vzhan_data_module_4_column_click", mapOf("title" to (itemData.title ?: "")))
        }

    }
}
