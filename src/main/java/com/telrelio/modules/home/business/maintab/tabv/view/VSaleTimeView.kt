/*
 * Shows a countdown as separate two-digit hour, minute and second fields in a time row, with a
 * title that setMatchDown can switch to a match-start label. The view keeps no timer of its own.
 * The caller pushes the remaining seconds through setTimeSecond, and each call rewrites the row's
 * visibility and all three fields.
 */
package com.telrelio.modules.home.business.maintab.tabv.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.modules.R
import java.util.Locale

class VSaleTimeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.v_article_sale_time_down_layout, this)
    }

    fun setMatchDown() {
        findViewById<TextView>(R.id.vArticleSaleDownTitle).text ="距比赛开始:"
    }

    fun setTimeSecond(second: Int) {

        // Zero or a negative value hides the row and resets every field to 00.
        if (second <= 0) {
            findViewById<LinearLayout>(R.id.articleTimeDown).visibility = View.GONE
            findViewById<TextView>(R.id.saleOutHour).text = "00"
            findViewById<TextView>(R.id.saleOutMin).text = "00"
            findViewById<TextView>(R.id.saleOutSec).text = "00"
        } else {

            findViewById<LinearLayout>(R.id.articleTimeDown).visibility = View.VISIBLE

            // Example: 3725 seconds gives 1 hour with 125 left, then 2 minutes and 5 seconds,
            // shown as 01, 02 and 05. Hours are not capped, so 360000 seconds shows 100.
            val facHour = second / 3600
            val remainSecond = second - facHour * 3600
            val facMin = remainSecond / 60
            val facSec = remainSecond - facMin * 60

            // Formatting uses a fixed locale rather than the device's.
            findViewById<TextView>(R.id.saleOutHour).text =
                String.format(Locale.CHINA, "%02d", facHour)
            findViewById<TextView>(R.id.saleOutMin).text =
                String.format(Locale.CHINA, "%02d", facMin)
            findViewById<TextView>(R.id.saleOutSec).text =
                String.format(Locale.CHINA, "%02d", facSec)
        }
    }

}
