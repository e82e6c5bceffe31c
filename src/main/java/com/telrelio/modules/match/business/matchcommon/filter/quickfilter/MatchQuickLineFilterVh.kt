/*
 * Renders one quick line-filter option as a TextView and highlights it when its name matches the
 * presenter's selected tab. A click reports the item through the presenter's callback and saves
 * the chosen line filter in MatchFilterCache. It also clears that sport's saved tournament
 * selection and sends an analytics event, with sportId choosing between the soccer and basket
 * variants. Selection is decided by name equality, so items that share a name are highlighted
 * together.
 */
package com.telrelio.modules.match.business.matchcommon.filter.quickfilter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import analytics.AnalyticsTracker
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.matchcommon.setting.MatchFilterCache

// 1678fc 文字 white
class MatchQuickLineFilterVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchQuickLineFilterPresenter>(
        context,
        parent,
        R.layout.match_filter_common_quick_line_item
    ) {

    /**
     * Both colors are resolved once when the holder is built, so each rebind only switches between
     * two cached values.
     */
    private val unSelectColor = ContextCompat.getColor(context, R.color.c_666666)
    private val selectColor = ContextCompat.getColor(context, R.color.c_white)

    override fun onBind(data: MatchQuickLineFilterPresenter?, position: Int) {
        if (data == null) {
            return
        }
        (itemView as? TextView)?.run {
            text = data.itemData?.name
            if (data.itemData?.name == data.selectedTab.name) {
                setTextColor(selectColor)
                setBackgroundResource(R.drawable.common_bg_1678fc_radius3)
            } else {
                setTextColor(unSelectColor)
                // Holders are recycled, so the background must be cleared here or a row that was
                // selected earlier would keep the highlight drawable.
                background = null
            }
        }
        // The listener is set again on every bind so that it captures the current presenter, not
        // one from an earlier position.
        itemView.setIntervalClickListener {
            data.callback.onFilterSelected(data.itemData)
            // 点击埋点
            if (data.sportId == "1") {
                MatchFilterCache.instance.saveSoccerLineFilter(data.itemData)
                // Changing the line filter resets the saved tournaments to null, so an earlier
                // tournament choice does not carry over to the new line.
                MatchFilterCache.instance.saveSoccerTournaments(null)
                AnalyticsTracker.StatsReporterInstance.onEvent(
                    "vzhan_soccer_line_filter",
                    HashMap<String, String>().apply {
                        // A null itemData or name is reported under the fixed fallback label.
                        put("soccer_line_filter_name", data.itemData?.name ?: "全部")
                    })
            } else {
                // Every sportId other than "1" takes the basket branch.
                MatchFilterCache.instance.saveBasketLineFilter(data.itemData)
                MatchFilterCache.instance.saveBasketTournaments(null)
                AnalyticsTracker.StatsReporterInstance.onEvent(
                    "vzhan_basket_line_filter",
                    HashMap<String, String>().apply {
                        put("basket_line_filter_name", data.itemData?.name ?: "全部")
                    })
            }
        }

    }

}
