/*
 * Caches soccer match list responses as JSON in the shared preferences store, each with its save
 * time. Each save method wraps a response in a CacheEntry stamped with the current time. It writes
 * that entry under a fixed key for instant data, or under a key ending in the date string for
 * results and schedules. Each get method reads the same key back and returns the response while it
 * is young enough. Once the entry has expired, the get method deletes the key and returns null.
 */
package com.telrelio.modules.match.business.matchcommon.cache

import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.match.business.soccer.model.MatchTorbeTorResponse
import java.util.Calendar

/**
 * 赛事数据缓存--足球赛事列表的短期数据缓存
 * 即时数据缓存1分钟，按日期的赛果/赛程数据缓存10分钟
 */
class MatchDataCacheManager {
    /**
     * Built lazily once under a lock; getInstance returns the same object and is seen from Java as
     * instanceOf.
     */
    companion object {
        val instance: MatchDataCacheManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MatchDataCacheManager() }

        // Callers reach the instance under these names too.
        @JvmName("instanceOf")
        fun getInstance(): MatchDataCacheManager = instance
    }

    /**
     * 获取即时数据缓存
     */
    fun getInstantData(): MatchTorbeTorResponse? {
        val cacheEntry =
            MainSpManager.getInstance().prefs.getObjectFromJson(
                "cache_soccer_instant_data",
                CacheEntry::class.java
            )
        // Nothing is stored under this key, so there is nothing to expire or remove.
        if(cacheEntry == null){
            return null
        }
        val timeStamp = Calendar.getInstance().timeInMillis
        val entryStamp = cacheEntry.timestamp
        // A missing timestamp counts as 0, so its age is huge and the entry is removed. Example:
        // saved at T, a read at T+59,000 ms returns the response, while a read at T+61,000 ms
        // removes it and returns null.
        val showData = if (timeStamp - (entryStamp ?: 0L) <= 60 * 1000) {
            //为1分钟以内的数据
            cacheEntry.response
        } else {
            //如果1分钟以前的数据，强制移除--然后返回null
            MainSpManager.getInstance().prefs.remove("cache_soccer_instant_data")
            null
        }
        return showData
    }

    /**
     * 获取某天结果链表数据内容
     */
    fun getResultByDate(dateString: String): MatchTorbeTorResponse? {
        // Each date string gets its own key, so dates expire independently; the string must match
        // the one given to saveResultByDate exactly.
        val cacheEntry =
            MainSpManager.getInstance().prefs.getObjectFromJson(
                "cache_soccer_some_day_result_data_" + dateString,
                CacheEntry::class.java
            )
        if(cacheEntry == null){
            return null
        }
        val timeStamp = Calendar.getInstance().timeInMillis
        val entryStamp = cacheEntry.timestamp
        // The window is 600,000 ms, with the same 0 fallback for a missing timestamp as the
        // instant cache.
        val showData = if (timeStamp - (entryStamp ?: 0L) <= 10 * 60 * 1000) {
            //为10分钟以内的数据
            cacheEntry.response
        } else {
            MainSpManager.getInstance().prefs.remove("cache_soccer_some_day_result_data_" + dateString)
            //10 分钟以前的数据，强制移除--然后返回null
            null
        }
        return showData
    }

    /**
     * 获取某天赛程链表数据内容
     */
    fun getScheduleByDate(dateString: String): MatchTorbeTorResponse? {
        // Same flow as getResultByDate under the schedule key prefix, so results and schedules for
        // one date never share a key.
        val cacheEntry =
            MainSpManager.getInstance().prefs.getObjectFromJson(
                "cache_soccer_some_day_schedule_data_" + dateString,
                CacheEntry::class.java
            )
        if(cacheEntry == null){
            return null
        }
        val timeStamp = Calendar.getInstance().timeInMillis
        val entryStamp = cacheEntry.timestamp
        val showData = if (timeStamp - (entryStamp ?: 0L) <= 10 * 60 * 1000) {
            //为10分钟以内的数据
            cacheEntry.response
        } else {
            MainSpManager.getInstance().prefs.remove("cache_soccer_some_day_schedule_data_" + dateString)
            //10 分钟以前的数据，强制移除--然后返回null
            null
        }
        return showData
    }

    /**
     * 存储即时数据
     **/
    fun saveInstantData(data: MatchTorbeTorResponse?) {
        // A null response leaves any existing entry in place rather than clearing it.
        if (data == null) {
            return
        }

        val cacheEntry = CacheEntry()
        // The stamp is taken at save time, so each save restarts the 1-minute window.
        cacheEntry.timestamp = Calendar.getInstance().timeInMillis
        cacheEntry.response = data
        MainSpManager.getInstance().prefs.saveObjectAsJson("cache_soccer_instant_data", cacheEntry)
    }

    /**
     * 存储某天结果数据
     */
    fun saveResultByDate(dateString: String, data: MatchTorbeTorResponse?) {
        if (data == null) {
            return
        }
        val cacheEntry = CacheEntry()
        // Rewriting a date's key replaces its earlier entry and restarts its 10-minute window.
        cacheEntry.timestamp = Calendar.getInstance().timeInMillis
        cacheEntry.response = data
        MainSpManager.getInstance().prefs.saveObjectAsJson(
            "cache_soccer_some_day_result_data_" + dateString,
            cacheEntry
        )
    }

    /**
     * 存储某天赛程数据
     */
    fun saveScheduleByDate(dateString: String, data: MatchTorbeTorResponse?) {
        if (data == null) {
            return
        }
        val cacheEntry = CacheEntry()
        cacheEntry.timestamp = Calendar.getInstance().timeInMillis
        cacheEntry.response = data
        MainSpManager.getInstance().prefs.saveObjectAsJson(
            "cache_soccer_some_day_schedule_data_" + dateString,
            cacheEntry
        )
    }
}
