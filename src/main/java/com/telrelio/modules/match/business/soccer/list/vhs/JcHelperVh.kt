/*
 * Binds a helper row with up to three entry points, and each one is shown and made clickable only
 * when both its name and its jump URL are non-empty. A tap logs an analytics event and routes to
 * that entry's URL. For the helper and result entries, the event name depends on the presenter's
 * type: "1" picks the score event, and any other value picks the basket event. The result entry
 * can also require a login before routing.
 */
package com.telrelio.modules.match.business.soccer.list.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.link.UrlRouter
import analytics.AnalyticsTracker
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.mine.service.UserLoginManager

class JcHelperVh(val context: Context, parent: ViewGroup) :
    BaseVh<JcHelperPresenter>(context, parent, R.layout.jc_helper_vh_layout) {
    override fun onBind(data: JcHelperPresenter?, position: Int) {
        // With no item data the method returns before touching any view.
        val itemData = data?.itemData ?: return
        //智能选单
        if (!itemData.helper_name.isNullOrEmpty() && !itemData.helper_jump_url.isNullOrEmpty()) {
            containerView.findViewById<LinearLayout>(R.id.jc_helper_layout).visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.jc_helper_text_view).text = itemData.helper_name
            containerView.findViewById<View>(R.id.jc_helper_layout).setIntervalClickListener {
                // type is compared as a string, so null or any value other than "1" logs the
                // basket event.
                if (data.type == "1") {
                    AnalyticsTracker.trackEvent("vzhan_score_list_selection_assistant", emptyMap())
                } else {
                    AnalyticsTracker.trackEvent("vzhan_basket_list_selection_assistant", emptyMap())
                }
                UrlRouter.route(context, itemData.helper_jump_url)
            }
        }
        //竞彩地图
        if (!itemData.single_name.isNullOrEmpty() && !itemData.single_jump_url.isNullOrEmpty()) {
            containerView.findViewById<LinearLayout>(R.id.single_map_layout).visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.single_map_text_view).text = itemData.single_name
            containerView.findViewById<View>(R.id.single_map_layout).setIntervalClickListener {
                // This entry logs the same event whatever the type.
                AnalyticsTracker.trackEvent("vzhan_score_list_auction_trend_chart", emptyMap())
                UrlRouter.route(context, itemData.single_jump_url)
            }
        }
        //竞彩赛果
        if (!itemData.result_name.isNullOrEmpty() && !itemData.result_jump_url.isNullOrEmpty()) {
            containerView.findViewById<LinearLayout>(R.id.jc_result_layout).visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.jc_result_text_view).text = itemData.result_name
            containerView.findViewById<View>(R.id.jc_result_layout).setIntervalClickListener {
                // Any result_need_login value other than 1 routes directly, with no login check.
                if (itemData.result_need_login != 1){
                    UrlRouter.route(context, itemData.result_jump_url)
                }else{
                    // Routing happens only when showLoginIfNeeded returns false; when it returns
                    // true, this tap does not navigate.
                    if (!UserLoginManager.getInstance().showLoginIfNeeded()){
                        UrlRouter.route(context, itemData.result_jump_url)
                    }
                }
                // The event is logged after the routing decision, so it is recorded even when the
                // login check blocks navigation.
                if (data.type == "1") {
                    AnalyticsTracker.trackEvent("vzhan_score_list_jc_result", emptyMap())
                } else {
                    AnalyticsTracker.trackEvent("vzhan_basket_list_jc_result", emptyMap())
                }
            }
        }
    }
}
