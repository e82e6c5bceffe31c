/*
 * Draws a soccer timeline for the home and away teams. Each team gets a strip of weighted coloured
 * blocks built from EasyGoalBean entries and a row of goal icons placed by event time. onBind sets
 * the team names, then calls addBlockView and addGoalIcon once per side with a fixed 95-minute
 * span. addBlockView pads the entry list with synthetic entries so block weights cover the whole
 * span, and addGoalIcon turns each event time into a left margin through viewMarginLeft.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.model.EasyGoalBean
import com.telrelio.modules.match.business.soccer.detail.model.SpecialEventModel
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveResp
import com.telrelio.modules.match.business.soccer.model.SoccerShowState

class EasyGoalVh(val context: Context, parent: ViewGroup) : BaseVh<EasyGoalPresenter>(
    context,
    parent,
    R.layout.soccer_easy_goal_item_layout
) {
    /**
     * 在对应的半场布局当中添加信息 block view
     *
     * @param maxMin            半场最大分钟数
     * @param data              半场数据
     * @param rootView          半场布局父view
     * @param isHomeBlock       是否是主队
     * @param matchResponse     比赛信息
     */
    private fun addBlockView(
        maxMin: Int,
        data: List<EasyGoalBean>?,
        rootView: LinearLayout,
        isHomeBlock: Boolean,
        matchResponse: MatchSoccerDetailLiveResp?
    ) {
        // Blocks drawn earlier are cleared first, so null or empty data leaves the row empty.
        rootView.removeAllViews()

        if (data.isNullOrEmpty()) return

        // 首要添加一个0分钟 view
        val halfLast = data.last()
        // halfFirst and halfLast are read from the caller's list, before any padding entries
        // exist, so the checks below test real data only.
        val halfFirst = data.first()

        // 可拿分时背景色
        val easyGoalFalseBg =
            if (isHomeBlock) ContextCompat.getColor(context, R.color.c_F6502F_20) else ContextCompat.getColor(context, R.color.c_2F86F6_20)
        // easyGoalFalseBg, a team-specific colour, paints middle blocks where isEasyGoal() holds,
        // and this transparent colour paints the other middle blocks.
        val easyGoalTrueBg = ContextCompat.getColor(context, android.R.color.transparent)

        // Padding entries go into this new list, so the caller's list is never modified.
        val tempList: MutableList<EasyGoalBean> = mutableListOf()
        tempList.addAll(data)
        // A first entry after minute 0 gets a synthetic minute-0 entry (easyGoal "0") in front, so
        // the first block starts at the strip's left edge.
        if (halfFirst.minute != 0) {
            val bean = EasyGoalBean()
            bean.minute = 0
            bean.easyGoal = "0"
            bean.status = "2"
            bean.statusCode = "1"
            tempList.add(0, bean)
        }
        // 判断最后一个 event 是否小于当前半场最大值
        if (halfLast.minute < maxMin) {
            // While the match is playing, two entries with easyGoal "0" are appended: one at the
            // current minute and one at maxMin. In any other state, a single maxMin entry copies
            // halfLast's easyGoal so the last state stretches to the end.
            val showState = matchResponse?.mMatchSoccerInfo?.checkState()
            if (showState === SoccerShowState.SHOW_STATE_PLAYING) { // 进行中
                val cBean = EasyGoalBean()
                // timePlayed is divided by 60 and truncated, e.g. "3000" gives minute 50. The !!
                // calls run only after toIntOrNull succeeded, and an unparsable value gives minute
                // 0.
                val currentMinute = matchResponse?.mMatchSoccerInfo?.timePlayed?.toIntOrNull()
                cBean.minute = currentMinute?.let {
                    (matchResponse?.mMatchSoccerInfo!!.timePlayed!!.toInt() / 60F).toInt()
                } ?: 0
                cBean.easyGoal = "0"
                cBean.status = "2"
                cBean.statusCode = "2"
                tempList.add(cBean)

                val nBean = EasyGoalBean()
                nBean.minute = maxMin
                nBean.easyGoal = "0"
                nBean.status = "2"
                nBean.statusCode = "2"
                tempList.add(nBean)
            } else {
                val nBean = EasyGoalBean()
                nBean.minute = maxMin
                nBean.easyGoal = halfLast.easyGoal
                nBean.status = "2"
                nBean.statusCode = "2"
                tempList.add(nBean)
            }
        }

        // Each entry except the last becomes a block whose weight is the minute gap to the next
        // entry. For example, minutes 0, 20 and 95 give weights 20 and 75, so the widths are
        // proportional to the time spans.
        tempList.mapIndexed { index, easyGoalBean ->
            // 中间 block
            // 第一个 block
            if (index + 1 < tempList.size) {
                val nextEasyGoalBean = tempList[index + 1]
                val nextEasyGoalBeanMinute = nextEasyGoalBean.minute
                val spaceMinuteSpectrum = nextEasyGoalBeanMinute - easyGoalBean.minute
                val view = View(context)
                if (!easyGoalBean.isEasyGoal()) {
                    // 不可拿分
                    if (index == 0) {
                        view.setBackgroundResource(R.drawable.easy_goal_left_white_bg)
                    } else {
                        view.setBackgroundColor(easyGoalTrueBg)
                    }
                } else {
                    // 可拿分
                    if (index == 0) {
                        view.setBackgroundResource(if (isHomeBlock) R.drawable.easy_goal_left_home_bg else R.drawable.easy_goal_left_away_bg)
                    } else {
                        view.setBackgroundColor(easyGoalFalseBg)
                    }
                }
                view.layoutParams =
                    LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT).apply {
                        weight = spaceMinuteSpectrum.toFloat()
                    }
                rootView.addView(view)
            } else {
                // The final entry only chooses the right-end drawable. With width 0 and weight 0
                // it takes no share of the row's weighted space.
                val view = View(context)
                if (easyGoalBean.isEasyGoal()) {
                    view.setBackgroundResource(if (isHomeBlock) R.drawable.easy_goal_right_home_bg else R.drawable.easy_goal_right_away_bg)
                } else {
                    view.setBackgroundResource(R.drawable.easy_goal_right_white_bg)
                }
                view.layoutParams =
                    LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT).apply {
                        weight = 0.0f
                    }
                rootView.addView(view)
            }
        }
    }

    /**
     * 添加进球信息
     *
     * @param totalMin          总时长
     * @param rootView          根容器
     * @param eventList         进球；事件数据
     * @param isHomeTeam        主客队进球
     */
    private fun addGoalIcon(
        totalMin: Int,
        rootView: FrameLayout,
        eventList: List<SpecialEventModel>?,
        isHomeTeam: Boolean
    ) {
        // Icons from the previous bind are cleared first, so a null eventList leaves the row
        // empty.
        rootView.removeAllViews()

        eventList ?: return

        eventList.forEach {
            // Only events with typeId "9" that belong to the requested side get an icon.
            if (it.typeId == "9" && ((isHomeTeam && it.isHost()) || (!isHomeTeam && it.isGuest()))) {
                val imgView = ImageView(context)
                imgView.layoutParams = FrameLayout.LayoutParams(
                    DpiUtil.dp2px(11f),
                    DpiUtil.dp2px(11f)
                ).apply {
                    // 此次需要减去两个左右边距
                    leftMargin = viewMarginLeft(
                        ScreenUtils.getScreenWidth() - DpiUtil.dp2px(11f) * 2,
                        totalMin,
                        it.time
                    )
                    // The icons are centred vertically, and their horizontal position comes only
                    // from leftMargin.
                    gravity = Gravity.CENTER_VERTICAL
                }
                // goalType "4" and "2" each pick their own icon, and any other value, including
                // null, uses the default ball icon.
                val imgId = when (it.goalType) {
                    "4" -> {
                        R.mipmap.scoore_gold_point_icon
                    }

                    "2" -> {
                        R.mipmap.score_outs_live_word_point_failed
                    }

                    else -> {
                        R.mipmap.easy_goal_ball_icon
                    }
                }
                imgView.setImageResource(imgId)
                rootView.addView(imgView)
            }
        }
    }

    /**
     * 计算view的左边距
     *
     * @param parentWidth       父容器的宽度
     * @param maxTime           总时长
     * @param goalTime          当前时间位置
     */
    private fun viewMarginLeft(parentWidth: Int, maxTime: Int, goalTime: String?): Int {
        // goalTime is divided by 60, scaled across the width left after one icon, divided by
        // maxTime, and then reduced by one icon width. For example, with parentWidth 1000, icon
        // 30, goalTime "2850" and maxTime 95: 970 × 47.5 / 95 − 30 = 455. A null or unparsable
        // time, or a negative result, gives 0.
        val currentMinute = goalTime?.toFloatOrNull() ?: return 0
        val minuteSpectrum = (parentWidth - DpiUtil.dp2px(11f)) * (currentMinute / 60F)
        val margin = (minuteSpectrum / maxTime - DpiUtil.dp2px(11f)).toInt()
        return if (margin >= 0) margin else 0
    }

    /**
     * Each team name is set only when its info object is present. Otherwise the TextView keeps its
     * earlier text.
     */
    override fun onBind(data: EasyGoalPresenter?, position: Int) {
        data?.liveResp?.mMatchSoccerInfo?.homeInfo?.let {
            containerView?.findViewById<TextView>(R.id.easyGoalHomeTeamName)!!.text = it.cnAlias
        }
        data?.liveResp?.mMatchSoccerInfo?.awayInfo?.let {
            containerView?.findViewById<TextView>(R.id.easyGoalAwayTeamName)!!.text = it.cnAlias
        }

        // When itemData is null, none of the four rows is cleared, so a recycled holder keeps what
        // an earlier bind drew.
        data?.itemData?.let {
            val homeData = it.home
            // 主队半场对应容器
            val homeRootView =
                containerView?.findViewById<LinearLayout>(R.id.easyGoalHomeBlockContainer)
            // The same 95 is passed as the block span and as the goal-icon total, so block widths
            // and icon positions share one time scale.
            homeRootView!!.let { root ->
                // 根据每个半场时长与传入数据集合产生容器
                addBlockView(95, homeData, root, true, data.liveResp)
            }

            val homeGoalRootView = containerView?.findViewById<FrameLayout>(R.id.easyGoalHomeLayout)
            homeGoalRootView!!.let { homeGoalRow ->
                addGoalIcon(95, homeGoalRow, data.specialEvents, true)
            }

            // The away side repeats the home steps with the flag set to false, which selects the
            // away colours, drawables and guest events.
            val awayData = it.away
            // 客队半场对应容器
            val awayRootView =
                containerView?.findViewById<LinearLayout>(R.id.easyGoalAwayBlockContainer)
            awayRootView!!.let { root ->
                // 根据每个半场时长与传入数据集合产生容器
                addBlockView(95, awayData, root, false, data.liveResp)
            }

            val awayGoalRootView = containerView?.findViewById<FrameLayout>(R.id.easyGoalAwayLayout)
            awayGoalRootView!!.let { awayGoalRow ->
                addGoalIcon(95, awayGoalRow, data.specialEvents, false)
            }
        }
    }
}
