/*
 * Builds the recent-battle card by stacking one block of views per team into a single
 * LinearLayout. onBind clears the layout, then calls convertTeamList for the home list and the
 * away list, in an order set by the tournament's needReverse flag. convertTeamList filters and
 * caps a team's matches by the presenter's isLoaded, isExpanded and isVisible flags, and averages
 * the scored and conceded values. It then returns a title, a filter subtitle, one item per match
 * and, unless isAboutOdds is set, result-tally views. Everything is derived from the presenter
 * passed to onBind.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.match.business.soccer.detail.model.NativeMatchModel
import com.telrelio.modules.match.business.soccer.detail.view.MatchBattleCalculateView
import com.telrelio.modules.match.business.soccer.detail.view.MatchBattleItemView
import com.telrelio.modules.match.business.soccer.detail.view.MatchBattleSubTitleView
import com.telrelio.modules.match.business.soccer.detail.view.MatchRecentTeamTitleView
import com.telrelio.modules.match.business.soccer.detail.view.NewDataBattleEmptyView
import com.telrelio.modules.match.business.soccer.detail.view.PlaceHolderView
import java.util.Locale

/**
 * 比赛历史对战列表Holder
 */
class MatchRecentBattleVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchRecentBattlePresenter>(context, parent, R.layout.simple_nest_linear_layout_view_vh_layout) {


