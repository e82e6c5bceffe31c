/*
 * Keeps one process-wide AppConfig in memory and derives feature switches, tab lookups and URLs
 * from it. saveAppConfig stores the config in memory and as JSON under "key_app_config", then
 * clears cached tournament filters when they are older than the config's switch time. getAppConfig
 * reloads that JSON when memory is empty. The other getters read only the in-memory field, so
 * until one of those two methods has run they return false, null or the default tab name. A
 * separate comma-separated date log under "reduce_open_count" records the days on which
 * recordReduceOpen was called.
 */
package com.telrelio.modules.main.business.start.model

import android.text.TextUtils
import app.util.DateUtils
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.main.service.model.CommonTabResponse
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexCompanyBean
import com.telrelio.modules.match.business.matchcommon.setting.MatchFilterCache
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel
import java.util.Calendar

class AppConfigManager {
    /**
     * Null until saveAppConfig or getAppConfig fills it. The getters below read this field
     * directly and never load from prefs themselves.
     */
    private var appConfig: AppConfig? = null

    companion object {
        /**
         * The instance is created on first access. SYNCHRONIZED mode makes concurrent first
         * callers share the same single instance.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppConfigManager()
        }

        /**
         * All five accessors return the same lazy instance. The JvmName renames stop the explicit
         * functions from clashing on the JVM with the getters generated for the instance and
         * instanceLazy properties.
         */
        @JvmName("instanceOf")
        fun getInstance(): AppConfigManager {
            return lazyInstance.value
        }
        val instance: AppConfigManager get() = lazyInstance.value
        fun instance(): AppConfigManager = lazyInstance.value
        val instanceLazy: AppConfigManager get() = lazyInstance.value
        @JvmName("instanceLazyOf") fun getInstanceLazy(): AppConfigManager = lazyInstance.value
    }


    /**
     * Example: switchTime 2000 and stored match time 1500 clear both the soccer and basketball
     * selections. A stored time of 0, of 2500, or a null on either side keeps them.
     */
    private fun clearStaleSettings() {
        val configTime = appConfig?.switchTime
        val currentTime = MatchFilterCache.getMatchTime()
        // 比较时间戳，判断是否已超过作用期限
        if (configTime != null && currentTime != null) {
            if (configTime > currentTime && currentTime > 0) {
                MatchFilterCache.saveSoccerTournaments(null)
                MatchFilterCache.saveBasketTournaments(null)
            }

        }

    }


    /****************************** 自定义 *******************************************************************/
    val isConditionFilter: Boolean
        get() {
            // Each switch counts as on only when its value is exactly 1. A missing config, a
            // missing section or any other value gives false.
            return appConfig?.matchConfig?.condition_filter == 1
        }

    // 热门分类名称
    val hotTabName: String
        get() = appConfig?.matchConfig?.hot_tab_name ?: "热门"


    // 热门tab是否显示
    val isHotTabShow: Boolean
        get() = appConfig?.matchConfig?.hot_tab_show == 1


    val isAsFilter: Boolean
        get() = appConfig?.matchConfig?.as_filter == 1


