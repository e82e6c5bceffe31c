/*
 * Binds one basketball match row of a recycled list: league name and ranks, start time, live state
 * with a ticking clock, team names, total and per-period scores, odds labels, a collect star and a
 * bottom holder. onBind reads the presenter's itemData, showState, isSelected and isClickable
 * together with the shared basket query settings, then calls each bind helper in turn. Most views
 * are set in both branches of their condition, so a reused row does not keep values from the match
 * it showed before. The tournament's needReverse() flag swaps the two teams in names and scores.
 * The only state kept between binds is the pending tick Runnable, which bindState cancels and
 * posts again on each bind.
 */
package com.telrelio.modules.match.business.basket.list.vhs

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.match.navigation.MatchNavigator
import app.match.query.MatchQueryParams
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.font.FontManager
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.match.business.basket.collect.CollectCallback
import com.telrelio.modules.match.business.basket.collect.MatchBasketCollectManager
import com.telrelio.modules.match.business.basket.model.BasketShowState
import com.telrelio.modules.match.business.basket.model.MatchBasketModel
import com.telrelio.modules.match.business.matchcommon.model.CommonMatchTeamModel
import com.telrelio.modules.match.business.matchcommon.setting.MatchSettingManager
import com.telrelio.modules.businessbase.utils.NumberFormatUtils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * View holder inflating match_basket_new_list_item; the formatters, colors and typeface below are
 * created once per holder and reused on every bind.
 */
