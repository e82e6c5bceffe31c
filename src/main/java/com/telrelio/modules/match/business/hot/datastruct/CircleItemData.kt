/*
 * Holds one page of hot matches as row presenters and turns them into a display list with a date
 * header before each new day. setData replaces the rows. updateLiveData patches them in place.
 * hasNewData tells whether a response changes the set or order of match ids. buildShowList also
 * records where the first match that is not finished sits, and currentIndex returns that position.
 */
package com.telrelio.modules.match.business.hot.datastruct

import com.telrelio.modules.match.business.hot.model.HotMatchListResponse
import com.telrelio.modules.match.business.soccer.list.vhs.HotMatchDayTitlePresenter
import com.telrelio.modules.match.business.soccer.list.vhs.MatchSoccerItemPresenter
import com.telrelio.modules.match.business.soccer.model.SoccerShowState
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 热门比赛一页的数据：按开赛日期分组，并记录当前（第一场未完场）比赛所在的位置
 */
class CircleItemData {

    private val items = ArrayList<MatchSoccerItemPresenter>()
    /**
     * The index into the last buildShowList result, title rows included. It stays 0 until the
     * first build.
     */
    private var current = 0

    fun setData(response: HotMatchListResponse?, followIds: List<String>?) {
        // A null response or list leaves the page empty.
        items.clear()
        response?.list?.forEach { model ->
            val matchId = model.matchId ?: return@forEach
            // Follow state is worked out from followIds at load time. A match is marked 1 if its
            // id is listed and 0 otherwise, including when followIds is null.
            model.isCollect = if (followIds?.contains(matchId) == true) 1 else 0
            items.add(MatchSoccerItemPresenter(model, null).apply { setShowState(model.checkState()) })
        }
    }

    /**
     * 日期标题 + 比赛行
     */
    fun buildShowList(first: Boolean): List<Any?> {
        // startTime is in seconds, hence the ×1000 below. The Chinese locale makes the weekday
        // come out in Chinese.
        val format = SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA)
        val list = ArrayList<Any?>()
        var lastTitle: String? = null
        current = -1
        items.forEach { item ->
            val title = item.getItemData()?.startTime?.let { format.format(it * 1000L) }
            // A title row is added only when the day changes, so consecutive matches on one day
            // share a header. A first match with no startTime gets none, since both titles are
            // null.
            if (title != lastTitle) {
                list.add(HotMatchDayTitlePresenter(title))
                lastTitle = title
            }
            if (current < 0 && item.getItemData()?.checkState() != SoccerShowState.SHOW_STATE_OVER) {
                // Points at the match row itself, not its title. For rows [day1, A(over), B(live),
                // day2, C], B is at index 2, so current becomes 2.
                current = list.size
            }
            list.add(item)
        }
        // If every match is finished, current points one past the end of the list.
        if (current < 0) current = list.size
        return list
    }

    /**
     * 当前比赛在 buildShowList 结果中的位置
     */
    fun currentIndex(): Int = current

    fun hasNewData(response: HotMatchListResponse?): Boolean {
        val ids = response?.list?.mapNotNull { it.matchId } ?: return false
        // The comparison is order-sensitive, so a reordered list counts as new. A null response
        // always returns false.
        return ids != items.mapNotNull { it.getItemData()?.matchId }
    }

    /**
     * 用即时数据更新已有的比赛行
     */
    fun updateLiveData(response: HotMatchListResponse?) {
        response?.list?.forEach { live ->
            val item = items.firstOrNull { it.getItemData()?.matchId == live.matchId } ?: return@forEach
            // The live model replaces the old one, so the follow flag and, when it is missing, the
            // tournament are copied over first.
            live.isCollect = item.getItemData()?.isCollect
            if (live.tournament == null) live.tournament = item.getItemData()?.tournament
            item.setItemData(live)
            item.setShowState(live.checkState())
            item.refreshSelf()
        }
    }
}
