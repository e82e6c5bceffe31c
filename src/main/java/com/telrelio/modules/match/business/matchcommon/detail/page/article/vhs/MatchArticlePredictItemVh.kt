/*
 * Binds one prediction card with three rows, named Europe, Asia and Ball after their view ids,
 * inside a list item holder. onBind runs the rows in a fixed order. For logged-out users it first
 * copies picks cached in shared preferences into the presenter's predictData. Then, for each row,
 * it shows tappable buttons when the row is enabled and predictResult is 0; otherwise it passes
 * that row's bean to a render*Result method, which shows vote counts and a MatchRatioView or hides
 * the row. Taps are not handled here: each one is forwarded to the presenter's predictListener
 * with the play tag, sub tag, row type and chosen side.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.link.UrlRouter
import app.match.analysis.MatchArticlePredictCacheData
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.match.business.matchcommon.detail.page.article.bean.MatchArticlePredictDataBean
import com.telrelio.modules.match.business.matchcommon.view.MatchRatioView
import com.telrelio.modules.mine.service.UserLoginManager

/**
 * The holder is reused across positions, so onBind sets every visibility, text and listener it
 * depends on instead of relying on the layout defaults.
 */
class MatchArticlePredictItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchArticlePredictPresenter>(
        context,
        parent,
        R.layout.page_article_predict_item_layout
    ) {
    /**
     * This is the smallest layout weight a non-zero Europe count gets, so a tiny share stays wide
     * enough to read. Example: with 1, 1 and 98 votes the weights become 10, 10 and 98, not 1, 1
     * and 98.
     */
    private val minScale: Float = 10f
    /**
     * The layout's own labels for the two Ball buttons are captured once, at construction. A
     * basketball bind overwrites these texts, so a later non-basketball bind of the same reused
     * view needs the originals to restore them.
     */
    private val defaultHomeBallText: CharSequence =
        containerView.findViewById<TextView>(R.id.homeWinBallButton).text
    private val defaultAwayBallText: CharSequence =
        containerView.findViewById<TextView>(R.id.awayWinBallButton).text
    /**
     * The presenter may be null. The explain icon and ranking listeners still get bound, and the
     * three rows are then left exactly as the previous bind set them.
     */
    override fun onBind(data: MatchArticlePredictPresenter?, position: Int) {
        // The explain icon forwards the item's helpInfo to the listener and does nothing when data
        // is null.
        containerView.findViewById<View>(R.id.predictArticleExplainIcon).setIntervalClickListener {
            if (data != null) {
                data.predictListener.onTagSelected(data.itemData?.helpInfo)
            }
        }
        // The ranking entry is shown only for a non-blank voteRankingUrl. A null presenter counts
        // as blank, so the entry is hidden.
        val isShowRanking = !data?.itemData?.voteRankingUrl.isNullOrBlank()
        if (isShowRanking) {
            containerView.findViewById<LinearLayout>(R.id.predictTouchRanking).visibility =
                View.VISIBLE
            containerView.findViewById<View>(R.id.predictTouchRanking)
                .setIntervalClickListener {
                    UrlRouter.route(context, data?.itemData?.voteRankingUrl)
                }
        } else {
            containerView.findViewById<LinearLayout>(R.id.predictTouchRanking).visibility =
                View.GONE
        }
        // The cache overlay must run before the row branches below. It writes predictResult
        // straight into the presenter's beans, and those values decide whether a row shows buttons
        // or results. Logged-in users skip it and keep whatever predictResult the presenter
        // already holds.
        if (!UserLoginManager.getInstance().isLoggedIn()) {
            val predictSp = MainSpManager.getInstanceLazy().getPrefs()
                .getObjectFromJson<MatchArticlePredictCacheData>(
                    MatchArticlePredictPresenter.getCacheKey(),
                    MatchArticlePredictCacheData::class.java
                )
            predictSp?.let {
                // Only the cached tag whose title equals this item's playSubTag is applied. If
                // several tags match, each one is applied in list order, so the last match wins.
                it.list?.forEach { tag ->
                    if (tag.title == data?.playSubTag) {
                        tag.items?.forEach { item ->
                            when (item.key) {
                                // Each cached item key is matched against a play type's value and
                                // written to that row's bean. A value that is not an integer
                                // becomes null, and null is not 0, so that row will take the
                                // result branch rather than show buttons.
                                ArticlePredictPlayType.Europe.value -> {
                                    data?.predictData?.euIndex?.predictResult =
                                        item.value?.toIntOrNull()
                                }

                                ArticlePredictPlayType.Asia.value -> {
                                    data?.predictData?.asIndex?.predictResult =
                                        item.value?.toIntOrNull()
                                }

                                ArticlePredictPlayType.Ball.value -> {
                                    data?.predictData?.tlIndex?.predictResult =
                                        item.value?.toIntOrNull()
                                }
                            }
                        }
                    }
                }
            }
        }
        // prenData and data are the same non-null presenter here; the body uses both names
        // interchangeably.
        data?.let { prenData ->
            val predictData = prenData.predictData
            // A playTag of "2" marks basketball, matching renderEuropeResult's isBasketball flag.
            // In that case the Europe title is a fixed string, and the other two titles come from
            // fields of ConfigDecryptor.getSecretKey(); a null key leaves them with null text.
            if (data.playTag == "2") {
                containerView.findViewById<TextView>(R.id.predictEuropeTitle)
                    .text = "胜负"
                containerView.findViewById<TextView>(R.id.predictAsiaTitle)
                    .text = ConfigDecryptor.getSecretKey()?.let_score
                containerView.findViewById<TextView>(R.id.predictBallTitle)
                    .text = ConfigDecryptor.getSecretKey()?.dx_score
            } else {
                containerView.findViewById<TextView>(R.id.predictEuropeTitle)
                    .text = ConfigDecryptor.getSecretKey()?.spf
                containerView.findViewById<TextView>(R.id.predictAsiaTitle)
                    .text = ConfigDecryptor.getSecretKey()?.let_goal
                containerView.findViewById<TextView>(R.id.predictBallTitle)
                    .text = ConfigDecryptor.getSecretKey()?.dx_goal
            }

            // 欧指
            //enable:是否启用 1-启用
            containerView.findViewById<LinearLayout>(R.id.predictEuropePlayLayout).visibility =
                View.VISIBLE
            // The whole row is made visible first, because an earlier bind of this reused view may
            // have hidden it in a render method. A row shows buttons only when enable is 1 and
            // predictResult is exactly 0. A disabled row, or one with a non-zero or null result,
            // goes to renderEuropeResult.
            val isEurope = predictData?.euIndex?.enable == 1
            if (isEurope && predictData?.euIndex?.predictResult == 0) {
                containerView.findViewById<ConstraintLayout>(R.id.predictEuropeButtonLayout).visibility =
                    View.VISIBLE
                containerView.findViewById<LinearLayout>(R.id.predictEuropeResultLayout).visibility =
                    View.GONE
                // The button branch hides the result layout and shows the button layout. Each tap
                // reports its play type and side to the listener; the view is not changed here.
                containerView.findViewById<View>(R.id.homeWinEuropeButton)
                    .setIntervalClickListener {
                        prenData.predictListener.onPredictSelected(
                            data.playTag,
                            data.playSubTag,
                            ArticlePredictPlayType.Europe,
                            ArticlePredictPlayResult.HomeWin
                        )
                    }
                containerView.findViewById<View>(R.id.noOneWinEuropeButton)
                    .setIntervalClickListener {
                        prenData.predictListener.onPredictSelected(
                            data.playTag,
                            data.playSubTag,
                            ArticlePredictPlayType.Europe,
                            ArticlePredictPlayResult.Equal
                        )
                    }
                containerView.findViewById<View>(R.id.awayWinEuropeButton)
                    .setIntervalClickListener {
                        prenData.predictListener.onPredictSelected(
                            data.playTag,
                            data.playSubTag,
                            ArticlePredictPlayType.Europe,
                            ArticlePredictPlayResult.AwayWin
                        )
                    }
                // For basketball the draw button is INVISIBLE rather than GONE, so it keeps its
                // space in the constraint layout while it cannot be seen.
                if (data.playTag == "2") {
                    containerView.findViewById<TextView>(R.id.noOneWinEuropeButton).visibility =
                        View.INVISIBLE
                } else {
                    containerView.findViewById<TextView>(R.id.noOneWinEuropeButton).visibility =
                        View.VISIBLE
                }
            } else {
                // A null predictData or euIndex reaches renderEuropeResult as null, which hides
                // the whole Europe row.
                renderEuropeResult(predictData?.euIndex, isBasketball = data.playTag == "2")
            }
            // 亚指
            //enable:是否启用 1-启用
            containerView.findViewById<LinearLayout>(R.id.predictAsiaPlayLayout).visibility =
                View.VISIBLE
            // If predictData is null, isAsia is false and the condition short-circuits, so the
            // non-null access to predictData is only reached when it exists.
            val isAsia = predictData?.asIndex?.enable == 1
            if (isAsia && predictData.asIndex?.predictResult == 0) {
                containerView.findViewById<ConstraintLayout>(R.id.predictAsiaButtonLayout).visibility =
                    View.VISIBLE
                containerView.findViewById<LinearLayout>(R.id.predictAsiaResultLayout).visibility =
                    View.GONE
                // The Asia row has no draw choice. Its middle view only displays the bean's ovalue
                // as text, and the code sets no click listener on it.
                containerView.findViewById<TextView>(R.id.NoOneWinAsiaButton).text =
                    predictData.asIndex?.ovalue?.toString()
                containerView.findViewById<View>(R.id.homeWinAsiaButton)
                    .setIntervalClickListener {
                        prenData.predictListener.onPredictSelected(
                            data.playTag,
                            data.playSubTag,
                            ArticlePredictPlayType.Asia,
                            ArticlePredictPlayResult.HomeWin
                        )
                    }
                containerView.findViewById<View>(R.id.awayWinAsiaButton)
                    .setIntervalClickListener {
                        prenData.predictListener.onPredictSelected(
                            data.playTag,
                            data.playSubTag,
                            ArticlePredictPlayType.Asia,
                            ArticlePredictPlayResult.AwayWin
                        )
                    }
            } else {
                // When the row is disabled, or already has a pick, the vote counts are rendered
                // instead, or the row is hidden if they are missing.
                renderAsiaResult(predictData?.asIndex)
            }

            // 大小球
            //enable:是否启用 1-启用
            containerView.findViewById<LinearLayout>(R.id.predictBallPlayLayout).visibility =
                View.VISIBLE
            // The Ball row follows the same rule as Asia: enable must be 1 and predictResult must
            // be 0 for its buttons to show.
            val isBall = predictData?.tlIndex?.enable == 1
            if (isBall && predictData.tlIndex?.predictResult == 0) {
                containerView.findViewById<ConstraintLayout>(R.id.predictBallButtonLayout).visibility =
                    View.VISIBLE
                containerView.findViewById<LinearLayout>(R.id.predictBallResultLayout).visibility =
                    View.GONE
                // ovalue is shown as text on the middle Ball view, which gets no click listener.
                containerView.findViewById<TextView>(R.id.NoOneWinBallButton).text =
                    predictData.tlIndex?.ovalue?.toString()
                // For basketball the ball buttons get labels from the secret key. Otherwise they
                // show the layout's text.
                if (data.playTag == "2") {
                    containerView.findViewById<TextView>(R.id.homeWinBallButton)
                        .text = ConfigDecryptor.getSecretKey()?.big_score
                    containerView.findViewById<TextView>(R.id.awayWinBallButton)
                        .text = ConfigDecryptor.getSecretKey()?.small_score
                } else {
                    containerView.findViewById<TextView>(R.id.homeWinBallButton)
                        .text = defaultHomeBallText
                    containerView.findViewById<TextView>(R.id.awayWinBallButton)
                        .text = defaultAwayBallText
                }
                // The two Ball buttons report HomeWin and AwayWin as their results, the same two
                // values the Asia row uses.
                containerView.findViewById<View>(R.id.homeWinBallButton)
                    .setIntervalClickListener {
                        prenData.predictListener.onPredictSelected(
                            data.playTag,
                            data.playSubTag,
                            ArticlePredictPlayType.Ball,
                            ArticlePredictPlayResult.HomeWin
                        )
                    }
                containerView.findViewById<View>(R.id.awayWinBallButton)
                    .setIntervalClickListener {
                        prenData.predictListener.onPredictSelected(
                            data.playTag,
                            data.playSubTag,
                            ArticlePredictPlayType.Ball,
                            ArticlePredictPlayResult.AwayWin
                        )
                    }
            } else {
                // A null tlIndex hides the Ball row through renderBallResult.
                renderBallResult(predictData?.tlIndex)
            }
        }

    }

    /**
     * 亚盘结果渲染
     * @param result
     */
    private fun renderAsiaResult(result: MatchArticlePredictDataBean?) {
        // A missing bean hides the whole Asia row, including the title.
        if (result == null) {
            containerView.findViewById<LinearLayout>(R.id.predictAsiaPlayLayout).visibility =
                View.GONE
            return
        }
        val home = result.leftNum
        val way = result.rightNum
        // Both counts are needed, since the row shows two counts and a two-part ratio.
        if (home == null || way == null) {
            containerView.findViewById<LinearLayout>(R.id.predictAsiaPlayLayout).visibility =
                View.GONE
            return
        }
        // Zero total votes hides the row, like a null count. This also avoids dividing by zero
        // below.
        if (home + way == 0) {
            containerView.findViewById<LinearLayout>(R.id.predictAsiaPlayLayout).visibility =
                View.GONE
            return
        }
        // The switch to the result layout happens only after the checks above pass, so a hidden
        // row never flashes its result layout.
        containerView.findViewById<ConstraintLayout>(R.id.predictAsiaButtonLayout).visibility =
            View.GONE
        containerView.findViewById<LinearLayout>(R.id.predictAsiaResultLayout).visibility =
            View.VISIBLE
        // Both counts are made visible before the zero checks below, because a reused view may
        // still hold a count hidden by an earlier bind.
        containerView.findViewById<TextView>(R.id.homeWinAsiaCount).visibility = View.VISIBLE
        containerView.findViewById<TextView>(R.id.awayWinAsiaCount).visibility = View.VISIBLE
        var homePer = home.toString()
        var wayPer = way.toString()
        // The count for the side matching predictResult gets the suffix: 1 marks home and 2 marks
        // away. Any other value, including null, leaves both counts plain.
        when (result.predictResult) {
            1 -> {
                homePer += "(您)"
            }

            2 -> {
                wayPer += "(您)"
            }
        }
        containerView.findViewById<TextView>(R.id.homeWinAsiaCount).text = homePer
        containerView.findViewById<TextView>(R.id.awayWinAsiaCount).text = wayPer
        val homePercent = home.toFloat() / (home + way).toFloat() * 100
        val wayPercent = way.toFloat() / (home + way).toFloat() * 100
        // The ratio view gets the raw counts in home, away order, not percentages.
        val obj = arrayListOf(home, way)
        containerView.findViewById<MatchRatioView>(R.id.predictAsiaRatioView)
            .setDataResource(obj)
        // A side with zero votes loses its count label while the other side keeps its own.
        // Example: home 0 and way 5 hides the home count only. Both counts being zero cannot reach
        // this point.
        if (home == 0 && way != 0) {
            containerView.findViewById<TextView>(R.id.homeWinAsiaCount).visibility = View.GONE
        } else if (home != 0 && way == 0) {
            containerView.findViewById<TextView>(R.id.awayWinAsiaCount).visibility = View.GONE
        }
    }

    /**
     * 大小球结果渲染
     * @param result
     */
    private fun renderBallResult(result: MatchArticlePredictDataBean?) {
        // renderBallResult mirrors renderAsiaResult step for step, using the Ball view ids.
        if (result == null) {
            containerView.findViewById<LinearLayout>(R.id.predictBallPlayLayout).visibility =
                View.GONE
            return
        }
        val home = result.leftNum
        val way = result.rightNum
        if (home == null || way == null) {
            containerView.findViewById<LinearLayout>(R.id.predictBallPlayLayout).visibility =
                View.GONE
            return
        }
        // Same rules as renderAsiaResult: a null bean, a null count or a zero total hides the
        // row.
        if (home + way == 0) {
            containerView.findViewById<LinearLayout>(R.id.predictBallPlayLayout).visibility =
                View.GONE
            return
        }
        // The button layout is hidden only once the counts are known to be present and non-zero in
        // total.
        containerView.findViewById<ConstraintLayout>(R.id.predictBallButtonLayout).visibility =
            View.GONE
        containerView.findViewById<LinearLayout>(R.id.predictBallResultLayout).visibility =
            View.VISIBLE
        containerView.findViewById<TextView>(R.id.homeWinBallCount).visibility = View.VISIBLE
        containerView.findViewById<TextView>(R.id.awayWinBallCount).visibility = View.VISIBLE
        var homePer = home.toString()
        var wayPer = way.toString()
        // The suffix follows the same mapping as the Asia row: 1 marks home and 2 marks away.
        when (result.predictResult) {
            1 -> {
                homePer += "(您)"
            }

            2 -> {
                wayPer += "(您)"
            }
        }
        // Unlike renderAsiaResult, the ratio view is filled here before the count texts; nothing
        // in between reads them.
        containerView.findViewById<MatchRatioView>(R.id.predictBallRatioView)
            .setDataResource(arrayListOf(home, way))
        containerView.findViewById<TextView>(R.id.homeWinBallCount).text = homePer
        containerView.findViewById<TextView>(R.id.awayWinBallCount).text = wayPer
        val homePercent = home.toFloat() / (home + way).toFloat() * 100
        val wayPercent = way.toFloat() / (home + way).toFloat() * 100
        // Only one side at a time can be zero here, because a zero total already returned.
        // Example: home 4 and way 0 hides the away count.
        if (home == 0 && way != 0) {
            containerView.findViewById<TextView>(R.id.homeWinBallCount).visibility = View.GONE
        } else if (home != 0 && way == 0) {
            containerView.findViewById<TextView>(R.id.awayWinBallCount).visibility = View.GONE
        }
    }


    /**
     * 欧指结果渲染
     * @param result
     * @param isBasketball true 篮球，false 其他
     */
    private fun renderEuropeResult(result: MatchArticlePredictDataBean?, isBasketball: Boolean?) {
        // A null bean hides the whole Europe row.
        if (result == null) {
            containerView.findViewById<LinearLayout>(R.id.predictEuropePlayLayout).visibility =
                View.GONE
            return
        }
        val home = result.leftNum
        var no_one = result.middleNum
        val away = result.rightNum
        // middleNum must be non-null even for basketball, where it is later replaced by 0.
        if (home == null || no_one == null || away == null) {
            containerView.findViewById<LinearLayout>(R.id.predictEuropePlayLayout).visibility =
                View.GONE
            return
        }
        // Unlike the Asia and Ball rows, the switch to the result layout happens before the
        // zero-total check. Zero votes then hide the row, as in those rows.
        containerView.findViewById<ConstraintLayout>(R.id.predictEuropeButtonLayout).visibility =
            View.GONE
        containerView.findViewById<LinearLayout>(R.id.predictEuropeResultLayout).visibility =
            View.VISIBLE
        containerView.findViewById<TextView>(R.id.homeWinEuropeCount).visibility = View.VISIBLE
        containerView.findViewById<TextView>(R.id.noOneWinEuropeCount).visibility = View.VISIBLE
        containerView.findViewById<TextView>(R.id.awayWinEuropeCount).visibility = View.VISIBLE
        // For basketball the draw count is hidden and treated as 0, so it adds nothing to the
        // total, the percentages or the ratio.
        if (isBasketball == true) {
            containerView.findViewById<TextView>(R.id.noOneWinEuropeCount).visibility = View.GONE
            no_one = 0
        }
        // Example: basketball with home 0, middle 7 and away 0 gives a total of 0 after the
        // override, so the row is hidden even though middleNum was non-zero.
        if (home + no_one + away == 0) {
            containerView.findViewById<LinearLayout>(R.id.predictEuropePlayLayout).visibility =
                View.GONE
            return
        }
        var homePer = home.toString()
        var noOnePer = no_one.toString()
        var awayPer = away.toString()
        // Europe uses three codes: 1 marks home, 2 marks away and 3 marks the middle count. Note
        // that 2 is away, not the middle.
        when (result.predictResult) {
            1 -> {
                homePer += "(您)"
            }

            2 -> {
                awayPer += "(您)"
            }

            3 -> {
                noOnePer += "(您)"
            }
        }
        containerView.findViewById<TextView>(R.id.homeWinEuropeCount).text = homePer
        containerView.findViewById<TextView>(R.id.noOneWinEuropeCount).text = noOnePer
        containerView.findViewById<TextView>(R.id.awayWinEuropeCount).text = awayPer
        // Each share is out of 100. Example: home 30, middle 0 and away 70 gives 30.0, 0.0 and
        // 70.0.
        val homePercent = home.toFloat() / (home + no_one + away).toFloat() * 100
        val no_onePercent = no_one.toFloat() / (home + no_one + away).toFloat() * 100
        val awayPercent = away.toFloat() / (home + no_one + away).toFloat() * 100
        // Basketball passes two counts to the ratio view and other sports pass three, matching the
        // number of visible count labels.
        var obj: ArrayList<Int>? = null
        if (isBasketball == true) {
            obj = arrayListOf(home, away)
        } else {
            obj =
                arrayListOf(home, no_one, away)
        }
        containerView.findViewById<MatchRatioView>(R.id.europeRatioView)
            .setDataResource(obj)
        // The count labels are sized by LinearLayout weights. The casts assume their parent in the
        // layout is a LinearLayout.
        val homeLayoutParam =
            containerView.findViewById<TextView>(R.id.homeWinEuropeCount).layoutParams as LinearLayout.LayoutParams
        val no_oneLayoutParam =
            containerView.findViewById<TextView>(R.id.noOneWinEuropeCount).layoutParams as LinearLayout.LayoutParams
        val awayLayoutParam =
            containerView.findViewById<TextView>(R.id.awayWinEuropeCount).layoutParams as LinearLayout.LayoutParams
        // A non-zero count gets a weight equal to its percent, but never below minScale. A count
        // of 0 leaves that label's weight unchanged, and its label is hidden below anyway whenever
        // exactly one or two counts are zero.
        if (home != 0) {
            homeLayoutParam.weight =
                if (homePercent > minScale) homePercent else minScale
        }
        if (no_one != 0) {
            no_oneLayoutParam.weight =
                if (no_onePercent > minScale) no_onePercent else minScale
        }
        if (away != 0) {
            awayLayoutParam.weight =
                if (awayPercent > minScale) awayPercent else minScale
        }
        // The six cases cover every mix where one or two of the three counts are zero, hiding
        // exactly those labels. All non-zero hides nothing. For basketball, no_one is 0, so the
        // middle label, already hidden above, is hidden again.
        if (home == 0 && no_one != 0 && away != 0) {
            containerView.findViewById<TextView>(R.id.homeWinEuropeCount).visibility = View.GONE
        } else if (home != 0 && no_one == 0 && away != 0) {
            containerView.findViewById<TextView>(R.id.noOneWinEuropeCount).visibility = View.GONE
        } else if (home != 0 && no_one != 0 && away == 0) {
            containerView.findViewById<TextView>(R.id.awayWinEuropeCount).visibility = View.GONE
        } else if (home == 0 && no_one == 0 && away != 0) {
            containerView.findViewById<TextView>(R.id.homeWinEuropeCount).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.noOneWinEuropeCount).visibility = View.GONE
        } else if (home == 0 && no_one != 0 && away == 0) {
            containerView.findViewById<TextView>(R.id.homeWinEuropeCount).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.awayWinEuropeCount).visibility = View.GONE
        } else if (home != 0 && no_one == 0 && away == 0) {
            containerView.findViewById<TextView>(R.id.noOneWinEuropeCount).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.awayWinEuropeCount).visibility = View.GONE
        }
    }
}
