/*
 * isAvailable returns false for a null map and for an empty one; the values are ignored.
 */
package com.telrelio.modules.match.business.matchcommon.filter.filterPage

/**
 * 赛程列表打开赛事筛选页前的检查：列表中有比赛才打开
 */
class FilterAvailability(private val items: Map<String, *>?) {

    fun isAvailable(): Boolean = !items.isNullOrEmpty()
}
