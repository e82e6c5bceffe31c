/*
 * Renders a list of match records as plain text rows inside a vertical LinearLayout built in code,
 * with 15dp padding on the sides. Each bind clears the container and adds one 13sp TextView per
 * record, joining its parts with two spaces. Tapping a row routes to that record's jump URL.
 */
package com.telrelio.modules.discovery.business.vhs

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.link.UrlRouter
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh

/**
 * 终极战绩：每场比赛一行，"赛事 主队 vs 客队  所属球队 标签 次数"，点击打开比赛。
 */
class UltimateRecordItemVh(context: Context, parent: ViewGroup) :
    BaseVh<UltimateRecordItemPresenter>(LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val pad = DpiUtil.dp2px(15f)
        setPadding(pad, 0, pad, 0)
    }) {

    override fun onBind(data: UltimateRecordItemPresenter?, position: Int) {
        val container = itemView as LinearLayout
        // Rows are rebuilt on every bind, so a recycled holder never keeps the rows of an earlier
        // list. A null item or list leaves the container empty.
        container.removeAllViews()
        data?.itemData?.forEach { record ->
            val match = record.match_info
            val stat = record.stat_info
            val row = TextView(container.context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                setTextColor(Color.parseColor("#333333"))
                val pad = DpiUtil.dp2px(8f)
                setPadding(0, pad, 0, pad)
                // listOfNotNull drops a missing tournament, team, tag or count. The "vs" part is
                // always kept: with both team names null it reads " vs ". count_text takes
                // precedence over count.
                text = listOfNotNull(
                    match?.tournament,
                    "${match?.home_team_name ?: ""} vs ${match?.away_team_name ?: ""}",
                    stat?.belong_team,
                    stat?.tag_text,
                    stat?.count_text ?: stat?.count
                ).joinToString("  ")
                setIntervalClickListener {
                    // Each row's listener captures its own record, so a tap opens that record's
                    // jump_url.
                    UrlRouter.route(it.context, record.jump_url)
                }
            }
            container.addView(row)
        }
    }
}