    /**
     * Returns one team's views in display order. isHomeTeam picks the side of baseInfo that
     * supplies the team id, logo and name, and also whether homeTeamId or awayTeamId is checked
     * when filtering.
     */
    private fun convertTeamList(
        teamList: List<NativeMatchModel>?,
        isHomeTeam: Boolean,
        data: MatchRecentBattlePresenter,
    ): MutableList<View> {
        val finalList = mutableListOf<View>()
        // This team id decides every score, result code and side check below; it is null when
        // baseInfo or that side's info is null.
        val matchTeamId =
            if (isHomeTeam) data.baseInfo?.homeInfo?.teamId else data.baseInfo?.awayInfo?.teamId
        if (!teamList.isNullOrEmpty()) {
            val tempList =
                teamList.filter {
                    // Before isLoaded is set every match passes. Once it is set, a match is kept
                    // only when the team is on the same side, e.g. for the home block only matches
                    // whose homeTeamId equals the team's id.
                    if (!data.isLoaded) {
                        true
                    } else {
                        it.takeIf {
                            matchTeamId == if (isHomeTeam) it.homeTeamId else it.awayTeamId
                        } != null
                    }
                }
            val sectionMatchList = mutableListOf<NativeMatchModel>()
            tempList.forEach {
                // When isExpanded is true, only matches of the current tournament are kept;
                // otherwise every filtered match passes.
                val isCorrect = if (data.isExpanded) {
                    it.tournamentId == data.baseInfo?.tournament?.tournamentId
                } else {
                    true
                }
                if (isCorrect) sectionMatchList.add(it)
            }
            val showList = sectionMatchList.let {
                val tempList = mutableListOf<NativeMatchModel>()
                // Keeps the first 10 matches when isVisible is true and the first 20 otherwise, in
                // incoming order; e.g. 15 matches give 10 or all 15.
                if (data.isVisible) {
                    if (it.size <= 10) {
                        tempList.addAll(it)
                    } else {
                        tempList.addAll(sectionMatchList.subList(0, 10))
                    }
                } else {
                    if (it.size <= 20) {
                        tempList.addAll(it)
                    } else {
                        tempList.addAll(sectionMatchList.subList(0, 20))
                    }
                }
                tempList
            }

            // 计算场均分或场均进球
            var totalScore = 0
            var totalLost = 0
            val resultList = mutableListOf<String>()
            // The team's side in each match is found by comparing ids with homeTeamId, and any
            // other match is read from the away side. Null scores count as 0. The code is "1" when
            // the team scored more, "2" when it scored less and "3" on a tie.
            for (model in showList) {
                val curScore: Int
                val lostScore: Int
                if (matchTeamId == model.homeTeamId) {
                    curScore = model.homeScore ?: 0
                    lostScore = model.awayScore ?: 0
                } else {
                    curScore = model.awayScore ?: 0
                    lostScore = model.homeScore ?: 0
                }
                totalScore += curScore
                totalLost += lostScore
                val result = when {
                    curScore > lostScore -> {
                        "1"
                    }
                    curScore < lostScore -> {
                        "2"
                    }
                    else -> "3"
                }
                resultList.add(result)
            }
            // Averages divide by the capped list size and show one decimal; e.g. scores 2, 1 and 0
            // over three matches total 3 and give "1.0". The empty guard avoids dividing by zero.
            val pjScore = if (showList.isEmpty()) {
                "0"
            } else {
                String.format(Locale.CHINA, "%.1f", totalScore.toFloat() / showList.size)
            }
            val sjScore = if (showList.isEmpty()) {
                "0"
            } else {
                String.format(Locale.CHINA, "%.1f", totalLost.toFloat() / showList.size)
            }
            // Summary line with both averages in colored spans. sectionTitle "2" selects the 得分/失分
            // wording and any other value the 进球/失球 wording; an empty list gives empty text.
            val summaryTextSpanned = showList.size.let {
                if (showList.isEmpty()) {
                    SpannableStringBuilder("")
                } else {
                    if (data.sectionTitle == "2") {
                        SpannableStringBuilder(
                            "近${it}场场均得分"
                        ).append(
                            pjScore,
                            ForegroundColorSpan(Color.parseColor("#FF5F58")),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        ).append("分，场均失分")
                            .append(
                                sjScore,
                                ForegroundColorSpan(Color.parseColor("#00A757")),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            .append("分")
                    } else {
                        SpannableStringBuilder(
                            "近${it}场交锋，场均进球"
                        ).append(
                            pjScore,
                            ForegroundColorSpan(Color.parseColor("#FF5F58")),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        ).append("球，场均失球")
                            .append(
                                sjScore,
                                ForegroundColorSpan(Color.parseColor("#00A757")),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            .append("球")
                    }
                }
            }

            val teamIcon =
                if (isHomeTeam) data.baseInfo?.homeInfo?.logo?.url else data.baseInfo?.awayInfo?.logo?.url
            val teamName =
                if (isHomeTeam) data.baseInfo?.homeInfo?.cnAlias else data.baseInfo?.awayInfo?.cnAlias
            //球队标题
            finalList.add(
                MatchRecentTeamTitleView(
                    context,
                    teamLogo = teamIcon,
                    teamName = teamName,
                    result = summaryTextSpanned
                )
            )
            //筛选项
            finalList.add(
                MatchBattleSubTitleView(
                    context,
                    data.sectionTitle,
                    data.baseInfo?.tournament?.needReverse()
                )
            )
            // Each item view gets its index and a flag marking the last row. An empty capped list
            // shows the empty view instead.
            if (showList.isEmpty()) {
                finalList.add(NewDataBattleEmptyView(context))
            } else {
                showList.forEachIndexed { index, nativeMatchModel ->
                    finalList.add(
                        MatchBattleItemView(
                            context,
                            matchTeamId,
                            nativeMatchModel,
                            index,
                            data.sectionTitle,
                            index == showList.size - 1
                        )
                    )
                }

                //不是关于赔率数据才添加
                if (AppConfigManager.getInstanceLazy().isAboutOdds()
                        .not()
                ) {
                    // The tally views and the trailing placeholder are added only when
                    // isAboutOdds() is false. Type 0 receives the per-match result codes built
                    // above.
                    if (resultList.isNotEmpty()) {
                        finalList.add(
                            MatchBattleCalculateView(
                                context,
                                data.sectionTitle,
                                type = 0,
                                list = resultList
                            )
                        )
                    }

                    // Null or empty asResult entries become "0", and every entry must parse as an
                    // integer because toInt throws otherwise. The type 1 view appears only when
                    // the sum is above 0, so all zeros add nothing.
                    val asList = mutableListOf<String>()
                    showList.forEach {
                        if (it.asResult?.isNotEmpty() == true) {
                            asList.add(it.asResult ?: "0")
                        } else {
                            asList.add("0")
                        }
                    }
                    var count = 0
                    asList.forEach {
                        count += it.toInt()
                    }
                    if (count > 0) {
                        finalList.add(
                            MatchBattleCalculateView(
                                context,
                                data.sectionTitle,
                                type = 1,
                                list = asList
                            )
                        )
                    }

                    // tlResult follows the same rule: blanks count as "0", and the type 2 view
                    // needs a sum above 0.
                    val tlList = mutableListOf<String>()
                    showList.forEach {
                        if (it.tlResult?.isNotEmpty() == true) {
                            tlList.add(it.tlResult ?: "0")
                        } else {
                            tlList.add("0")
                        }
                    }
                    var tlCount = 0
                    tlList.forEach {
                        tlCount += it.toInt()
                    }
                    if (tlCount > 0) {
                        finalList.add(
                            MatchBattleCalculateView(
                                context,
                                data.sectionTitle,
                                type = 2,
                                list = tlList
                            )
                        )
                    }
                    // A PlaceHolderView built from 10dp converted to pixels, plus 0, closes the
                    // tally section.
                    finalList.add(PlaceHolderView(context, DpiUtil.dp2px(10f), 0))
                }
            }
        } else {
            //添加一个空布局
            val teamIcon =
                if (isHomeTeam) data.baseInfo?.homeInfo?.logo?.url else data.baseInfo?.awayInfo?.logo?.url
            val teamName =
                if (isHomeTeam) data.baseInfo?.homeInfo?.cnAlias else data.baseInfo?.awayInfo?.cnAlias
            //球队标题
            finalList.add(
                MatchRecentTeamTitleView(
                    context,
                    teamLogo = teamIcon,
                    teamName = teamName,
                    result = SpannableStringBuilder("")
                )
            )
            //筛选项
            finalList.add(
                MatchBattleSubTitleView(
                    context,
                    data.sectionTitle,
                    data.baseInfo?.tournament?.needReverse()
                )
            )
            // With a null or empty list, the header views are still added, with empty summary
            // text, ahead of the empty view.
            finalList.add(NewDataBattleEmptyView(context))
        }
        return finalList
    }


    /**
     * Clears the old children first; without this, every rebind of a recycled holder would append
     * a second set of blocks.
     */
    override fun onBind(data: MatchRecentBattlePresenter?, position: Int) {
        if (data == null) return
        containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)!!.removeAllViews()
        // When needReverse is true, the away block goes above the home block; false or null keeps
        // home first. Each call passes the matching isHomeTeam flag.
        val home2Away = data.baseInfo?.tournament?.needReverse() == true
        if (home2Away) {
            convertTeamList(data.awayMatches, false, data).forEach {
                containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)!!.addView(it)
            }

            convertTeamList(data.homeMatches, true, data).forEach {
                containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)!!.addView(it)
            }
        } else {
            convertTeamList(data.homeMatches, true, data).forEach {
                containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)!!.addView(it)
            }

            convertTeamList(data.awayMatches, false, data).forEach {
                containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)!!.addView(it)
            }
        }
    }
}
