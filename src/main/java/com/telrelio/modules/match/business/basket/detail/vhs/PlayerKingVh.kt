/*
 * Builds the team statistics card in a reused LinearLayout. It chooses the current or season
 * models from the presenter, and the reverse flag decides which model fills the left column and
 * which fills the right. It then clears the container and adds three PlayerKingView rows, for
 * points, rebounds and assists, or a NoDataView when neither side has data. Every lookup of
 * teamStaticsContainer uses !!, so the layout must contain that id or binding throws.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.basket.detail.model.PlayerKingTeamMoel
import com.telrelio.modules.match.business.basket.detail.view.NoDataView
import com.telrelio.modules.match.business.basket.detail.view.PlayerKingView

class PlayerKingVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<PlayerKingPresenter>(context, parent, R.layout.player_king_vh_layout) {

    override fun onBind(data: PlayerKingPresenter?, position: Int) {
        // Only a tournament reverse value of exactly 1 counts as reversed; null or any other value
        // keeps the normal order.
        val isReverse = data?.baseInfo?.tournament?.reverse == 1
        var awayInfo: PlayerKingTeamMoel? = null
        var homeInfo: PlayerKingTeamMoel? = null
        // A selectedIndex of 0 shows the current models with total labels. Any other index, or a
        // null presenter, falls to the season models with per-game labels such as 场均得分.
        if (data?.selectedIndex == 0) {
            // The left column (awayInfo) gets current_home_info unless reversed. When reverse is 1
            // the sides swap: left shows current_away_info and right shows current_home_info.
            awayInfo = if (isReverse) {
                data.itemData?.current_away_info
            } else {
                data.itemData?.current_home_info
            }
            homeInfo = if (isReverse) {
                data.itemData?.current_home_info
            } else {
                data.itemData?.current_away_info
            }
        } else {
            awayInfo = if (isReverse) {
                data?.itemData?.season_away_info
            } else {
                data?.itemData?.season_home_info
            }
            homeInfo = if (isReverse) {
                data?.itemData?.season_home_info
            } else {
                data?.itemData?.season_away_info
            }
        }
        // The view holder is rebound as it scrolls, so rows added by the previous bind must be
        // removed first or they would pile up.
        containerView?.findViewById<LinearLayout>(R.id.teamStaticsContainer)!!.removeAllViews()
        // The no-data view appears only when both sides are null. If just one side is missing, the
        // three rows are still drawn, with null values on that side.
        if (awayInfo == null && homeInfo == null) {
            containerView?.findViewById<LinearLayout>(R.id.teamStaticsContainer)!!
                .addView(NoDataView(context))
            return
        }
        // Rows are added in a fixed order of points, rebounds and assists, each created fresh on
        // every bind.
        val pointsView = PlayerKingView(context).apply {
            this.setViewData(
                title = if (data?.selectedIndex == 0) "得分" else "场均得分",
                left = awayInfo?.points,
                right = homeInfo?.points,
            )
        }
        containerView?.findViewById<LinearLayout>(R.id.teamStaticsContainer)!!.addView(pointsView)
        val reboundsView = PlayerKingView(context).apply {
            this.setViewData(
                title = if (data?.selectedIndex == 0) "篮板" else "场均篮板",
                left = awayInfo?.rebounds,
                right = homeInfo?.rebounds,
            )
        }
        containerView?.findViewById<LinearLayout>(R.id.teamStaticsContainer)!!.addView(reboundsView)
        val assistsView = PlayerKingView(context).apply {
            this.setViewData(
                title = if (data?.selectedIndex == 0) "助攻" else "场均助攻",
                left = awayInfo?.assists,
                right = homeInfo?.assists,
            )
        }
        containerView?.findViewById<LinearLayout>(R.id.teamStaticsContainer)!!.addView(assistsView)
    }
}