class MatchBasketListItemVh(val context: Context, parent: ViewGroup) : BaseVh<MatchBasketListItemPresenter>(context, parent, R.layout.match_basket_new_list_item) {
    /**
     * Used for rows that are not clickable and shows only hour and minute; Locale.CHINA fixes the
     * formatting conventions, and the next formatter adds month and day for clickable rows.
     */
    private val mNormalTimeFormatUtil = SimpleDateFormat("HH:mm", Locale.CHINA)
    private val mAllTimeFormatUtil = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)


    /**
     * Colors are resolved once here: the three score colors mark running, finished and other
     * states; littleColor and largeColor mark the lower and the higher side of a period score.
     */
    private val scoreRunningColor = ContextCompat.getColor(context, R.color.c_40A617)
    private val scoreFinishColor = ContextCompat.getColor(context, R.color.c_DD5B5B)
    private val scoreNormalColor = ContextCompat.getColor(context, R.color.c_939393)
    private val littleColor = ContextCompat.getColor(context, R.color.c_939393)
    private val largeColor = ContextCompat.getColor(context, R.color.c_666666)

    /**
     * Applied in bindPartScore to all twelve score cells, the totals included.
     */
    private val mTypeFace = FontManager.instance.getFontTypeface()

    /**
     * matchId is read once at bind time, so a click opens the match bound now even if the
     * presenter is changed later. The detail screen is opened before the presenter's listener
     * hears of the click. The helpers do not pass results to each other; the one view two of them
     * share is hostPartAllScore/gustPartAllScore, whose text comes from bindMainScore and whose
     * typeface comes from bindPartScore.
     */
    override fun onBind(
        data: MatchBasketListItemPresenter?,
        position: Int
    ) {
        val model = data?.itemData
        val matchId = model?.matchId
        // This one settings object drives the language choice (dayFilter), the rank display
        // (isLive), the odds choice (sortType) and the bottom holder (inPlay).
        val basketSetting = MatchSettingManager.Companion.lazyInstance.basketSetting
        itemView.setIntervalClickListener {
            MatchNavigator.openMatchDetailTypeTwo(it.context, matchId, "比赛-列表")
            data?.listener?.onItemChildClick(data, position)
        }
        bindTournament(data, basketSetting)
        bindStartTime(data, position)
        bindState(data, position)
        bindTeamName(data, basketSetting)
        bindMainScore(data, position)
        bindPartScore(data, basketSetting)
        bindCollectBt(data, basketSetting)
        bindBlock(data, basketSetting)
    }

    private fun bindBlock(data: MatchBasketListItemPresenter?, settingMode: MatchQueryParams?) {
        // Elvis binds tighter than &&, so this reads (isSelected ?: false) && (inPlay ?: false).
        // The bottom holder is hidden only when the row is selected and in-play is true; a
        // selected row with a null inPlay still shows it.
        val showDown = data?.isSelected ?: false && (settingMode?.inPlay ?: false)
        if (showDown) {
            containerView!!.findViewById<View>(R.id.matchBasketBottomHolder).setVisibility(View.GONE)
        } else {
            containerView!!.findViewById<View>(R.id.matchBasketBottomHolder).setVisibility(View.VISIBLE)
        }
    }

    /**
     * The star icon shows collectState() as of bind time; a click asks the collect manager to flip
     * the current isCollect value.
     */
    private fun bindCollectBt(data: MatchBasketListItemPresenter?, basketSetting: MatchQueryParams?) {
        val itemData = data?.itemData
        val isCollect = itemData?.collectState() == true
        if (isCollect) {
            containerView!!.findViewById<ImageView>(R.id.matchMatchStar).setImageResource(R.mipmap.match_list_item_star_selected)
        } else {
            containerView!!.findViewById<ImageView>(R.id.matchMatchStar).setImageResource(R.mipmap.match_list_item_star)
        }
        containerView!!.findViewById<View>(R.id.matchMatchStar).setIntervalClickListener {
            val processModel = data?.itemData
            val isCollect = processModel?.isCollect
            // The value is read when the click happens: isCollect 1 sends operator 0, 0 sends 1,
            // and any other value, null included, sends a null operator type.
            val operatorType =
                if (isCollect == 1) 0
                else if (isCollect == 0) 1
                else null
            // The callback ignores success and resultState, so this method does not change the
            // star icon after the request.
            MatchBasketCollectManager.Companion.lazyInstance.toggleCollect(processModel?.matchId, operatorType, object : CollectCallback {
                override fun onResult(success: Boolean, resultState: Int) {
                }
            })
        }
    }

    /**
     * Shows the totals unless the state is not started or exception; a null showState counts as
     * showable. Hidden totals use INVISIBLE, not GONE, so they keep their space in the row.
     */
    private fun bindMainScore(data: MatchBasketListItemPresenter?, position: Int) {
        val model = data?.itemData
        val showState = data?.showState
        val shouldShow = showState != BasketShowState.SHOW_STATE_NO_START && showState != BasketShowState.SHOW_STATE_EXCEPTION
        containerView!!.findViewById<TextView>(R.id.hostPartAllScore).setVisibility(if (shouldShow) View.VISIBLE else View.INVISIBLE)
        containerView!!.findViewById<TextView>(R.id.gustPartAllScore).setVisibility(if (shouldShow) View.VISIBLE else View.INVISIBLE)
        if (shouldShow) {
            val allScore = model?.allScore
            val needReverse = model?.tournament?.needReverse() == true
            // With needReverse, team2 goes left: team1 80 and team2 92 show 92 on the left and 80
            // on the right, and the comparison below sees them in that order.
            val leftScore = if (needReverse) allScore?.team2 else allScore?.team1
            val rightScore = if (needReverse) allScore?.team1 else allScore?.team2
            containerView!!.findViewById<TextView>(R.id.hostPartAllScore).text = leftScore?.toString()
            containerView!!.findViewById<TextView>(R.id.gustPartAllScore).text = rightScore?.toString()

            // Result 0 hides both win flags, 1 shows only the guest flag and 2 shows only the home
            // flag; null scores are passed to compareIntegers as they are.
            val result = NumberFormatUtils.compareIntegers(leftScore, rightScore)
            when (result) {
                0 -> {
                    //都不显示
                    containerView!!.findViewById<ImageView>(R.id.matchBasketHomeWinFlag).setVisibility(View.INVISIBLE)
                    containerView!!.findViewById<ImageView>(R.id.matchBasketGuestWinFlag).setVisibility(View.INVISIBLE)
                }

                1 -> {
                    containerView!!.findViewById<ImageView>(R.id.matchBasketHomeWinFlag).setVisibility(View.INVISIBLE)
                    containerView!!.findViewById<ImageView>(R.id.matchBasketGuestWinFlag).setVisibility(View.VISIBLE)
                }

                2 -> {
                    containerView!!.findViewById<ImageView>(R.id.matchBasketHomeWinFlag).setVisibility(View.VISIBLE)
                    containerView!!.findViewById<ImageView>(R.id.matchBasketGuestWinFlag).setVisibility(View.INVISIBLE)
                }
            }
        } else {
            containerView!!.findViewById<ImageView>(R.id.matchBasketHomeWinFlag).setVisibility(View.INVISIBLE)
            containerView!!.findViewById<ImageView>(R.id.matchBasketGuestWinFlag).setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Sets the score typefaces, the odds labels and the per-period cells; the period sides are
     * swapped by needReverse the same way as the totals.
     */
    private fun bindPartScore(data: MatchBasketListItemPresenter?, settingMode: MatchQueryParams?) {
        val model = data?.itemData
        val showState = data?.showState
        val needReverse = model?.tournament?.needReverse() ?: false
        val partScores = model?.partScores
        containerView!!.findViewById<TextView>(R.id.hostPartOneScore).setTypeface(mTypeFace)
        containerView!!.findViewById<TextView>(R.id.hostPartTwoScore).setTypeface(mTypeFace)
        containerView!!.findViewById<TextView>(R.id.hostPartThreeScore).setTypeface(mTypeFace)
        containerView!!.findViewById<TextView>(R.id.hostPartFourScore).setTypeface(mTypeFace)
        containerView!!.findViewById<TextView>(R.id.hostPartOTScore).setTypeface(mTypeFace)
        containerView!!.findViewById<TextView>(R.id.hostPartAllScore).setTypeface(mTypeFace)

        containerView!!.findViewById<TextView>(R.id.gustPartOneScore).setTypeface(mTypeFace)
        containerView!!.findViewById<TextView>(R.id.gustPartTwoScore).setTypeface(mTypeFace)
        containerView!!.findViewById<TextView>(R.id.gustPartThreeScore).setTypeface(mTypeFace)
        containerView!!.findViewById<TextView>(R.id.gustPartFourScore).setTypeface(mTypeFace)
        containerView!!.findViewById<TextView>(R.id.gustPartOTScore).setTypeface(mTypeFace)
        containerView!!.findViewById<TextView>(R.id.gustPartAllScore).setTypeface(mTypeFace)
        // The two odds labels show only when isAboutOdds is false. sortType 1 picks the immediate
        // values; any other sortType, null included, picks the first values.
        val isAboutOdd = AppConfigManager.instanceLazy.isAboutOdds
        if (!isAboutOdd) {
            containerView!!.findViewById<TextView>(R.id.matchIndexArea).setVisibility(View.VISIBLE)
            containerView!!.findViewById<TextView>(R.id.matchIndexTl).setVisibility(View.VISIBLE)
            if (settingMode?.sortType == 1) {
                containerView!!.findViewById<TextView>(R.id.matchIndexArea).setText(model?.immediateAreaLossFlat)
                containerView!!.findViewById<TextView>(R.id.matchIndexTl).setText(model?.immediateBallFlat)
            } else {
                containerView!!.findViewById<TextView>(R.id.matchIndexArea).setText(model?.firstAreaLossFlat)
                containerView!!.findViewById<TextView>(R.id.matchIndexTl).setText(model?.first_ball_flat)
            }
        } else {
            containerView!!.findViewById<TextView>(R.id.matchIndexArea).setVisibility(View.GONE)
            containerView!!.findViewById<TextView>(R.id.matchIndexTl).setVisibility(View.GONE)
        }
        // All ten period cells are cleared and reset to littleColor before filling, so a period
        // missing from partScores shows blank instead of a previous match's numbers.
        listOf(
            R.id.hostPartOneScore, R.id.hostPartTwoScore, R.id.hostPartThreeScore, R.id.hostPartFourScore, R.id.hostPartOTScore,
            R.id.gustPartOneScore, R.id.gustPartTwoScore, R.id.gustPartThreeScore, R.id.gustPartFourScore, R.id.gustPartOTScore
        ).forEach { id ->
            containerView!!.findViewById<TextView>(id).text = null
            containerView!!.findViewById<TextView>(id).setTextColor(littleColor)
        }
        // Each entry fills one host/guest column pair chosen by its type string; an entry with a
        // type outside the five handled below is skipped. With a null partScores the cells stay
        // blank.
        partScores?.forEach { partScoreModel ->
            val leftScore = if (needReverse) partScoreModel.team2 else partScoreModel.team1
            val rightScore = if (needReverse) partScoreModel.team1 else partScoreModel.team2
            // 先设置默认颜色
            var leftColor = littleColor
            var rightColor = littleColor
            // Result 1 makes the right side largeColor and 2 the left side; 0 or any other result
            // leaves both sides littleColor.
            val compareResult = NumberFormatUtils.compareFloats(leftScore, rightScore)
            when (compareResult) {
                0 -> {
                    // 保持默认颜色
                }

                1 -> {
                    leftColor = littleColor
                    rightColor = largeColor
                }

                2 -> {
                    leftColor = largeColor
                    rightColor = littleColor
                }

                else -> {
                    // 保持默认颜色
                }
            }

            // Type names are matched exactly, so "OT" or "period1" would not match; if two entries
            // share a type, the later one overwrites the earlier.
            when (partScoreModel.type) {
                "Period1" -> {
                    containerView!!.findViewById<TextView>(R.id.hostPartOneScore).text = leftScore.toString()
                    containerView!!.findViewById<TextView>(R.id.gustPartOneScore).text = rightScore.toString()
                    containerView!!.findViewById<TextView>(R.id.hostPartOneScore).setTextColor(leftColor)
                    containerView!!.findViewById<TextView>(R.id.gustPartOneScore).setTextColor(rightColor)
                }

                "Period2" -> {
                    containerView!!.findViewById<TextView>(R.id.hostPartTwoScore).text = leftScore.toString()
                    containerView!!.findViewById<TextView>(R.id.gustPartTwoScore).text = rightScore.toString()
                    containerView!!.findViewById<TextView>(R.id.hostPartTwoScore).setTextColor(leftColor)
                    containerView!!.findViewById<TextView>(R.id.gustPartTwoScore).setTextColor(rightColor)
                }

                "Period3" -> {
                    containerView!!.findViewById<TextView>(R.id.hostPartThreeScore).text = leftScore.toString()
                    containerView!!.findViewById<TextView>(R.id.gustPartThreeScore).text = rightScore.toString()
                    containerView!!.findViewById<TextView>(R.id.hostPartThreeScore).setTextColor(leftColor)
                    containerView!!.findViewById<TextView>(R.id.gustPartThreeScore).setTextColor(rightColor)
                }

                "Period4" -> {
                    containerView!!.findViewById<TextView>(R.id.hostPartFourScore).text = leftScore.toString()
                    containerView!!.findViewById<TextView>(R.id.gustPartFourScore).text = rightScore.toString()
                    containerView!!.findViewById<TextView>(R.id.hostPartFourScore).setTextColor(leftColor)
                    containerView!!.findViewById<TextView>(R.id.gustPartFourScore).setTextColor(rightColor)
                }

                "ot" -> {
                    containerView!!.findViewById<TextView>(R.id.hostPartOTScore).text = leftScore.toString()
                    containerView!!.findViewById<TextView>(R.id.gustPartOTScore).text = rightScore.toString()
                    containerView!!.findViewById<TextView>(R.id.hostPartOTScore).setTextColor(leftColor)
                    containerView!!.findViewById<TextView>(R.id.gustPartOTScore).setTextColor(rightColor)
                }
            }
        }
    }


    /**
     * Clickable rows show month, day and time whenever startTime exists; other rows show only hour
     * and minute, and only when showState is also non-null, otherwise the text is cleared to null.
     */
    private fun bindStartTime(data: MatchBasketListItemPresenter?, position: Int) {
        val model = data?.itemData
        val showState = data?.showState
        val startTime = model?.startTime
        val time = if (data?.isClickable ?: false) {
            startTime?.let { mAllTimeFormatUtil.format(it) }
        } else {
            if (showState != null && startTime != null) {
                mNormalTimeFormatUtil.format(startTime)
            } else {
                null
            }
        }
        containerView!!.findViewById<TextView>(R.id.matchStartTime).text = time
    }

    /**
     * Fills the special tag, the state text and its color, the article and information markers,
     * then restarts the countdown tick.
     */
    private fun bindState(data: MatchBasketListItemPresenter?, position: Int) {
        val model = data?.itemData
        // A null model or null isColorMatch counts as false and hides the tag.
        if (model?.isColorMatch ?: false) {
            containerView!!.findViewById<TextView>(R.id.matchSpecialInfo).setVisibility(View.VISIBLE)
            containerView!!.findViewById<TextView>(R.id.matchSpecialInfo).setText(model?.color_no)
        } else {
            containerView!!.findViewById<TextView>(R.id.matchSpecialInfo).setVisibility(View.GONE)
        }
        val timerStateStr = model?.genTimeTickStr()
        val colorState = model?.checkState()
        // PLAYING uses the running color and OVER the finish color; any other or null state uses
        // the normal color.
        val startStateTextColor =
            when (colorState) {
                BasketShowState.SHOW_STATE_PLAYING -> scoreRunningColor
                BasketShowState.SHOW_STATE_OVER -> scoreFinishColor
                else -> scoreNormalColor
            }
        // A timer string wins; otherwise the substate string is used, then checkState()'s showStr.
        // If all are null the text ends up empty.
        val startStateText = when {
            timerStateStr != null -> timerStateStr
            else -> model?.genSubstateStr() ?: model?.checkState()?.showStr
        }

        // 构建SpannableString
        val spannableText = SpannableStringBuilder(startStateText ?: "")
        // A null article count becomes -1 and is hidden. The marker shows only when the count is
        // above 0 and isExpertV is exactly false, so a null isExpertV also hides it; a count of 3
        // shows "方案3".
        val casesCount = model?.getArticleNumInt() ?: -1
        if (casesCount > 0 && AppConfigManager.instanceLazy.isExpertV == false) {
            containerView!!.findViewById<TextView>(R.id.tvArticeNum).setVisibility(View.VISIBLE)
            containerView!!.findViewById<TextView>(R.id.tvArticeNum).text = "方案" + casesCount.toString()
        } else {
            containerView!!.findViewById<TextView>(R.id.tvArticeNum).setVisibility(View.GONE)
        }
        // A null or empty informationCount hides the information marker; any non-empty value shows
        // it, whatever it holds.
        val isInfoExit = model?.informationCount
        if (isInfoExit?.isEmpty() ?: true) {
            containerView!!.findViewById<TextView>(R.id.tvInformation).setVisibility(View.GONE)
        } else {
            containerView!!.findViewById<TextView>(R.id.tvInformation).setVisibility(View.VISIBLE)
        }

        containerView!!.findViewById<TextView>(R.id.matchStartState).text = spannableText
        containerView!!.findViewById<TextView>(R.id.matchStartState).setTextColor(startStateTextColor)
        // 先移除旧的定时任务
        itemView.removeCallbacks(mTimeTickRunnable)
        mTimeTickRunnable = null

        // 然后根据当前条件添加新任务
        val tempTime = model?.tempTimeTickValue ?: return
        if (!model.isTimeRunning()) return

        // The decrement starts from the value seen at bind time: a value of 600 makes the model
        // hold 599 when the tick fires, even if it changed in between, and then refreshSelf is
        // called on the presenter.
        val capturedTime = tempTime.toLong() // 在lambda外捕获值
        mTimeTickRunnable = Runnable {
            model.tempTimeTickValue = (capturedTime - 1)
            // 刷新UI
            data?.refreshSelf()
        }
        // The tick is posted on the item view's queue to run after 900 ms, and removeCallbacks
        // above finds it again by this stored reference.
        itemView.postDelayed(mTimeTickRunnable, 900)
    }

    /**
     * The tick posted by the last bindState; it is null when no tick is pending.
     */
    private var mTimeTickRunnable: Runnable? = null

    /**
     * With needReverse the away team goes in the left cell and the home team in the right cell
     * with the "(主)" prefix, and a null alias leaves only the prefix; without it there is no
     * prefix. dayFilter 1 picks enAlias and any other value picks cnAlias.
     */
    private fun bindTeamName(data: MatchBasketListItemPresenter?, basketSetting: MatchQueryParams?) {
        val model = data?.itemData
        val needReverse = model?.tournament?.needReverse() ?: false
        var homeInfo: CommonMatchTeamModel?
        var awayInfo: CommonMatchTeamModel?
        if (needReverse) {
            homeInfo = model?.awayInfo
            awayInfo = model?.homeInfo
            if (basketSetting?.dayFilter == 1) {
                containerView!!.findViewById<TextView>(R.id.matchLeftName).text = homeInfo?.enAlias
                containerView!!.findViewById<TextView>(R.id.matchRightName).text = "(主)" + (awayInfo?.enAlias ?: "")
            } else {
                containerView!!.findViewById<TextView>(R.id.matchLeftName).text = homeInfo?.cnAlias
                containerView!!.findViewById<TextView>(R.id.matchRightName).text = "(主)" + (awayInfo?.cnAlias ?: "")
            }
        } else {
            homeInfo = model?.homeInfo
            awayInfo = model?.awayInfo
            if (basketSetting?.dayFilter == 1) {
                containerView!!.findViewById<TextView>(R.id.matchLeftName).text = homeInfo?.enAlias
                containerView!!.findViewById<TextView>(R.id.matchRightName).text = awayInfo?.enAlias
            } else {
                containerView!!.findViewById<TextView>(R.id.matchLeftName).text = homeInfo?.cnAlias
                containerView!!.findViewById<TextView>(R.id.matchRightName).text = awayInfo?.cnAlias
            }
        }
    }

    private fun bindTournament(data: MatchBasketListItemPresenter?, basketSetting: MatchQueryParams?) {
        val model = data?.itemData
        // model and itemData are the same reference; the league name uses enAlias when dayFilter
        // is 1 and cnAlias otherwise.
        val itemData = data?.itemData
        val tournament = itemData?.tournament
        if (basketSetting?.dayFilter == 1) {
            containerView!!.findViewById<TextView>(R.id.matchMatchUnionName).text = tournament?.enAlias
        } else {
            containerView!!.findViewById<TextView>(R.id.matchMatchUnionName).text = tournament?.cnAlias
        }
        // The league color comes from tournamentColor and falls back to "#222222" when that string
        // cannot be parsed.
        containerView!!.findViewById<TextView>(R.id.matchMatchUnionName).setTextColor(parseColor(tournament?.tournamentColor, "#222222"))
        val homeRanking = model?.homeTeamRank
        // A rank shows in brackets, so "5" becomes "[5]", only when it is non-empty and isLive is
        // true; a null isLive hides it. The home rank cell always takes homeTeamRank and is not
        // swapped by needReverse.
        if (homeRanking.isNullOrEmpty() || !(basketSetting?.isLive ?: false)) {
            containerView!!.findViewById<TextView>(R.id.matchHomeRank).setVisibility(View.GONE)
        } else {
            containerView!!.findViewById<TextView>(R.id.matchHomeRank).setVisibility(View.VISIBLE)
            containerView!!.findViewById<TextView>(R.id.matchHomeRank).setText("[${model?.homeTeamRank}]")
        }
        val awayRanking = model?.awayTeamRank
        if (awayRanking.isNullOrEmpty() || !(basketSetting?.isLive ?: false)) {
            containerView!!.findViewById<TextView>(R.id.matchAwayRank).setVisibility(View.GONE)
        } else {
            containerView!!.findViewById<TextView>(R.id.matchAwayRank).setVisibility(View.VISIBLE)
            containerView!!.findViewById<TextView>(R.id.matchAwayRank).setText("[${model?.awayTeamRank}]")
        }
    }

    /**
     * 安全解析颜色
     */
    private fun parseColor(colorString: String?, defaultColor: String): Int {
        // The default is parsed before the try block, so a bad default string throws to the
        // caller. Any exception from parsing colorString, such as "abc", is logged and the default
        // is returned.
        val defaultColor = Color.parseColor(defaultColor)
        return try {
            Color.parseColor(colorString)
        } catch (e: Exception) {
            Log.e("MatchTorbeTor", "Unknown color")
            defaultColor
        }
    }
}
