/*
 * Makes the leagueTeamRankComplete view open the presenter's string through UrlRouter when tapped.
 * Nothing else is bound.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.link.UrlRouter
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class SoccerPromotionTitleVh(val context: Context, parent: ViewGroup) : BaseVh<PromotionTitlePresenter>(context, parent, R.layout.soccer_promotion_title_vh_layout) {
    override fun onBind(data: PromotionTitlePresenter?, position: Int) {
        // The handler reads the string when the tap happens, from the presenter captured in this
        // bind.
        containerView!!.findViewById<View>(R.id.leagueTeamRankComplete).setIntervalClickListener {
            data?.itemData?.let {
                // Null or empty strings are ignored, so a tap on an item with no link does
                // nothing.
                if (!it.isNullOrEmpty()) {
                    UrlRouter.route(context, it)
                }
            }
        }
    }

}
