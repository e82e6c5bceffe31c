/*
 * Binds a team comparison card in a recycler list. Each bind clears the row container, then adds
 * one NewDataTeamCompareView for each statistic whose flag in the presenter's editInfo is true,
 * and fills it with the home and away averages from itemData. Four whole-match summary fields are
 * then written straight to text views. The edit button is wired to the presenter's editClick
 * callback. The presenter is the only state involved; between binds the holder keeps only the
 * views it last filled.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.view.NewDataTeamCompareView
import kotlinx.android.synthetic.main.new_data_compare_vh_layout.*

class NewDataCompareVh(val context: Context, parent: ViewGroup) :
    BaseVh<NewDataComparePresenter>(context, parent, R.layout.new_data_compare_vh_layout) {

    override fun onBind(data: NewDataComparePresenter?, position: Int) {
        // The container is cleared first, before the early return below, because a recycled holder
        // would otherwise keep rows from an earlier bind and stack new ones on top.
        newDataCompareItemContainer.removeAllViews()
        // With no itemData the container stays empty, and the summary text views and edit listener
        // keep whatever the previous bind set.
        val itemData = data?.itemData ?: return
        val homeInfo = itemData.home_avg_data
        val awayInfo = itemData.away_avg_data

        // A row is added only when the flag is exactly true; a null editInfo or a null flag skips
        // it. Rows appear in the fixed order of these blocks. For example, with only corner and
        // yellow enabled, the container holds two rows, corner first and yellow last.
        if (data?.editInfo?.score == true) {
            context.let {
                val view = NewDataTeamCompareView(it)
                // The first argument is a key string naming the statistic. The home and away
                // values may each be null, because homeInfo or awayInfo can be missing.
                view.setViewData("avg_score", homeInfo?.avg_score, awayInfo?.avg_score)
                newDataCompareItemContainer.addView(view)
            }
        }
        if (data?.editInfo?.loseScore == true) {
            context.let {
                val view = NewDataTeamCompareView(it)
                view.setViewData(
                    "avg_lose_score",
                    homeInfo?.avg_lose_score,
                    awayInfo?.avg_lose_score
                )
                newDataCompareItemContainer.addView(view)
            }
        }

        if (data?.editInfo?.corner == true) {
            context.let {
                val view = NewDataTeamCompareView(it)
                view.setViewData(
                    "avg_corner",
                    homeInfo?.avg_corner,
                    awayInfo?.avg_corner
                )
                newDataCompareItemContainer.addView(view)
            }
        }
        if (data?.editInfo?.halfCorner == true) {
            context.let {
                val view = NewDataTeamCompareView(it)
                view.setViewData(
                    "avg_half_corner",
                    homeInfo?.avg_half_corner,
                    awayInfo?.avg_half_corner
                )
                newDataCompareItemContainer.addView(view)
            }
        }
        if (data?.editInfo?.ballPossession == true) {
            context.let {
                val view = NewDataTeamCompareView(it)
                view.setViewData(
                    "avg_ball_possession",
                    homeInfo?.avg_ball_possession,
                    awayInfo?.avg_ball_possession
                )
                newDataCompareItemContainer.addView(view)
            }
        }
        if (data?.editInfo?.goalKick == true) {
            context.let {
                val view = NewDataTeamCompareView(it)
                view.setViewData(
                    "avg_goal_kick",
                    homeInfo?.avg_goal_kick,
                    awayInfo?.avg_goal_kick
                )
                newDataCompareItemContainer.addView(view)
            }
        }
        if (data?.editInfo?.oppoGoalKick == true) {
            context.let {
                val view = NewDataTeamCompareView(it)
                view.setViewData(
                    "avg_oppo_goal_kick",
                    homeInfo?.avg_oppo_goal_kick,
                    awayInfo?.avg_oppo_goal_kick
                )
                newDataCompareItemContainer.addView(view)
            }
        }

        if (data?.editInfo?.attack == true) {
            context.let {
                val view = NewDataTeamCompareView(it)
                view.setViewData(
                    "avg_attack",
                    homeInfo?.avg_attack,
                    awayInfo?.avg_attack
                )
                newDataCompareItemContainer.addView(view)
            }
        }
        if (data?.editInfo?.dangerAttack == true) {
            context.let {
                val view = NewDataTeamCompareView(it)
                view.setViewData(
                    "avg_danger_attack",
                    homeInfo?.avg_danger_attack,
                    awayInfo?.avg_danger_attack
                )
                newDataCompareItemContainer.addView(view)
            }
        }
        if (data?.editInfo?.red == true) {
            context.let {
                val view = NewDataTeamCompareView(it)
                view.setViewData(
                    "avg_red",
                    homeInfo?.avg_red,
                    awayInfo?.avg_red
                )
                newDataCompareItemContainer.addView(view)
            }
        }
        if (data?.editInfo?.yellow == true) {
            context.let {
                val view = NewDataTeamCompareView(it)
                view.setViewData(
                    "avg_yellow",
                    homeInfo?.avg_yellow,
                    awayInfo?.avg_yellow
                )
                newDataCompareItemContainer.addView(view)
            }
        }

        // These four fields are set on every bind, whatever the editInfo flags say.
        nativeDataCompareWholeScore.text = itemData.whole_score
        nativeDataCompareWholeHalfScore.text = itemData.whole_half_score
        nativeDataCompareWholeCorner.text = itemData.whole_corner
        nativeDataCompareWholeYellow.text = itemData.whole_yellow
        // The listener is registered again on each bind, so a tap calls the editClick of the
        // presenter bound now. 1000 is passed as the interval, and a null editClick makes the tap
        // do nothing.
        nativeDataCompareEdit.setIntervalClickListener(1000) {
            data?.editClick?.invoke()
        }
    }
}
