/*
 * Binds one row of a basketball odds table: six plain text columns plus a seventh that shows
 * recent results as a run of colored labels. getNear6Result builds that styled text from the
 * result codes according to the row's type, and getValue shows "-" in place of missing column
 * text. The row background alternates with the parity of itemData.
 */
package com.telrelio.modules.data.basketball.team.viewholder

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.ConfigDecryptor

class DataOddItemVh (
    context: Context,
    parent: ViewGroup
) : BaseVh<OddItemData>(context, parent, R.layout.data_odd_item_vh_layout) {
    /**
     * The three colors are resolved once, when the holder is created, and reused for every span
     * that getNear6Result builds.
     */
    private val colorRed = ColorUtils.getColorInt(R.color.c_FF5F58)
    private val colorGreen = ColorUtils.getColorInt(R.color.c_00A757)
    private val colorBlue = ColorUtils.getColorInt(R.color.c_169AFF)

    /**
     * Each code appends one colored label. For type 1, codes 1, 2 and 3 give the win, loss and
     * draw labels from ConfigDecryptor.instance.secretKey in colorRed, colorGreen and colorBlue.
     * Type 2 uses big, small and draw the same way. Type 3 gives 双 in green for code 1 and 单 in
     * red for any other code. So type 1 with [1, 3] yields the win label in red followed by the
     * draw label in blue.
     */
    private fun getNear6Result(type: Int?, list: List<String>?): SpannableStringBuilder {
        val result = SpannableStringBuilder()

        if (list.isNullOrEmpty()) {
            result.append("-")
            return result
        }

        list.forEach {
            // Codes outside 1 to 3 under types 1 and 2 append nothing, and so does a null type or
            // one outside 1 to 3. A non-empty list can therefore produce empty text rather than
            // "-".
            when (type) {
                1 -> {
                    when (it) {
                        "1" -> result.append(ConfigDecryptor.instance.secretKey?.win.toString(), ForegroundColorSpan(colorRed), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        "2" -> result.append(ConfigDecryptor.instance.secretKey?.loss.toString(), ForegroundColorSpan(colorGreen), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        "3" -> result.append(ConfigDecryptor.instance.secretKey?.draw.toString(), ForegroundColorSpan(colorBlue), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
                2 -> {
                    when (it) {
                        "1" -> result.append(ConfigDecryptor.instance.secretKey?.big.toString(), ForegroundColorSpan(colorRed), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        "2" -> result.append(ConfigDecryptor.instance.secretKey?.small.toString(), ForegroundColorSpan(colorGreen), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        "3" -> result.append(ConfigDecryptor.instance.secretKey?.draw.toString(), ForegroundColorSpan(colorBlue), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
                3 -> {
                    if (it == "1") {
                        result.append("双", ForegroundColorSpan(colorGreen), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    } else {
                        result.append("单", ForegroundColorSpan(colorRed), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }

        return result


    }

    /**
     * Null and empty strings both become "-"; any other text is returned unchanged.
     */
    fun getValue(str: String?):String{
        if (str.isNullOrEmpty()){
            return "-"
        }
        return str
    }

    override fun onBind(data: OddItemData?, position: Int) {
        containerView.findViewById<TextView>(R.id.oddItemContent1).text = getValue(data?.content1)
        containerView.findViewById<TextView>(R.id.oddItemContent2).text = getValue(data?.content2)
        containerView.findViewById<TextView>(R.id.oddItemContent3).text = getValue(data?.content3)
        containerView.findViewById<TextView>(R.id.oddItemContent4).text = getValue(data?.content4)
        containerView.findViewById<TextView>(R.id.oddItemContent5).text = getValue(data?.content5)
        containerView.findViewById<TextView>(R.id.oddItemContent6).text = getValue(data?.content6)
        containerView.findViewById<TextView>(R.id.oddItemContent7).text = getNear6Result(data?.type, data?.recentResults)
        // An even itemData gives a white background; an odd or null itemData gives c_F6F8F9.
        if (data?.itemData?.rem(2) == 0) {
            itemView.setBackgroundColor(ColorUtils.getColorInt(R.color.c_white))

        } else {
            itemView.setBackgroundColor(ColorUtils.getColorInt(R.color.c_F6F8F9))

        }
    }
}
