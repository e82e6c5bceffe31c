/*
 * Binds one shipment card from its presenter's item data. It sets a throttled click that routes to
 * the item's jump_url and logs an analytics event, then fills in the tournament, start time, team
 * names and the formatted index values. Finally it reads diff_key and highlights one of three
 * columns (left, center or right) with a background, an icon and white text. Each branch also
 * resets the other two columns, so a view bound again never keeps an earlier item's highlight.
 */
package com.telrelio.modules.discovery.business.vhs

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.link.UrlRouter
import app.util.DateUtils
import analytics.AnalyticsTracker
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import java.util.Locale

class DiscoveryModelShipmentItemVh(val context: Context ,parent: ViewGroup)
    : BaseVh<DiscoveryModelShipmentItemPresenter>(context, parent, R.layout.discovery_model_shipment_item_vh_layout) {
    /**
     * Text colour for the highlighted column's value.
     */
    private val colorWhite = Color.WHITE
    /**
     * A grey, despite the name, used for the values of the two columns that are not highlighted.
     */
    private val colorBlack = Color.parseColor("#939393")

    /**
     * Returns early, without touching any view, when the presenter or its item data is null, so
     * the card keeps whatever it last showed.
     */
    override fun onBind(data: DiscoveryModelShipmentItemPresenter?, position: Int) {
        data ?: return
        val itemData = data.getItemData() ?: return
        // The listener is set again on every bind, so the click always routes with the item bound
        // most recently; the event is sent with an empty parameter map.
        itemView.setIntervalClickListener {
            UrlRouter.instance.route(context,itemData.jump_url)
            AnalyticsTracker.onEvent("vzhan_data_module_shipment_click", emptyMap<String, Any>())
        }
        containerView!!.findViewById<TextView>(R.id.shipmentTournament)
            .text = itemData.tournament?.tournament_name
        // Any exception from formatting start_time is swallowed, and the time text is then
        // cleared.
        try {
            containerView!!.findViewById<TextView>(R.id.shipmentTime)
                .text =
                DateUtils.formatMonthDayTime(itemData.start_time)
        } catch (_: Exception) {
            containerView!!.findViewById<TextView>(R.id.shipmentTime).text = ""
        }
        containerView!!.findViewById<TextView>(R.id.shipmentHomeTeamName)
            .text = itemData.home_team_name
        containerView!!.findViewById<TextView>(R.id.shipmentAwayTeamName)
            .text = itemData.away_team_name

        // diff_value is parsed as a float, multiplied by 100 and printed with no decimals, e.g.
        // "0.123" gives 12.3 and shows "12". A null or unparseable value shows "0". Locale.CHINA
        // keeps '.' as the decimal separator whatever the device locale is.
        containerView!!.findViewById<TextView>(R.id.shipmentValueView)
            .text = String.format(Locale.CHINA, "%.0f",
            (itemData.simpleIndex?.diff_value?.toFloatOrNull() ?: 0f) * 100)
        // Shown with two decimals, e.g. "1.5" gives "1.50"; a null or unparseable value gives
        // "0.00". The same rule applies to the center and right values.
        containerView!!.findViewById<TextView>(R.id.shipmentLeftValue)
            .text = String.format(Locale.CHINA, "%.2f", itemData.simpleIndex?.current_left?.toFloatOrNull() ?: 0f)
        containerView!!.findViewById<TextView>(R.id.shipmentCenterValue)
            .text = String.format(Locale.CHINA, "%.2f", itemData.simpleIndex?.current_middle?.toFloatOrNull() ?: 0f)
        containerView!!.findViewById<TextView>(R.id.shipmentRightValue)
            .text = String.format(Locale.CHINA, "%.2f", itemData.simpleIndex?.current_right?.toFloatOrNull() ?: 0f)
        containerView!!.findViewById<TextView>(R.id.shipmentDiffText)
            .text = itemData.simpleIndex?.diff_text

        // Highlight the column named by diff_key; the middle one is the default
        when (itemData.simpleIndex?.diff_key) {
            "left" -> {
                // Left branch: the left column gets the background, icon and white text.
                // setBackgroundResource(0) clears the background of the other two columns.
                containerView!!.findViewById<LinearLayout>(R.id.shipmentLeftLayout)
                    .setBackgroundResource(R.drawable.common_bg_40a617_radius5)
                containerView!!.findViewById<LinearLayout>(R.id.shipmentCenterLayout)
                    .setBackgroundResource(0)
                containerView!!.findViewById<LinearLayout>(R.id.shipmentRightLayout)
                    .setBackgroundResource(0)
                containerView!!.findViewById<ImageView>(R.id.shipmentLeftIcon)
                    .visibility = View.VISIBLE
                containerView!!.findViewById<ImageView>(R.id.shipmentCenterIcon)
                    .visibility = View.GONE
                containerView!!.findViewById<ImageView>(R.id.shipmentRightIcon)
                    .visibility = View.GONE
                containerView!!.findViewById<TextView>(R.id.shipmentLeftValue)
                    .setTextColor(colorWhite)
                containerView!!.findViewById<TextView>(R.id.shipmentCenterValue)
                    .setTextColor(colorBlack)
                containerView!!.findViewById<TextView>(R.id.shipmentRightValue)
                    .setTextColor(colorBlack)
            }
            "right" -> {
                // Right branch: it mirrors the left case, with only the right column highlighted.
                containerView!!.findViewById<LinearLayout>(R.id.shipmentLeftLayout)
                    .setBackgroundResource(0)
                containerView!!.findViewById<LinearLayout>(R.id.shipmentCenterLayout)
                    .setBackgroundResource(0)
                containerView!!.findViewById<LinearLayout>(R.id.shipmentRightLayout)
                    .setBackgroundResource(R.drawable.common_bg_40a617_radius5)
                containerView!!.findViewById<ImageView>(R.id.shipmentLeftIcon)
                    .visibility = View.GONE
                containerView!!.findViewById<ImageView>(R.id.shipmentCenterIcon)
                    .visibility = View.GONE
                containerView!!.findViewById<ImageView>(R.id.shipmentRightIcon)
                    .visibility = View.VISIBLE
                containerView!!.findViewById<TextView>(R.id.shipmentLeftValue)
                    .setTextColor(colorBlack)
                containerView!!.findViewById<TextView>(R.id.shipmentCenterValue)
                    .setTextColor(colorBlack)
                containerView!!.findViewById<TextView>(R.id.shipmentRightValue)
                    .setTextColor(colorWhite)
            }
            else -> {
                // Reached for a null simpleIndex, a null diff_key or any string other than "left"
                // or "right", so the center column is highlighted whenever the key is not
                // recognised.
                containerView!!.findViewById<LinearLayout>(R.id.shipmentLeftLayout)
                    .setBackgroundResource(0)
                containerView!!.findViewById<LinearLayout>(R.id.shipmentCenterLayout)
                    .setBackgroundResource(R.drawable.common_bg_40a617_radius5)
                containerView!!.findViewById<LinearLayout>(R.id.shipmentRightLayout)
                    .setBackgroundResource(0)
                containerView!!.findViewById<ImageView>(R.id.shipmentLeftIcon)
                    .visibility = View.GONE
                containerView!!.findViewById<ImageView>(R.id.shipmentCenterIcon)
                    .visibility = View.VISIBLE
                containerView!!.findViewById<ImageView>(R.id.shipmentRightIcon)
                    .visibility = View.GONE
                containerView!!.findViewById<TextView>(R.id.shipmentLeftValue)
                    .setTextColor(colorBlack)
                containerView!!.findViewById<TextView>(R.id.shipmentCenterValue)
                    .setTextColor(colorWhite)
                containerView!!.findViewById<TextView>(R.id.shipmentRightValue)
                    .setTextColor(colorBlack)
            }
        }

    }
}
