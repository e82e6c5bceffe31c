/*
 * Keeps a floating date header in step with the hot-match list as it scrolls. The constructor
 * inflates the header into the hotMatchFloatTitle container. On each scroll it walks back from the
 * first visible row to the nearest title row and shows that title's text.
 */
package com.telrelio.modules.match.business.hot.datastruct

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.list.vhs.HotMatchDayTitlePresenter

/**
 * 热门列表滚动时，悬浮标题显示第一条可见比赛所在的日期
 */
class HotMatchFloatHandler(contentView: View, private val adapter: CommonSelfRefreshAdapter) :
    RecyclerView.OnScrollListener() {

    private val floatTitle: TextView

    init {
        val container = contentView.findViewById<FrameLayout>(R.id.hotMatchFloatTitle)
        val titleView = LayoutInflater.from(contentView.context)
            .inflate(R.layout.hot_match_day_title_layout, container, false)
        container.addView(titleView)
        floatTitle = titleView.findViewById(R.id.hotMatchListTitle)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        var position = manager.findFirstVisibleItemPosition()
        // An empty list returns NO_POSITION (-1), which skips the loop. If no title row lies at or
        // above the first visible row, the header keeps its old text.
        while (position >= 0 && position < adapter.itemCount) {
            val item = adapter.getItem(position)
            if (item is HotMatchDayTitlePresenter) {
                floatTitle.text = item.title
                return
            }
            position--
        }
    }
}
