/*
 * Binds a live trend row from one LiveTrendPresenter: the home and away team logos plus a trend
 * chart.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.view.MatchLiveTrendView

class MatchLiveTrendVh(val context: Context,parent:ViewGroup):BaseVh<LiveTrendPresenter>(context,parent,R.layout.match_soccer_live_trend_presenter_layout) {
    override fun onBind(data: LiveTrendPresenter?, position: Int) {
        containerView.findViewById<WebImageView>(R.id.matchLiveTrendHomeIcon).setImageURI(data?.baseInfo?.homeInfo?.logo?.url)
        containerView.findViewById<WebImageView>(R.id.matchLiveTrendAwayIcon).setImageURI(data?.baseInfo?.awayInfo?.logo?.url)
        // A missing presenter or minute mark falls back to minute 0, while the trend list and map
        // are passed on even when null.
        containerView.findViewById<MatchLiveTrendView>(R.id.matchLiveTrendView).setViewData(data?.minuteMark ?: 0,data?.trendList,data?.trendMap)
    }
}
