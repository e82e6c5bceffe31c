/*
 * Reuses the schedule list screen for finished soccer matches, changing its analytics identifiers,
 * date range, request types and cache handling. buildDateList picks four past days, shifting by
 * one day depending on whether it is before noon, and records that choice in wasBeforeNoon. When
 * the page is switched to through the event bus, the time is checked again and reloadAll runs if
 * the morning/afternoon half differs from the recorded one. The float filter toggles are restored
 * from, and reset in, one JSON preferences entry.
 */
package com.telrelio.modules.match.business.soccer.list.pages.result

import android.os.Bundle
import android.view.View
import app.net.ApiRequest
import app.util.DateUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.match.business.maintab.FloatFilterCache
import com.telrelio.modules.match.business.soccer.list.pages.schedule.SoccerScheduleListFragment
import footballmatch.FootballEndRequest
import footballmatch.FootballFollowEndRequest
import footballmatch.FootballOddsEndRequest
import java.util.Calendar
import java.util.Date

/**
 * 足球 - 比分 - 赛果
 */
class SoccerResultListFragment : SoccerScheduleListFragment() {

    private val preferences2: PreferencesUtil = MainSpManager.getInstance().prefs

    /**
     * Holds the isBeforeNoon result from the last buildDateList and is true before any build.
     */
    private var wasBeforeNoon = true

    private fun ensureStateRestored() {
        // A reload happens only when the current half of the day differs from the one recorded at
        // the last date build.
        if (isBeforeNoon() != wasBeforeNoon) {
            reloadAll()
        }
    }

    private fun isBeforeNoon(): Boolean {
        // Only hour and minute are set, so both ends keep the current seconds and milliseconds;
        // the strict after/before checks exclude the exact boundary instants.
        val noonStart = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
        }
        val noonEnd = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 12)
            set(Calendar.MINUTE, 0)
        }
        val now = Date()
        return now.after(noonStart.time) && now.before(noonEnd.time)
    }

    override fun getEventId(): String = "page_match_list_result"

    override fun getEventName(): String = "比赛赛果列表"

    override fun getDateTitle(): String = "赛果日期选择"

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        super.initAfterCreate(contentView, bundle)
        setCalendarEnabled(true)

        // 初始化浮标筛选状态
        preferences2.getObjectFromJson("float_filter_soccer_result", FloatFilterCache::class.java)
            ?.let {
                setInformationFilterOn(it.cacheInformation == 1)
                setPlanFilterOn(it.cachePlan == 1)
            }

        // Observed with this fragment as lifecycle owner; the event payload is ignored and each
        // event only rechecks the noon boundary.
        LiveEventBus.get<Any>("change_page_to_football_result").observe(this, ::onChangePageEvent)
    }

    private fun onChangePageEvent(message: Any?) {
        ensureStateRestored()
    }

    override fun buildDateList(): Pair<Int, ArrayList<Long>> {
        val dates = ArrayList<Long>()
        val todayMillis = DateUtils.now()
        wasBeforeNoon = isBeforeNoon()

        // At 09:00 the offsets run 1 to 4, giving the four days before today; at 15:00 they run 0
        // to 3, so today is included.
        val firstOffset = if (wasBeforeNoon) 1 else 0

        // 先填充历史日期（逆序添加到开头）
        for (i in firstOffset until firstOffset + 4) {
            // Inserting each entry at index 0 leaves the list oldest first, so the returned index
            // size - 1, which is 3 for four dates, selects the newest date.
            dates.add(0, todayMillis - i * 86400000L)
        }
        return Pair(dates.size - 1, dates)
    }


    override fun createListRequest(date: String?): FootballEndRequest {
        return FootballEndRequest(date, soccerMatchType)
    }

    override fun createFollowRequest(date: String?): ApiRequest {
        return FootballFollowEndRequest(date)
    }

    override fun createDateRequest(date: String?, bookId: String?): ApiRequest {
        return FootballOddsEndRequest(date,bookId)
    }

    override fun shouldSkipCache(): Boolean {
        return true
    }

    override fun onCollect(data: String?) {
        loadLiveData(data)
    }

    /**
     * Writes back the stored entry with both flags zeroed, or a new FloatFilterCache when none
     * exists, under the same key read in initAfterCreate.
     */
    override fun clearFloatFilterCache() {
        val filterCache =
            preferences2.getObjectFromJson("float_filter_soccer_result", FloatFilterCache::class.java)
                ?: FloatFilterCache()
        // 重置筛选状态
        filterCache.cacheInformation = 0
        filterCache.cachePlan = 0
        // 保存到本地存储
        preferences2.saveObjectAsJson("float_filter_soccer_result", filterCache)
    }

    override fun isCacheEnabled(): Boolean {
        // 赛果界面禁用缓存功能
        return false
    }
}
