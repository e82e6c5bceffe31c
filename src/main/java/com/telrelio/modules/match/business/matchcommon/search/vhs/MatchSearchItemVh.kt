/*
 * Binds a search result into the basketball list item layout and handles its follow star and row
 * click. The text fields come straight from MatchSearchTeamBean. The star asks the basketball or
 * soccer collect manager, chosen by sportId, to flip the follow state. A row click opens the
 * detail page that matches the sport.
 */
package com.telrelio.modules.match.business.matchcommon.search.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.match.navigation.MatchNavigator
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.basket.collect.CollectCallback
import com.telrelio.modules.match.business.basket.collect.MatchBasketCollectManager
import com.telrelio.modules.match.business.soccer.collect.MatchSoccerCollectManager
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 搜索结果行：赛事、时间、主客队、比分与关注
 */
class MatchSearchItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchSearchItemPresenter>(context, parent, R.layout.match_basket_new_list_item) {

    /**
     * One formatter per holder; the pattern shows month-day and hour:minute with no year.
     */
    private val timeFormat = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)

    override fun onBind(data: MatchSearchItemPresenter?, position: Int) {
        val bean = data?.getItemData()
        containerView.findViewById<TextView>(R.id.matchMatchUnionName).text = bean?.tournamentName
        // startTime is in seconds, so it is multiplied by 1000 for format; e.g. 90 becomes 90000
        // ms. A null time leaves the text null.
        containerView.findViewById<TextView>(R.id.matchStartTime).text =
            bean?.startTime?.let { timeFormat.format(it * 1000L) }
        containerView.findViewById<TextView>(R.id.matchLeftName).text = bean?.homeName
        containerView.findViewById<TextView>(R.id.matchRightName).text = bean?.awayName
        containerView.findViewById<TextView>(R.id.matchStartState).text = bean?.score
        // Only collect == 1 shows the selected star.
        containerView.findViewById<ImageView>(R.id.matchMatchStar).setImageResource(
            if (bean?.collect == 1) R.mipmap.match_list_item_star_selected else R.mipmap.match_list_item_star
        )
        containerView.findViewById<View>(R.id.matchMatchStar).setIntervalClickListener {
            // Requests the opposite state: 1 becomes 0, and any other value, including null,
            // becomes 1.
            val state = if (bean?.collect == 1) 0 else 1
            // sportId "2" takes the basketball path; every other value, including null, goes to
            // soccer.
            if (bean?.sportId == "2") {
                // The presenter listens to soccer collects only, so a basketball row takes its
                // new state from the request's result.
                MatchBasketCollectManager.instance.toggleCollect(bean.matchId, state, object : CollectCallback {
                    override fun onResult(success: Boolean, type: Int) {
                        if (success) {
                            // The type from the result becomes the stored state, and refreshSelf
                            // rebinds the row so the star redraws; a failure leaves both
                            // unchanged.
                            bean.collect = type
                            data?.refreshSelf()
                        }
                    }
                })
            } else {
                MatchSoccerCollectManager.instance.toggleCollect(bean?.matchId, state, null)
            }
        }
        // A row click opens detail type two for basketball and type one otherwise, both with the
        // same source label.
        itemView.setIntervalClickListener {
            if (bean?.sportId == "2") {
                MatchNavigator.openMatchDetailTypeTwo(it.context, bean.matchId, "比赛-搜索")
            } else {
                MatchNavigator.openMatchDetailTypeOne(it.context, bean?.matchId, "比赛-搜索")
            }
        }
    }
}
