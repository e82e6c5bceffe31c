/*
 * Binds a basketball full-game scoring breakdown. It pairs the home and away TotalScoreItemModel
 * lists by position, keeps only buckets whose two counts add up to more than zero, and adds one
 * DataMatchTotalItemView per kept bucket to the totalLinear container. The first pass records the
 * highest combined, home and away counts. A second pass uses those maxima to scale each item view
 * and to collect the label of every bucket that reaches them, and the trimmed label lists go into
 * allHappen, homeHappen and awayHappen.
 */
package com.telrelio.modules.data.basketball.team.viewholder

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.data.basketball.team.model.DataTotalScoreItemData
import com.telrelio.modules.data.basketball.team.view.DataMatchTotalItemView
import com.telrelio.modules.match.business.basket.detail.model.TotalScoreItemModel
import com.telrelio.modules.match.business.basket.detail.model.TotalScoreModel
import java.util.Collections

/**
 * 全场比分
 */
class DataMatchTotalVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<TotalScorePresenter>(context, parent, R.layout.data_match_total_vh_layout) {
    override fun onBind(data: TotalScorePresenter?, position: Int) {
        if (data?.itemData is TotalScoreModel) {
            val totalScoreModel = data.itemData as TotalScoreModel
            // Clearing the container first means a repeated bind replaces the rows rather than
            // adding more under the old ones.
            containerView.findViewById<LinearLayout>(R.id.totalLinear).removeAllViews()
            val homeList: List<TotalScoreItemModel>? = totalScoreModel.home?.filterNotNull()
            val awayList: List<TotalScoreItemModel>? = totalScoreModel.away?.filterNotNull()
            // Both sides need at least one entry; otherwise nothing below runs, the container
            // stays empty and the three summary texts keep whatever they held.
            if (!homeList.isNullOrEmpty() && !awayList.isNullOrEmpty()) {
                // 全场次数，用于求最大值
                val maxBMap: MutableList<Int> = ArrayList()

                // 主队次数，用于求最大值
                val homeMaxMap: MutableList<Int> = ArrayList()

                // 客队次数，用于求最大值
                val awayMaxMap: MutableList<Int> = ArrayList()
                val totalMap: MutableList<DataTotalScoreItemData> = ArrayList()
                homeList.forEachIndexed { index, item ->
                    val homeCount = item.count ?: 0
                    // Away entries are read at the home entry's position, so the two lists are
                    // paired index by index.
                    val awayCount = awayList[index].count ?: 0
                    val totalCount = homeCount + awayCount
                    // A bucket with no scores from either side is dropped, so it gets no row and
                    // never counts toward the maxima.
                    if (totalCount <= 0) {
                        return@forEachIndexed
                    }
                    val str = "${item.lt}-${item.rt}"
                    totalMap.add(DataTotalScoreItemData(totalCount, homeCount, awayCount, str))
                    maxBMap.add(totalCount)
                    homeMaxMap.add(homeCount)
                    awayMaxMap.add(awayCount)
                }
                // Collections.max throws on an empty list, so when no bucket has a nonzero total
                // the maxima fall back to 0 and every summary shows "-".
                val allMax = if (maxBMap.isEmpty()) 0 else Collections.max(maxBMap)
                val homeMax = if (homeMaxMap.isEmpty()) 0 else Collections.max(homeMaxMap)
                val awayMax = if (awayMaxMap.isEmpty()) 0 else Collections.max(awayMaxMap)
                val allBuilder = StringBuilder()
                val homeBuilder = StringBuilder()
                val awayBuilder = StringBuilder()
                totalMap.forEachIndexed { index,data ->
                    val itemView = DataMatchTotalItemView(context)
                    itemView.setTeamData(data, allMax,homeMax,awayMax,index)
                    containerView.findViewById<LinearLayout>(R.id.totalLinear).addView(itemView)
                    // Ties all match. Totals 3, 5, 5 for buckets 1-10, 11-20 and 21-30 give allMax
                    // 5, so both 11-20、 and 21-30、 are appended. If every home count is 0, homeMax
                    // is 0 and every kept bucket joins the home summary.
                    if (data.total == allMax) {
                        allBuilder.append(data.centerContent).append("、")
                    }

                    if (data.homeNum == homeMax) {
                        homeBuilder.append(data.centerContent).append("、")
                    }

                    if (data.awayNum == awayMax) {
                        awayBuilder.append(data.centerContent).append("、")

                    }
                }

                containerView.findViewById<TextView>(R.id.allHappen).text = removeEnd(allBuilder)
                containerView.findViewById<TextView>(R.id.homeHappen).text = removeEnd(homeBuilder)
                containerView.findViewById<TextView>(R.id.awayHappen).text = removeEnd(awayBuilder)
            }
        }
    }

    /**
     * Turns a collected label list into display text. An empty builder becomes "-", and a
     * non-empty one loses its last character, the trailing 、, so 1-10、11-20、 becomes 1-10、11-20.
     * The builder is changed in place and returned.
     */
    private fun removeEnd(str: StringBuilder):StringBuilder{
        if (str.isEmpty()){
            str.append("-")
        }else{
            if (str.isNotEmpty() && str.contains("、")) {
                str.deleteCharAt(str.length - 1)
            }
        }
        return str
    }
}
