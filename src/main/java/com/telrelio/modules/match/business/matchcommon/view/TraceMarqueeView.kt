/*
 * A vertical ticker that cycles rows in an auto-starting ViewFlipper, in one of two modes: odds
 * movements, shown as SoccerTransactionFoldView rows, or team conditions, shown as home and away
 * SoccerStatusFoldView rows. setMatchInfos and setConditions clear the flipper, refill their queue
 * and add only the first item. After that, each start of the in-animation polls the next queued
 * item and appends it, so rows are added lazily as the flipper advances. oddsMode is shared
 * between the setters and that listener and decides which queue feeds it. An empty list shows
 * emptyView instead.
 */
package com.telrelio.modules.match.business.matchcommon.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewFlipper
import com.telrelio.modules.R
import com.telrelio.modules.match.business.matchcommon.model.ConditionDetail
import com.telrelio.modules.match.business.soccer.model.TraceYiDongMatchInfo
import java.util.LinkedList

class TraceMarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * The durations in these resources are replaced by 500 ms in setupFlipperAnimations.
     */
    private val inAnimationRes = R.anim.bottom_in
    private val outAnimationRes = R.anim.top_out


    /**
     * Holds the odds items that are not yet views. pollFirst removes each one as it is shown, so
     * the queue holds only what is left to append.
     */
    private val matchInfoQueue: LinkedList<TraceYiDongMatchInfo> = LinkedList()

    private val conditionQueue: LinkedList<ConditionDetail> = LinkedList()

    /**
     * The animation listener reads this on every flip, so it must be set before the flipper is
     * refilled.
     */
    private var oddsMode: Boolean = true

    init {
        LayoutInflater.from(context).inflate(R.layout.trace_marquee_view_layout, this)
        // With auto-start, flipping begins once the view is attached to a window, without an
        // explicit startFlipping call.
        findViewById<ViewFlipper>(R.id.traceViewFlipper).isAutoStart = true
        setupFlipperAnimations()
    }

    /**
     * 添加多条盘口异动
     */
    fun setMatchInfos(matchList: List<TraceYiDongMatchInfo>) {
        oddsMode = true
        // Removing the children first drops the rows left from any earlier call, in either mode.
        findViewById<ViewFlipper>(R.id.traceViewFlipper).removeAllViews()
        matchInfoQueue.clear()
        // The items are copied into the queue, so later changes to the caller's list are not seen.
        for (item: TraceYiDongMatchInfo in matchList) {
            matchInfoQueue.add(item)
        }
        if (matchInfoQueue.isEmpty()) {
            findViewById<TextView>(R.id.emptyView).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.emptyView).visibility = View.GONE
            // Only one row is added here. The rest are appended one item at a time as later flips
            // start the in-animation.
            showNextMatchInfo()
        }
    }

    /**
     * 添加条件数据
     */
    fun setConditions(matchList: List<ConditionDetail>) {
        oddsMode = false
        findViewById<ViewFlipper>(R.id.traceViewFlipper).removeAllViews()
        conditionQueue.clear()
        for (item: ConditionDetail in matchList) {
            conditionQueue.add(item)
        }
        if (conditionQueue.isEmpty()) {
            findViewById<TextView>(R.id.emptyView).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.emptyView).visibility = View.GONE
            // One condition can produce up to two rows, home and then away.
            showNextCondition()
        }
    }

    private fun showNextMatchInfo() {
        // pollFirst returns null on an empty queue, so once the queue drains this does nothing and
        // the flipper keeps cycling the rows it already has.
        val info = matchInfoQueue.pollFirst()
        if (info != null) {
            val child = createTransactionView(info)
            if (child.parent == null) {
                findViewById<ViewFlipper>(R.id.traceViewFlipper).addView(child)
            }
        }
    }

    private fun showNextCondition() {
        val condition = conditionQueue.pollFirst()
        if (condition != null) {
            // A condition with home_text but no away_text adds one row. With both it adds two, and
            // with neither it adds none.
            val homeStatusView = createHomeStatusView(condition)
            if (homeStatusView != null) {
                if (homeStatusView.parent == null) {
                    findViewById<ViewFlipper>(R.id.traceViewFlipper).addView(homeStatusView)
                }
            }
            val awayStatusView = createAwayStatusView(condition)
            if (awayStatusView != null) {
                if (awayStatusView.parent == null) {
                    findViewById<ViewFlipper>(R.id.traceViewFlipper).addView(awayStatusView)
                }
            }
        }
    }

    private fun createAwayStatusView(data: ConditionDetail): SoccerStatusFoldView? {
        val awayText = data.away_text
        // first_row_type equal to "1" selects the up styling. Any other value, including null,
        // gives the down styling.
        return if (awayText != null) {
            // A null anywhere in matchModel?.awayInfo?.cnAlias leaves the team name blank.
            SoccerStatusFoldView(context).apply {
                this.setViewData(
                    awayText.first_row_type == "1",
                    data.matchModel?.awayInfo?.cnAlias,
                    awayText.state_desc, awayText.num
                )
            }
        } else {
            null
        }
    }

    private fun createHomeStatusView(data: ConditionDetail): SoccerStatusFoldView? {
        val homeText = data.home_text
        return if (homeText != null) {
            // This mirrors createAwayStatusView but takes the name from homeInfo.
            SoccerStatusFoldView(context).apply {
                this.setViewData(
                    homeText.first_row_type == "1",
                    data.matchModel?.homeInfo?.cnAlias,
                    homeText.state_desc, homeText.num
                )
            }
        } else {
            null
        }
    }

    private fun createTransactionView(data: TraceYiDongMatchInfo): SoccerTransactionFoldView {
        // A null odds_info gives null left and right texts, and change_state is passed through
        // unchanged, so only "up" styles the row upward.
        return SoccerTransactionFoldView(context).apply {
            this.setViewData(
                data.home_team_name,
                data.odds_info?.change_left_text,
                data.odds_info?.change_right_text,
                data.change_state
            )
        }
    }

    /**
     * 设置动画效果
     */
    private fun setupFlipperAnimations() {
        val slideInAnimation =
            AnimationUtils.loadAnimation(context, inAnimationRes)
        // Both animations use the same 500 ms duration, so the incoming and outgoing rows move in
        // step.
        slideInAnimation.duration = 500
        findViewById<ViewFlipper>(R.id.traceViewFlipper).inAnimation = slideInAnimation

        val slideOutAnimation =
            AnimationUtils.loadAnimation(context, outAnimationRes)
        slideOutAnimation.duration = 500
        findViewById<ViewFlipper>(R.id.traceViewFlipper).outAnimation = slideOutAnimation

        // 动画开始时加入下一条数据
        findViewById<ViewFlipper>(R.id.traceViewFlipper).inAnimation.setAnimationListener(object : Animation.AnimationListener {
            // The same in-animation object runs on every flip, so this fires once per advance and
            // appends the next item to the end of the children.
            override fun onAnimationStart(animation: Animation?) {
                if (oddsMode) {
                    showNextMatchInfo()
                } else {
                    showNextCondition()
                }
            }

            // Nothing needs to happen when the animation ends or repeats, because rows are added
            // only on start.
            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }


}
