/*
 * Reuses the BasketScheduleListFragment flow to list match results. It supplies end-of-match
 * requests, a date strip of today and the three previous days, and result-specific event and title
 * texts. The information and plan filter flags are saved as FloatFilterCache JSON under a
 * preferences key used only by this page: initAfterCreate loads them into the inherited flags, and
 * resetCacheFlags writes them back as zero.
 */
package com.telrelio.modules.match.business.basket.list.pages.result

import android.os.Bundle
import android.view.View
import basketball.BasketEndRequest
import basketball.BasketFollowEndRequest
import basketball.BasketOddsEndRequest
import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.match.business.basket.list.pages.schedule.BasketScheduleListFragment
import com.telrelio.modules.match.business.basket.list.vhs.MatchBasketListItemPresenter
import com.telrelio.modules.match.business.maintab.FloatFilterCache
import app.net.ApiRequest as BaseRequest
import app.util.DateUtils

class BasketResultListFragment : BasketScheduleListFragment() {
    private var prefsUtil: PreferencesUtil = MainSpManager.instanceLazy.prefs

    override fun getEventId(): String = "page_match_list_result"

    override fun getEventName(): String = "比赛赛果列表"

    override fun getDateTitle(): String  = "赛果日期选择"

    override fun isDefaultSortEnabled(): Boolean = true

    override fun resetCacheFlags() {
        // If no cache is stored yet, a fresh object is used, so the zeroed flags are always
        // written.
        val obj = prefsUtil.getObjectFromJson("float_filter_basket_result", FloatFilterCache::class.java)
            ?: FloatFilterCache()

        // The cache stores each flag as an int; initAfterCreate treats only 1 as on.
        obj.cacheInformation = 0
        obj.cachePlan = 0
        prefsUtil.saveObjectAsJson("float_filter_basket_result", obj)
    }

    /**
     * 构建日期数据
     */
    override fun buildDateList(): Pair<Int, ArrayList<Long>> {
        // Four days in all: today plus the three days before it.
        val cacheMatchDay = 3 + 1
        val dataList = arrayListOf<Long>()
        val current = DateUtils.now()
        for(i in 0 until cacheMatchDay) {
            // Inserting at index 0 keeps the list oldest first. For offsets 0 to 3 the list
            // becomes [now-3d, now-2d, now-1d, now], so the returned lastIndex of 3 selects today.
            dataList.add(0, current - i * 86400000L)
        }
        return Pair(dataList.lastIndex, dataList)
    }

    override fun createListModel(timeStamp: String?): BasketEndRequest = BasketEndRequest(timeStamp, matchBasketType)

    override fun createFollowIdsModel(join: String?): BaseRequest  = BasketFollowEndRequest(join)

    override fun createScheduleModel(begin: String?, end: String?): BaseRequest =
        BasketOddsEndRequest(begin, end)

    /**
     * 初始化后
     *
     * @param contentView
     */
    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        super.initAfterCreate(contentView, bundle)
        setFilterActive(true)

        //读取到缓存
        MainSpManager.instanceLazy.prefs.getObjectFromJson("float_filter_basket_result", FloatFilterCache::class.java)?.let {
            cacheInformation =  it.cacheInformation == 1
            cachePlan =   it.cachePlan == 1
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onItemChildClick(holder: MatchBasketListItemPresenter?, position: Int?) {
    }
}
