/*
 * Binds a lineup section header: a main title plus up to six column labels, taken in order from
 * the titles list. Label slots 4 to 6 are collapsed first and then shown one by one as the list
 * grows. A slot is therefore only shown when every slot before it is filled.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class MatchLineupTitleVh(val context: Context, parent: ViewGroup) : BaseVh<LineupTitleData>(
    context, parent, R.layout.match_common_lineup_title_layout
) {
    @SuppressLint("SetTextI18n")
    override fun onBind(data: LineupTitleData?, position: Int) {
        // A null item leaves every view untouched.
        data ?: return
        // 标题
        containerView?.findViewById<TextView>(R.id.matchLineupTitleView)!!.text = data.title
        val titleList = data.titles

        // 统计数据标题
        if (!titleList.isNullOrEmpty()) {
            // Lists with one or two entries set no column labels and change no visibility, so
            // those slots keep their earlier text and state.
            if (titleList.size >= 3) {
                containerView?.findViewById<TextView>(R.id.matchLineupTitleText1)!!.text =
                    titleList.get(0).name
                containerView?.findViewById<TextView>(R.id.matchLineupTitleText2)!!.text =
                    titleList.get(1).name
                containerView?.findViewById<TextView>(R.id.matchLineupTitleText3)!!.text =
                    titleList.get(2).name
                // Slots 4 to 6 are set to GONE before the size checks below, so a list of exactly
                // three leaves only the first three labels taking space.
                containerView?.findViewById<TextView>(R.id.matchLineupTitleText4)!!.visibility = View.GONE
                containerView?.findViewById<TextView>(R.id.matchLineupTitleText5)!!.visibility = View.GONE
                containerView?.findViewById<TextView>(R.id.matchLineupTitleText6)!!.visibility = View.GONE
                if (titleList.size >= 4) {
                    containerView?.findViewById<TextView>(R.id.matchLineupTitleText4)!!.visibility = View.VISIBLE
                    containerView?.findViewById<TextView>(R.id.matchLineupTitleText4)!!.text =
                        titleList.get(3).name
                    // Each deeper check runs only inside the one around it; for example, five
                    // titles fill slots 1 to 5 while slot 6 stays GONE.
                    if (titleList.size >= 5) {
                        containerView?.findViewById<TextView>(R.id.matchLineupTitleText5)!!.visibility = View.VISIBLE
                        containerView?.findViewById<TextView>(R.id.matchLineupTitleText5)!!.text =
                            titleList.get(4).name
                        if (titleList.size >= 6) {
                            containerView?.findViewById<TextView>(R.id.matchLineupTitleText6)!!.visibility = View.VISIBLE
                            containerView?.findViewById<TextView>(R.id.matchLineupTitleText6)!!.text =
                                titleList.get(5).name
                        }
                    }
                }
            }
        }

    }

}
