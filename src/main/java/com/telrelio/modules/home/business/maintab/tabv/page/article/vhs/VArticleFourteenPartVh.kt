/*
 * Binds one plan card: a play tag, a period label, an optional hit image, a horizontal match grid
 * and a programme line. onBind reads the plan from ArticlePlanPresenter. For each match,
 * buildColumn produces five cells (round, left team, score, right team, predictions), and these
 * fill one column of the five-row grid. A new adapter is created on each bind, so cells never
 * carry over from an earlier plan.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.core.view.tag.VTagView
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.home.business.maintab.model.LzcMatchInfo

/**
 * 大V号文章 - 胜负彩/任九方案：玩法标签、期号、命中图，以及每场一列的对阵与推荐表。
 */
class VArticleFourteenPartVh(val context: Context, parent: ViewGroup) :
    BaseVh<ArticlePlanPresenter>(context, parent, R.layout.v_article_fourteen_part_vh_layout) {

    // 已命中/赛果对应的推荐项
    private val colorHit = Color.parseColor("#e2282d")

    override fun onBind(data: ArticlePlanPresenter?, position: Int) {
        // With no plan or no view it returns early, leaving the previous bind's content on screen.
        val plan = data?.getPlanInfo() ?: return
        val view = containerView ?: return

        val tag = view.findViewById<VTagView>(R.id.vArticleFourteenTag)
        // A missing tag style falls back to 4. The tag is hidden when its text is null or empty.
        tag.setTagType(plan.playTag?.style ?: 4)
        tag.text = plan.playTag?.text
        tag.visibility = if (plan.playTag?.text.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The period comes from the presenter's item data, not the plan. For example "23" shows as
        // 第23期, and null or empty leaves the label blank.
        val period = data.itemData?.period
        view.findViewById<TextView>(R.id.vArticleFourteenPeriod).text =
            if (period.isNullOrEmpty()) "" else "第${period}期"

        val hitImg = view.findViewById<WebImageView>(R.id.vArticleFourteenHitImg)
        val hitUrl = plan.hitImg?.url
        if (hitUrl.isNullOrEmpty()) {
            hitImg.visibility = View.GONE
        } else {
            hitImg.visibility = View.VISIBLE
            hitImg.setImageURI(hitUrl)
        }

        // One column per match: round, home team, score or VS, away team, recommended results.
        val cells = ArrayList<Any>()
        // A null match list gives an empty grid.
        plan.matchInfo?.forEach { cells.addAll(buildColumn(it)) }
        val grid = view.findViewById<RecyclerView>(R.id.vArticleFourteenGrid)
        val adapter = CommonSelfRefreshAdapter()
        // Five spans on a horizontal grid means every run of five cells fills one column. This
        // matches the five cells buildColumn returns per match, so changing either count misaligns
        // the columns.
        grid.layoutManager = GridLayoutManager(context, 5, GridLayoutManager.HORIZONTAL, false)
        grid.adapter = adapter
        adapter.setDataList(cells)

        val programme = view.findViewById<TextView>(R.id.vArticleFourteenProgramme)
        // Null or empty parts are dropped before joining. For example, text "A" and bets "B" give
        // "A B", and with both missing the view is hidden.
        val text = listOfNotNull(plan.programme?.text, plan.programme?.bets)
            .filter { it.isNotEmpty() }
            .joinToString(" ")
        programme.text = text
        programme.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun buildColumn(match: LzcMatchInfo): List<Any> {
        // Only "1" swaps the sides, the same as the match rows of the article.
        val reverse = match.reverse == "1"
        val left = if (reverse) match.awayTeamName else match.homeTeamName
        val right = if (reverse) match.homeTeamName else match.awayTeamName
        val leftScore = if (reverse) match.awayTeamNormalTimeScore else match.homeTeamNormalTimeScore
        val rightScore = if (reverse) match.homeTeamNormalTimeScore else match.awayTeamNormalTimeScore
        // Both scores are needed. If either is null or empty the middle cell shows VS; otherwise 2
        // and 1 give "2:1".
        val vs = if (leftScore.isNullOrEmpty() || rightScore.isNullOrEmpty()) "VS" else "$leftScore:$rightScore"

        val predict = SpannableStringBuilder()
        // Each option with a value goes on its own line. Null values are skipped without adding a
        // line break.
        match.res?.forEach { score ->
            val value = score.value ?: return@forEach
            if (predict.isNotEmpty()) predict.append("\n")
            // start is taken before the append so the span covers only this option.
            val start = predict.length
            predict.append(value)
            // style "1" marks the option that matches the result.
            if (score.style == "1") {
                predict.setSpan(ForegroundColorSpan(colorHit), start, predict.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // The order must stay round, left, score, right, predictions to fit the grid's
        // top-to-bottom fill. A null round or team name becomes an empty cell.
        return listOf(
            VOneLineTopPresenter(match.round ?: ""),
            VOneLineCenterPresenter(left ?: ""),
            VLzcCenterVsPresenter(vs),
            VOneLineCenterPresenter(right ?: ""),
            VLzcPredictCenterPresenter(predict),
        )
    }
}