    // 本地缓存的减一
    fun recordReduceOpen() {
        // 获取当前日期和时间的Calendar对象
        // 每天减一
        val currentCalendar = Calendar.getInstance()
        // 将Calendar对象转换为日期字符串
        val dateTimeString = DateUtils.formatCalendar(currentCalendar)
        // 获取保存的是否已经点击过减一的信息。
        val dateStr = MainSpManager.getInstance().prefs.getNormalType(
            "reduce_open_count", String::class.java, ""
        )
        // The log holds at most one entry for each formatted date string, and new dates are
        // appended at the end. Example: if "d1,d2" is stored and today is d3, the log becomes
        // "d1,d2,d3"; if today is d2, nothing changes. The branch for a single date does not check
        // the count.
        if (!TextUtils.isEmpty(dateStr)) {
            // 如果已经有记录
            if (dateStr.contains(",")) {
                // 已经记录了多个日期
                val array = dateStr.split(",").toTypedArray()
                // A size above 5 means six dates are already stored. Five entries still get one
                // more append, so the log stops growing at six.
                if (array.size > 5) {
                    // 减一超过5次了，不再进行减一记录。
                    return
                }
                // 获取数组中最后一个元素，即最近的一个日期。
                val lastDateStr = array[array.size - 1]
                // 如果最后一次记录的日期与当前日期相同，说明已经点击过，不再进行减一操作。
                if (lastDateStr.trim() == dateTimeString) {
                    // 已经减一过了
                    return
                }
            } else {
                // 如果只记录了一个日期，且该日期与当前日期相同，同样不再进行减一操作。
                if (dateStr == dateTimeString) {
                    // 已经减一过了
                    return
                }
            }
            // 最后一次记录的日期与当前日期不同，将当前日期以逗号分隔追加到记录末尾。
            // 更新本地存储的日期记录。
            MainSpManager.getInstance().prefs.saveParam(
                "reduce_open_count", "$dateStr,$dateTimeString"
            )
            // This return skips the fallback below, which would otherwise replace the whole
            // history with today's date alone.
            return
        }
        // 如果没有任何记录，直接记录当前日期。
        // 更新本地存储的记录为当前日期的记录信息。
        MainSpManager.getInstance().prefs.saveParam(
            "reduce_open_count", dateTimeString
        )
    }


    // 本地获取到的减一
    fun getReduceOpenCount(): Int {
        val pDateStr = MainSpManager.getInstance().prefs.getNormalType(
            "reduce_open_count", String::class.java, ""
        )
        // The count comes from splitting on commas. An empty value gives 0, "a" gives 1 and
        // "a,b,c" gives 3. It cannot go past 6 because recordReduceOpen stops appending there.
        if (TextUtils.isEmpty(pDateStr)) {
            return 0
        }
        if (pDateStr.contains(",")) {
            return pDateStr.split(",").toTypedArray().size
        }
        return 1
    }


    val isTlFilter: Boolean
        get() {
            return appConfig?.matchConfig?.tl_filter == 1
        }

    val userBaseEditUrl: String?
        get() = appConfig?.jumpUrl?.userBaseEditUrl
    /**
     * The property getter already compiles to getUserBaseEditUrl, so this function needs another
     * JVM name. The same applies to the two URL functions below.
     */
    @JvmName("userBaseEditUrlOf") fun getUserBaseEditUrl(): String? = userBaseEditUrl

    // 注册协议
    val registerProtocolUrl: String?
        get() = appConfig?.jumpUrl?.registerProtocolUrl
    @JvmName("registerProtocolUrlOf") fun getRegisterProtocolUrl(): String? = registerProtocolUrl

    // 隐私政策
    val privacyPolicyUrl: String?
        get() = appConfig?.jumpUrl?.privacyPolicyUrl
    @JvmName("privacyPolicyUrlOf") fun getPrivacyPolicyUrl(): String? = privacyPolicyUrl


    /****************************** 自定义 *******************************************************************/


    /**
     * 获取初始配置
     */
    fun getAppConfig(): AppConfig? {
        // The JSON persisted by saveAppConfig is read only when memory is empty, and the result is
        // cached. If prefs yield null, the field stays null and the next call reads prefs again.
        if (appConfig != null) {
            return appConfig
        } else {
            this.appConfig = MainSpManager.getInstance().prefs.getObjectFromJson(
                "key_app_config", AppConfig::class.java
            )
            return this.appConfig
        }
    }


    /**
     * 获取主页tab
     */
    fun getMainTabInfo(): MainTabResponse? {
        // Unlike getAppConfig, this reads only memory, so it returns null before the config has
        // been saved or loaded.
        return appConfig?.tabInfo
    }

    /**
     * 升级指引
     */
    fun getLevelGuideUrl(): String? {
        return appConfig?.jumpUrl?.levelGuideUrl

    }

