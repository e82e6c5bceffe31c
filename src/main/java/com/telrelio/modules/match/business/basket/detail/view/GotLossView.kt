/*
 * Fills a two-row table of points scored and points conceded for one team from a
 * GotLossScoreModel, then builds a colored two-line summary beneath it. setData picks each cell's
 * value from the home, away or total averages, writes it as text, then passes each row's four
 * period cells to highlightExtremes. highlightExtremes tints those cells and returns the names of
 * the lowest and highest periods, which setData inserts into the summary. The cells must be
 * written first, because highlightExtremes reads only the text they currently show.
 */
package com.telrelio.modules.match.business.basket.detail.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrelio.core.resources.ColorUtils
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.match.business.basket.detail.model.GotLossScoreModel
import java.util.Collections
import kotlin.jvm.JvmOverloads

/**
 * 表格视图
 */
class GotLossView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the table layout into this view, so every findViewById in setData relies on the ids
     * declared in that layout.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.feature_score_view_layout, this)
    }

    /**
     * Tints all four cells with the translucent base color and the lowest and highest positive
     * cells with the solid color. It returns a pair: first joins the period names holding the
     * minimum, second those holding the maximum. For example, texts 20, 25, -, 30 give min 20 and
     * max 30, so first is 第一节 and second is 第四节. If all values tie, each counted period lands in
     * both lists.
     */
    private fun highlightExtremes(
        isGot: Boolean,
        section1: TextView,
        section2: TextView,
        section3: TextView,
        section4: TextView
    ): Pair<StringBuilder, StringBuilder> {

        // 1. 收集四节的数值（过滤掉 "-" / 空）
        val sectionValues = mutableListOf<Float>()

        // Cells showing - or nothing are left out of min and max, so a missing period never counts
        // as the lowest; any other text is parsed as a number here.
        if (section1.text.toString().isNotEmpty() && section1.text.toString() != "-") sectionValues.add(
            section1.text.toString().toFloat()
        )
        if (section2.text.toString().isNotEmpty() && section2.text.toString() != "-") sectionValues.add(
            section2.text.toString().toFloat()
        )
        if (section3.text.toString().isNotEmpty() && section3.text.toString() != "-") sectionValues.add(
            section3.text.toString().toFloat()
        )
        if (section4.text.toString().isNotEmpty() && section4.text.toString() != "-") sectionValues.add(
            section4.text.toString().toFloat()
        )

        val sectionStrings1 = StringBuilder()
        val sectionStrings2 = StringBuilder()

        // With no numeric period, the cells keep their previous backgrounds and both results stay
        // empty.
        if (sectionValues.isEmpty()) {
            return sectionStrings1 to sectionStrings2
        }

        val min = Collections.min(sectionValues)
        val max = Collections.max(sectionValues)

        // 基线背景色
        val backgroundColorInt = ColorUtils.getColorInt(
            if (isGot) R.color.c_FF5F58_50 else R.color.c_169AFF_50
        )
        // Every cell is reset to the base color before highlighting, so highlights from an earlier
        // call on the same cells do not linger.
        section1.setBackgroundColor(backgroundColorInt)
        section2.setBackgroundColor(backgroundColorInt)
        section3.setBackgroundColor(backgroundColorInt)
        section4.setBackgroundColor(backgroundColorInt)

        // 高亮色
        val highlightColorInt =
            ColorUtils.getColorInt(if (isGot) R.color.c_FF5F58 else R.color.c_169AFF)

        // The index maps each cell to its section name, and text that does not parse is skipped,
        // matching the values left out above.
        listOf(section1, section2, section3, section4).forEachIndexed { idx, view ->
            val v = view.text.toString().toFloatOrNull() ?: return@forEachIndexed
            // 最小值高亮
            if (v == min && min > 0) {
                // A minimum of 0 or below is never highlighted, so when the lowest period scored
                // nothing, first falls back to -.
                val name = when (idx) {
                    0 -> {
                        section1.setBackgroundColor(highlightColorInt); "第一节"
                    }

                    1 -> {
                        section2.setBackgroundColor(highlightColorInt); "第二节"
                    }

                    2 -> {
                        section3.setBackgroundColor(highlightColorInt); "第三节"
                    }

                    else -> {
                        section4.setBackgroundColor(highlightColorInt); "第四节"
                    }
                }
                sectionStrings1.append(name).append("、")
            }

            // 最大值高亮
            if (v == max && max > 0) {
                // The maximum follows the same rule: only a positive maximum is highlighted and
                // collected into the second builder.
                val name = when (idx) {
                    0 -> {
                        section1.setBackgroundColor(highlightColorInt); "第一节"
                    }

                    1 -> {
                        section2.setBackgroundColor(highlightColorInt); "第二节"
                    }

                    2 -> {
                        section3.setBackgroundColor(highlightColorInt); "第三节"
                    }

                    else -> {
                        section4.setBackgroundColor(highlightColorInt); "第四节"
                    }
                }
                sectionStrings2.append(name).append("、")
            }
        }

        // 若没有任何高亮，设置为 "-"
        if (sectionStrings1.isEmpty()) sectionStrings1.append("-")
        else if (sectionStrings1.isNotEmpty() && sectionStrings1.contains("、")) sectionStrings1.deleteCharAt(
            sectionStrings1.length - 1
        )  // 去掉末尾的顿号
        // Like the first builder above, this one either becomes - or loses its trailing 、, so
        // 第一节、第四节、 ends as 第一节、第四节.
        if (sectionStrings2.isEmpty()) sectionStrings2.append("-")
        else if (sectionStrings2.isNotEmpty() && sectionStrings2.contains("、")) sectionStrings2.deleteCharAt(
            sectionStrings2.length - 1
        )

        return sectionStrings1 to sectionStrings2
    }

    /**
     * Null or empty model values show as -, which highlightExtremes then skips as an empty period.
     */
    fun valueOrDash(s: String?) = if (s.isNullOrEmpty()) "-" else s

    /**
     * Writes the fixed headers, then, when data is present, fills both rows, highlights their
     * periods and builds the summary. If mSameHome is true, isHome selects the home_ or away_
     * averages; otherwise the total_ averages are used. A null model returns right after the
     * headers, so earlier cell text, colors, summary and divider visibility stay as they were.
     */
    fun setData(data: GotLossScoreModel?, mSameHome: Boolean, isHome: Boolean, isLast: Boolean = true) {
        findViewById<TextView>(R.id.topTitle).text = "得分"
        findViewById<TextView>(R.id.bottomTitle).text = "失分"
        // This header is null whenever ConfigDecryptor.instance.secretKey is null.
        findViewById<TextView>(R.id.title1).text = ConfigDecryptor.instance.secretKey?.total_score
        findViewById<TextView>(R.id.title2).text = "第一节"
        findViewById<TextView>(R.id.title3).text = "第二节"
        findViewById<TextView>(R.id.title4).text = "第三节"
        findViewById<TextView>(R.id.title5).text = "第四节"
        findViewById<TextView>(R.id.title6).text = "加时"

        if (data == null) {
            return
        }

        // 球队图标
        findViewById<WebImageView>(R.id.teamLogo).setImageURI(data.logo_url)

        // 得分
        findViewById<TextView>(R.id.gotTotalScore).text =
            valueOrDash(if (mSameHome) (if (isHome) data.home_total_got_avg else data.away_total_got_avg) else data.total_got_avg)
        findViewById<TextView>(R.id.gotSection1Score).text =
            valueOrDash(if (mSameHome) (if (isHome) data.home_got_Period1_avg else data.away_got_Period1_avg) else data.total_got_Period1_avg)
        findViewById<TextView>(R.id.gotSection2Score).text =
            valueOrDash(if (mSameHome) (if (isHome) data.home_got_Period2_avg else data.away_got_Period2_avg) else data.total_got_Period2_avg)
        findViewById<TextView>(R.id.gotSection3Score).text =
            valueOrDash(if (mSameHome) (if (isHome) data.home_got_Period3_avg else data.away_got_Period3_avg) else data.total_got_Period3_avg)
        findViewById<TextView>(R.id.gotSection4Score).text =
            valueOrDash(if (mSameHome) (if (isHome) data.home_got_Period4_avg else data.away_got_Period4_avg) else data.total_got_Period4_avg)
        findViewById<TextView>(R.id.gotOtScore).text =
            valueOrDash(if (mSameHome) (if (isHome) data.home_got_ot_avg else data.away_got_ot_avg) else data.total_got_ot_avg)

        // 获取得分每节数据
        val gotView1 = findViewById<TextView>(R.id.gotSection1Score)
        val gotView2 = findViewById<TextView>(R.id.gotSection2Score)
        val gotView3 = findViewById<TextView>(R.id.gotSection3Score)
        val gotView4 = findViewById<TextView>(R.id.gotSection4Score)
        // The scored row passes isGot true, so it takes the c_FF5F58 colors; second holds its best
        // periods and first its worst.
        val gotHighList = highlightExtremes(true, gotView1, gotView2, gotView3, gotView4)

        // 失分
        findViewById<TextView>(R.id.lossTotalScore).text =
            valueOrDash(if (mSameHome) (if (isHome) data.home_total_loss_avg else data.away_total_loss_avg) else data.total_loss_avg)
        findViewById<TextView>(R.id.lossSection1Score).text =
            valueOrDash(if (mSameHome) (if (isHome) data.home_loss_Period1_avg else data.away_loss_Period1_avg) else data.total_loss_Period1_avg)
        findViewById<TextView>(R.id.lossSection2Score).text =
            valueOrDash(if (mSameHome) (if (isHome) data.home_loss_Period2_avg else data.away_loss_Period2_avg) else data.total_loss_Period2_avg)
        findViewById<TextView>(R.id.lossSection3Score).text =
            valueOrDash(if (mSameHome) (if (isHome) data.home_loss_Period3_avg else data.away_loss_Period3_avg) else data.total_loss_Period3_avg)
        findViewById<TextView>(R.id.lossSection4Score).text =
            valueOrDash(if (mSameHome) (if (isHome) data.home_loss_Period4_avg else data.away_loss_Period4_avg) else data.total_loss_Period4_avg)
        findViewById<TextView>(R.id.lossOtScore).text =
            valueOrDash(if (mSameHome) (if (isHome) data.home_loss_ot_avg else data.away_loss_ot_avg) else data.total_loss_ot_avg)

        // 获取失分每节数据
        val lossView1 = findViewById<TextView>(R.id.lossSection1Score)
        val lossView2 = findViewById<TextView>(R.id.lossSection2Score)
        val lossView3 = findViewById<TextView>(R.id.lossSection3Score)
        val lossView4 = findViewById<TextView>(R.id.lossSection4Score)
        // For conceded points the roles flip: the lowest period means the strongest defense, so
        // the summary reads first as strong and second as weak, the reverse of the scored row.
        val lossHighList = highlightExtremes(false, lossView1, lossView2, lossView3, lossView4)

        val colorRed = Color.parseColor("#FF5F58")
        val blue = Color.parseColor("#169AFF")

        // Line one names the highest-scoring periods as strong and the lowest as weak, in
        // colorRed; line two names the lowest-conceding periods as strong defense and the highest
        // as weak, in blue. Each span's end is exclusive, so text appended after it stays
        // uncolored.
        val spannableString = SpannableStringBuilder()
        // 第一行：得分
        spannableString.append("球队在")
        spannableString.append(gotHighList.second.ifEmpty { "-" }, ForegroundColorSpan(colorRed), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.append("得分", ForegroundColorSpan(colorRed), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.append("能力较")
        spannableString.append("强", ForegroundColorSpan(colorRed), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.append("，球队在")
        spannableString.append(gotHighList.first.ifEmpty { "-" }, ForegroundColorSpan(colorRed), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.append("得分", ForegroundColorSpan(colorRed), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.append("能力较")
        spannableString.append("弱", ForegroundColorSpan(colorRed), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.append("\n")
        // 第二行：失分
        spannableString.append("球队在")
        spannableString.append(lossHighList.first.ifEmpty { "-" }, ForegroundColorSpan(blue), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.append("防守", ForegroundColorSpan(blue), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.append("能力较")
        spannableString.append("强", ForegroundColorSpan(blue), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.append("，球队在")
        spannableString.append(lossHighList.second.ifEmpty { "-" }, ForegroundColorSpan(blue), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.append("防守", ForegroundColorSpan(blue), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.append("能力较")
        spannableString.append("弱", ForegroundColorSpan(blue), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.append("。")

        findViewById<TextView>(R.id.descText).text = spannableString

        // 底部分割线
        findViewById<View>(R.id.bottomLine).visibility = if (isLast) INVISIBLE else VISIBLE
    }

}
