/*
 * Binds a team statistics card: the two team headers, then one row per statistic in a vertical
 * layout, with a fold control that flips the presenter's expanded flag. Each paired statistic (a
 * hit ratio plus its hit count) is found by showName and merged into one row, in a fixed order,
 * before the remaining single statistics are appended. The row cap, the fold label and arrow
 * rotation, and whether the fold control is shown all depend on presenter.expanded and on the
 * layout's child count. The paired rows must therefore be added before the single ones.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketDetailLiveStatic
import com.telrelio.modules.match.business.basket.detail.view.BasketTeamStaticsItemView
import com.telrelio.modules.match.business.basket.detail.view.NoDataView
import com.telrelio.modules.match.business.basket.detail.view.PlaceHolderView

class BasketTeamStaticsVh(val context: Context, parent: ViewGroup) :
    BaseVh<TeamStaticsPresenter>(context, parent, R.layout.basket_team_statics_vh_layout) {

    override fun onBind(data: TeamStaticsPresenter?, position: Int) {
        // A reversed tournament shows the away team on the left side
        val isReverse = data?.baseInfo?.tournament?.reverse == 1
        // The header block and the rows below are bound separately: a null presenter skips the
        // headers and falls through to the NoDataView branch.
        data?.let { presenter ->
            val baseInfo = presenter.baseInfo
            // isReverse is also passed to every row's setTeamData below, so the headers and the
            // rows get the same orientation flag.
            val leftData = if (isReverse) baseInfo?.awayInfo else baseInfo?.homeInfo
            val rightData = if (isReverse) baseInfo?.homeInfo else baseInfo?.awayInfo
            containerView.findViewById<WebImageView>(R.id.leftTeamStaticsLogo)
                .setImageURI(leftData?.logo?.url)
            containerView.findViewById<TextView>(R.id.leftTeamStaticsName).text =
                leftData?.cnAlias

            containerView.findViewById<TextView>(R.id.rightTeamStaticsName).text =
                rightData?.cnAlias

            containerView.findViewById<WebImageView>(R.id.rightTeamStaticsLogo)
                .setImageURI(rightData?.logo?.url)
        }

        // Clearing first stops rows from an earlier bind of this holder from stacking under the
        // new ones. In the empty case only a NoDataView is added, and the method returns before
        // the fold control is touched.
        containerView.findViewById<LinearLayout>(R.id.teamStaticsLayout).removeAllViews()
        val statics = data?.itemData
        if (statics.isNullOrEmpty()) {
            containerView.findViewById<LinearLayout>(R.id.teamStaticsLayout)
                .addView(NoDataView(context))
            return
        }
        data?.let { presenter ->
            var shootHitRatioStatistic: MatchBasketDetailLiveStatic? = null
            var shootHitStatistic: MatchBasketDetailLiveStatic? = null
            var threeScoreHitRatioStatistic: MatchBasketDetailLiveStatic? = null
            var threeScoreHitStatistic: MatchBasketDetailLiveStatic? = null
            var twoScoreHitRatioStatistic: MatchBasketDetailLiveStatic? = null
            var twoScoreHitStatistic: MatchBasketDetailLiveStatic? = null
            var freeThrowHitRatioStatistic: MatchBasketDetailLiveStatic? = null
            var freeThrowHitStatistic: MatchBasketDetailLiveStatic? = null

            // Each matched label fills its slot, and a later duplicate overwrites an earlier one.
            // Labels not listed here are left for showList.
            statics.forEach {
                when (it.showName) {
                    "投篮命中率" -> {
                        shootHitRatioStatistic = it
                    }

                    "投篮命中" -> {
                        shootHitStatistic = it
                    }

                    "三分命中率" -> {
                        threeScoreHitRatioStatistic = it
                    }

                    "三分球命中" -> {
                        threeScoreHitStatistic = it
                    }

                    "二分命中率" -> {
                        twoScoreHitRatioStatistic = it
                    }

                    "二分球命中" -> {
                        twoScoreHitStatistic = it
                    }

                    "罚球命中率" -> {
                        freeThrowHitRatioStatistic = it
                    }

                    "罚球命中" -> {
                        freeThrowHitStatistic = it
                    }
                }
            }

            // A pair becomes a row only when both its ratio and its count are present. If one half
            // is missing, neither half is shown, because showList below drops both labels.
            if (shootHitRatioStatistic != null && shootHitStatistic != null) {
                val shootStatisticsView = BasketTeamStaticsItemView(context, null)
                shootStatisticsView.setTeamData(
                    isReverse,
                    shootHitRatioStatistic!!,
                    shootHitStatistic!!
                )
                containerView.findViewById<LinearLayout>(R.id.teamStaticsLayout)
                    .addView(shootStatisticsView)
            }
            if (threeScoreHitRatioStatistic != null && threeScoreHitStatistic != null) {
                val threePointsStatisticsView = BasketTeamStaticsItemView(context, null)
                threePointsStatisticsView.setTeamData(
                    isReverse,
                    threeScoreHitRatioStatistic!!,
                    threeScoreHitStatistic!!
                )
                containerView.findViewById<LinearLayout>(R.id.teamStaticsLayout)
                    .addView(threePointsStatisticsView)
            }
            if (twoScoreHitRatioStatistic != null && twoScoreHitStatistic != null) {
                val twoPointsStatisticsView = BasketTeamStaticsItemView(context, null)
                twoPointsStatisticsView.setTeamData(
                    isReverse,
                    twoScoreHitRatioStatistic!!,
                    twoScoreHitStatistic!!
                )
                containerView.findViewById<LinearLayout>(R.id.teamStaticsLayout)
                    .addView(twoPointsStatisticsView)
            }
            if (freeThrowHitRatioStatistic != null && freeThrowHitStatistic != null) {
                val freeThrowStatisticsView = BasketTeamStaticsItemView(context, null)
                freeThrowStatisticsView.setTeamData(
                    isReverse,
                    freeThrowHitRatioStatistic!!,
                    freeThrowHitStatistic!!
                )
                containerView.findViewById<LinearLayout>(R.id.teamStaticsLayout)
                    .addView(freeThrowStatisticsView)
            }
            // showList keeps the statistics that were not merged above, in their original order.
            val showList = statics.filter { item ->
                item.showName != "投篮命中率" && item.showName != "投篮命中" &&
                        item.showName != "三分命中率" && item.showName != "三分球命中" &&
                        item.showName != "二分命中率" && item.showName != "二分球命中" &&
                        item.showName != "罚球命中率" && item.showName != "罚球命中"
            }
            for (static in showList) {
                // While folded, at most 6 rows are shown
                if (presenter.expanded) {
                    if (containerView.findViewById<LinearLayout>(R.id.teamStaticsLayout).childCount >=
                        6
                    ) {
                        break
                    }
                }
                val teamStaticsView = BasketTeamStaticsItemView(context, null)
                teamStaticsView.setTeamData(isReverse, static)
                containerView.findViewById<LinearLayout>(R.id.teamStaticsLayout)
                    .addView(teamStaticsView)
            }
            // The label text and the arrow rotation (0 or 180 degrees) follow presenter.expanded.
            // The fold control is made visible on each bind and may be hidden again just below.
            if (presenter.expanded) {
                containerView.findViewById<TextView>(R.id.dataFoldText).text = "更多数据"
                containerView.findViewById<ImageView>(R.id.dataFoldImage).rotation = 0f
            } else {
                containerView.findViewById<TextView>(R.id.dataFoldText).text = "收起数据"
                containerView.findViewById<ImageView>(R.id.dataFoldImage).rotation = 180f
            }
            containerView.findViewById<LinearLayout>(R.id.dataFoldLayout).visibility =
                View.VISIBLE
            // When expanded is true and there are fewer than 6 rows, nothing was cut off. The fold
            // control is hidden and a 10dp placeholder pads the bottom; for example, 1 pair and 2
            // singles give 3 rows.
            if (presenter.expanded) {
                if (containerView.findViewById<LinearLayout>(R.id.teamStaticsLayout).childCount < 6) {
                    containerView.findViewById<LinearLayout>(R.id.dataFoldLayout).visibility =
                        View.GONE
                    containerView.findViewById<LinearLayout>(R.id.teamStaticsLayout)
                        .addView(PlaceHolderView(context, DpiUtil.dp2px(10.0F), -1))
                }
            }
            // toggleExpanded runs first, so foldClick receives the new value of expanded.
            containerView.findViewById<View>(R.id.dataFoldLayout).setIntervalClickListener {
                presenter.toggleExpanded()
                presenter.foldClick(presenter.expanded)
            }
        }
    }
}