    /**
     * 获取指定赛事筛选标识
     */
    fun getFilterList(sportId: String): List<MatchFilterListModel>? {
        // Only the first category whose sport_id matches is used. While the match_filter switch is
        // on, a new list keeps only the "all" and "hot" entries; for example, types [all, hot,
        // league] become [all, hot]. Otherwise the server list is returned as it is, null
        // included.
        val category =
            appConfig?.matchConfig?.list?.firstOrNull { it.sport_id == sportId } ?: return null
        val filterList = category.filter_list
        if (isMatchFilter) {
            return filterList?.filterTo(arrayListOf()) { it.type == "all" || it.type == "hot" }
        } else {
            return filterList
        }
    }

    /**
     * 获取指定赛事的公司列表
     */
    fun getBookList(sportId: String): List<IndexCompanyBean>? {
        val category =
            appConfig?.matchConfig?.list?.firstOrNull { it.sport_id == sportId } ?: return null
        return category.book_list
    }


    fun getTopTab(tab: String): CommonTabResponse? {
        // A null at any step gives null: no config, no list, or no entry with that key. If several
        // entries share the key, the first one wins.
        return getMainTabInfo()?.list?.find { it.key == tab }?.topTab
    }

    fun getExpertTab(): CommonTabResponse? {
        // For the "expert" entry this returns its subTab, not its topTab.
        return getMainTabInfo()?.list?.find { it.key == "expert" }?.subTab
    }


    // 是否展示广告横幅
    val isAboutAd: Boolean get() = appConfig?.controlInfo?.about_ad == 1
    /**
     * Boolean properties named is... compile to a getter with the same name, so this function is
     * renamed for the JVM. The get-prefixed function gives Java callers a third name for the same
     * flag.
     */
    @JvmName("isAboutAdOf") fun isAboutAd(): Boolean = isAboutAd
    fun getIsAboutAd(): Boolean = isAboutAd

    // 是否显示指数选项
    val isAboutOdds: Boolean get() = appConfig?.controlInfo?.about_odds == 1
    @JvmName("isAboutOddsOf") fun isAboutOdds(): Boolean = isAboutOdds
    fun getIsAboutOdds(): Boolean = isAboutOdds

    // 是否显示vip模块
    val isAboutVip: Boolean get() = appConfig?.controlInfo?.about_vip == 1
    @JvmName("isAboutVipOf") fun isAboutVip(): Boolean = isAboutVip
    fun getIsAboutVip(): Boolean = isAboutVip

    val isAboutModule: Boolean get() = appConfig?.controlInfo?.about_module == 1
    @JvmName("isAboutModuleOf") fun isAboutModule(): Boolean = isAboutModule
    fun getIsAboutModule(): Boolean = isAboutModule

    // 是否显示走势图
    val isMatchChart: Boolean get() = appConfig?.controlInfo?.match_chart == 1
    fun getIsMatchChart(): Boolean = isMatchChart

    // 是否显示漏斗（赛事筛选）
    val isMatchFilter: Boolean get() = appConfig?.controlInfo?.match_filter == 1

    // 是否显示大神墙
    val isExpertWall: Boolean get() = appConfig?.controlInfo?.expert_wall == 1
    fun shouldHideExpertWall(): Boolean = isExpertWall

    // 是否显示V大神
    val isExpertV: Boolean get() = appConfig?.controlInfo?.expert_v == 1
    @JvmName("isExpertVOf") fun isExpertV(): Boolean = isExpertV

    // 是否显示大神管理
    val isExpertManager: Boolean get() = appConfig?.controlInfo?.expert_manager == 1

    // 是否显示海外专家
    val isExpertOverseas: Boolean get() = appConfig?.controlInfo?.expert_overseas == 1
    @JvmName("isExpertOverseasOf") fun isExpertOverseas(): Boolean = isExpertOverseas


    /**
     * 存储app_config
     */
    fun saveAppConfig(config: AppConfig?) {
        // A null response is ignored, so both the cached config and the persisted config stay as
        // they were.
        if (config == null) {
            return
        }
        this.appConfig = config
        // 保存到本地
        MainSpManager.getInstance().prefs.saveObjectAsJson(
            "key_app_config", config
        )

        // This call must come after the assignment above, because clearStaleSettings reads
        // switchTime from the newly stored config.
        clearStaleSettings()
    }

}
