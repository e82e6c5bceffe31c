/*
 * Binds the title row above a team's corner list: the presenter's label, a three-tab segment for
 * all, home and away matches, and a handicap picker. Both the tab listener and the picker write
 * their choice into the CornerHandicapPresenter and then call its panClick with handicapLine and
 * selectedIndex. As a result, the presenter holds the current filter state that the query
 * receives.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.corner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.flyco.tablayout.SegmentTabLayout
import com.telrelio.core.component.activity.BaseActivity
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.mine.business.login.BottomScrollSelectPop

class MatchCornerTeamTitleVh(val context: Context, parent: ViewGroup): BaseVh<CornerHandicapPresenter>(
    context,
    parent,
    R.layout.match_corner_team_title_vh_layout
) {
    override fun onBind(data: CornerHandicapPresenter?, position: Int) {
        containerView?.findViewById<TextView>(R.id.matchCornerTeamName)!!.text = data?.label
        // The tab data and a new TabSelectListener are set on every bind, so the listener refers
        // to the presenter that is bound now.
        containerView?.findViewById<SegmentTabLayout>(R.id.matchCornerSwitch)!!.setTabData(arrayOf(
            "全场","主场","客场"))
        containerView?.findViewById<SegmentTabLayout>(R.id.matchCornerSwitch)!!.setOnTabSelectListener(TabSelectListener(data))

        containerView?.findViewById<TextView>(R.id.matchCornerPanView)!!.visibility = View.GONE
        containerView?.findViewById<ImageView>(R.id.matchCornerIcon)!!.visibility = View.GONE

        containerView?.findViewById<TextView>(R.id.matchCornerPanView)!!.setOnClickListener {

            val items = arrayListOf("7.5","8.5","9.5","10.5","11.5","12.5")
            val defaultItem = containerView?.findViewById<TextView>(R.id.matchCornerPanView)!!.text.toString()
            // 找到默认选项的索引，如果找不到则默认为2
            var selectIndex = 2
            // The picker opens on the line that matches the label's current text; text that is not
            // in the list, such as empty text, keeps index 2, which is "9.5".
            for (i in 0 until items.size) {
                if (defaultItem == items[i]) {
                    selectIndex = i
                    break
                }
            }

            val pop = BottomScrollSelectPop()
                .initList(items)
            // Picking the line that is already shown returns early, so panClick fires only when
            // the line actually changes.
            pop.selectById(selectIndex) { _, areaName ->
                if (defaultItem == areaName) {
                    return@selectById
                }

                // 选中的选项
                if (data != null) {
                    data.handicapLine = areaName
                }

                // 改变选项
                containerView?.findViewById<TextView>(R.id.matchCornerPanView)!!.text = areaName

                // 调查询
                if (data != null) {
                    data.panClick.invoke(data.handicapLine,data.selectedIndex)
                }

            }
            (context as? BaseActivity)?.let { baseActivity -> pop.show(baseActivity.supportFragmentManager, "corner") }

        }

    }
}
