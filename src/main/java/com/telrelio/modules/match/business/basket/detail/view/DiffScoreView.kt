/*
 * Shows, for one team, how many wins and losses fell into each of six margin buckets, and marks
 * the bucket or buckets with the highest count in each row. setData fills the fixed labels, picks
 * the home, away or total list, and writes win_count into the top row of views and lose_count into
 * the bottom row. It then passes each row to highlightMaxScoreRanges, which reads the numbers back
 * from the view text, colours the backgrounds and returns the labels of the top buckets. The two
 * returned label strings become a two-line coloured summary in descText, so the counts must be
 * written before either highlight call.
 */
package com.telrelio.modules.match.business.basket.detail.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrelio.core.resources.ColorUtils
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.match.business.basket.detail.model.DiffScoreModel
import java.util.Collections

class DiffScoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Inflates with this view as the parent, so the findViewById calls in setData look up
        // children of the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.feature_score_view_layout, this)
    }

    /**
     * 找出数组中最大的值，并将对应的TextView背景色设置为对应的颜色
     *
     * @param isWin 是否胜利
     * @param scoreView1 分数视图1
     * @param scoreView2 分数视图2
     * @param scoreView3 分数视图3
     * @param scoreView4 分数视图4
     * @param scoreView5 分数视图5
     * @param scoreView6 分数视图6
     */
    private fun highlightMaxScoreRanges(
        isWin: Boolean,
        scoreView1: TextView,
        scoreView2: TextView,
        scoreView3: TextView,
        scoreView4: TextView,
        scoreView5: TextView,
        scoreView6: TextView
    ): StringBuilder {
        // 收集所有分数值
        val scores = listOf(
            scoreView1.text.toString().toFloat(),
            scoreView2.text.toString().toFloat(),
            scoreView3.text.toString().toFloat(),
            scoreView4.text.toString().toFloat(),
            scoreView5.text.toString().toFloat(),
            scoreView6.text.toString().toFloat()
        )

        // 找出最大值
        val maxScore = Collections.max(scores)

        // Collects the labels of every bucket that ties for the maximum, each followed by a
        // separator that is trimmed after the loop.
        val rangeMaxStr = StringBuilder()
        // 创建一个淡色的背景颜色
        val backgroundColor = if (isWin) {
            // Every view in the row first gets this pale background, which clears any earlier
            // highlight when setData runs again on a reused view.
            ColorUtils.getColorInt(R.color.c_FF5F58_50)
        } else {
            ColorUtils.getColorInt(R.color.c_169AFF_50)
        }
        // 所有分数视图背景色都设置为淡色
        listOf(scoreView1, scoreView2, scoreView3, scoreView4, scoreView5, scoreView6).forEach { textView ->
            textView.setBackgroundColor(backgroundColor)
        }

        val textColor = if (isWin) {
            ColorUtils.getColorInt(R.color.c_FF5F58)
        } else {
            ColorUtils.getColorInt(R.color.c_169AFF)
        }
        // Parses the view text back into Float, so each view must hold a plain number, which
        // setData guarantees by writing integer counts first.
        for ((index, score) in scores.withIndex()) {
            // Ties are all highlighted. For example, scores [3,5,5,0,1,2] give max 5, so indices 1
            // and 2 get the strong colour and the result is "6-10、11-15". The maxScore > 0 test
            // means a row of all zeros highlights nothing.
            if (score == maxScore && maxScore > 0) {
                val rangeStr = when (index) {
                    // Index order matches the title1..title6 labels set in setData, so each label
                    // lines up with its column.
                    0 -> {scoreView1.setBackgroundColor(textColor)  ;"1-5"}
                    1 -> {scoreView2.setBackgroundColor(textColor) ;"6-10"}
                    2 -> {scoreView3.setBackgroundColor(textColor) ;"11-15"}
                    3 -> {scoreView4.setBackgroundColor(textColor) ;"16-20"}
                    4 -> {scoreView5.setBackgroundColor(textColor) ;"21-25"}
                    else -> {scoreView6.setBackgroundColor(textColor) ;"26+"}
                }
                rangeMaxStr.append(rangeStr).append("、")
            }
        }
        // An empty builder means no positive maximum was found, and "-" is returned instead.
        if (rangeMaxStr.isEmpty()) {
            rangeMaxStr.append("-")
        } else if (rangeMaxStr.isNotEmpty() && rangeMaxStr.contains("、")) {
            // Drops the trailing separator, so "1-5、" becomes "1-5".
            rangeMaxStr.deleteCharAt(rangeMaxStr.length - 1)
        }
        return rangeMaxStr
    }

    /**
     * 设置数据
     *
     * @param data 数据
     * @param mSameHome  true:按主客场取数据 false:取全部数据
     * @param isHome 是否主队
     */
    fun setData(data: DiffScoreModel?, mSameHome: Boolean, isHome: Boolean) {
        // Fixed labels are set before the null check, so the headers show even when there is no
        // data.
        findViewById<TextView>(R.id.topTitle).text = "胜"
        findViewById<TextView>(R.id.bottomTitle).text = "负"
        findViewById<TextView>(R.id.title1).text = "1-5"
        findViewById<TextView>(R.id.title2).text = "6-10"
        findViewById<TextView>(R.id.title3).text = "11-15"
        findViewById<TextView>(R.id.title4).text = "16-20"
        findViewById<TextView>(R.id.title5).text = "21-25"
        findViewById<TextView>(R.id.title6).text = "26+"

        // With null data the count views and the summary keep whatever they held before.
        if (data == null) return

        findViewById<WebImageView>(R.id.teamLogo).setImageURI(data.logo_url)

        // mSameHome selects the home or away list depending on isHome; otherwise the combined
        // total list is used.
        val diffScoreItemModelArray = if (mSameHome) {
            if (isHome) data.home else data.away
        } else {
            data.total
        }

        val gotTotalScoreView = findViewById<TextView>(R.id.gotTotalScore)
        // Positions 0 to 5 of the list feed the six columns. A missing list or a missing entry
        // shows 0, so a short list never throws.
        gotTotalScoreView.text = (diffScoreItemModelArray?.getOrNull(0)?.win_count ?: 0).toString()
        val gotSection1ScoreView = findViewById<TextView>(R.id.gotSection1Score)
        gotSection1ScoreView.text = (diffScoreItemModelArray?.getOrNull(1)?.win_count ?: 0).toString()
        val gotSection2ScoreView = findViewById<TextView>(R.id.gotSection2Score)
        gotSection2ScoreView.text = (diffScoreItemModelArray?.getOrNull(2)?.win_count ?: 0).toString()
        val gotSection3ScoreView = findViewById<TextView>(R.id.gotSection3Score)
        gotSection3ScoreView.text = (diffScoreItemModelArray?.getOrNull(3)?.win_count ?: 0).toString()
        val gotSection4ScoreView = findViewById<TextView>(R.id.gotSection4Score)
        gotSection4ScoreView.text = (diffScoreItemModelArray?.getOrNull(4)?.win_count ?: 0).toString()
        val gotOtScoreView = findViewById<TextView>(R.id.gotOtScore)
        gotOtScoreView.text = (diffScoreItemModelArray?.getOrNull(5)?.win_count ?: 0).toString()

        // 找出最大值
        val winRangeStr = highlightMaxScoreRanges(
            true, gotTotalScoreView, gotSection1ScoreView, gotSection2ScoreView,
            gotSection3ScoreView, gotSection4ScoreView, gotOtScoreView
        )

        val lossTotalScoreView = findViewById<TextView>(R.id.lossTotalScore)
        lossTotalScoreView.text = (diffScoreItemModelArray?.getOrNull(0)?.lose_count ?: 0).toString()
        val lossSection1ScoreView = findViewById<TextView>(R.id.lossSection1Score)
        lossSection1ScoreView.text = (diffScoreItemModelArray?.getOrNull(1)?.lose_count ?: 0).toString()
        val lossSection2ScoreView = findViewById<TextView>(R.id.lossSection2Score)
        lossSection2ScoreView.text = (diffScoreItemModelArray?.getOrNull(2)?.lose_count ?: 0).toString()
        val lossSection3ScoreView = findViewById<TextView>(R.id.lossSection3Score)
        lossSection3ScoreView.text = (diffScoreItemModelArray?.getOrNull(3)?.lose_count ?: 0).toString()
        val lossSection4ScoreView = findViewById<TextView>(R.id.lossSection4Score)
        lossSection4ScoreView.text = (diffScoreItemModelArray?.getOrNull(4)?.lose_count ?: 0).toString()
        val lossOtScoreView = findViewById<TextView>(R.id.lossOtScore)
        lossOtScoreView.text = (diffScoreItemModelArray?.getOrNull(5)?.lose_count ?: 0).toString()

        // 找出最大值
        val loseRangeStr = highlightMaxScoreRanges(
            false, lossTotalScoreView, lossSection1ScoreView, lossSection2ScoreView,
            lossSection3ScoreView, lossSection4ScoreView, lossOtScoreView
        )

        // The summary colour follows isHome, not the win or loss side, so both summary lines share
        // one colour.
        val color = Color.parseColor(
            if (isHome) {
                "#FF5F58"
            } else {
                "#169AFF"
            }
        )

        val spannableString = SpannableStringBuilder("取胜时较易发生的分差段：")
        // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, so the colour covers only the appended
        // range text and not the next label added after it.
        spannableString.append(winRangeStr.ifEmpty { "-" }, ForegroundColorSpan(color), 17)
        spannableString.append("\n落败时较易发生的分差段：")
        spannableString.append(loseRangeStr.ifEmpty { "-" }, ForegroundColorSpan(color), 17)
        findViewById<TextView>(R.id.descText).text = spannableString
    }

}
