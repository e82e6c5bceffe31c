/*
 * Keeps the trace filter settings in memory and mirrors them to shared preferences as one JSON
 * object. getSetting loads the stored model once, or builds a default, and caches it. Each save
 * method changes one field of that cached model and rewrites the whole object under the same key.
 * The save methods change only a model already loaded by getSetting, so getSetting must be called
 * first.
 */
package com.telrelio.modules.match.business.matchcommon.cache

import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.match.business.matchcommon.model.ConditionModel
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel

/**
 * 异动追踪设置--筛选设置持久化保存于本地缓存
 */
class TraceSettingManager {
    private var preferences: PreferencesUtil
    private var settingModel: TraceSettingModel? = null

    companion object {
        val instance: TraceSettingManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TraceSettingManager() }

        // Callers reach the instance under this name too.
        @JvmName("instanceLazyOf")
        fun getInstanceLazy(): TraceSettingManager = instance

        /**
         * Held on the companion, so it is one process-wide value, not one per instance.
         */
        var conditionList: List<ConditionModel>? = null
    }

    init {
        preferences = MainSpManager.getInstance().prefs
    }

    /**
     * 读取本地数据存储保存
     */
    fun getSetting() : TraceSettingModel? {
        // Preferences are read only while nothing is cached; later calls return the same object.
        if (settingModel == null) {
            val traceSetting = preferences.getObjectFromJson("key_trace_yi_dong_setting", TraceSettingModel::class.java)
            if (traceSetting != null) {
                settingModel = traceSetting
            }
        }

        //防止出现空情况
        if (settingModel == null) {
            // Default when nothing is stored: the first radio option and an "all" line filter,
            // with both lists left null. It is not written to preferences until a save call.
            val tempModel = TraceSettingModel()
            //初始化的时候默认给-全部
            tempModel.radioIndex = 0
            val matchFilterListModel = MatchFilterListModel()
            matchFilterListModel.type = "all"
            tempModel.lineFilter = matchFilterListModel
            settingModel = tempModel
        }
        return settingModel
    }

    fun saveLineFilter(filter: MatchFilterListModel) {
        settingModel?.lineFilter = filter
        preferences.saveObjectAsJson("key_trace_yi_dong_setting", settingModel)
    }

    fun saveRadioIndex(radio: Int) {
        settingModel?.radioIndex = radio
        preferences.saveObjectAsJson("key_trace_yi_dong_setting", settingModel)
    }

    fun saveStatusSettingList(list: ArrayList<Int>?) {
        // Null or empty lists are ignored, so this method cannot clear the stored selection.
        if (list == null || list.isEmpty()) {
            return
        }
        settingModel?.statusSettingList = list
        preferences.saveObjectAsJson("key_trace_yi_dong_setting", settingModel)
    }


    fun saveYiDongSettingList(list: ArrayList<Int>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        settingModel?.yiDongSettingList = list
        preferences.saveObjectAsJson("key_trace_yi_dong_setting", settingModel)
    }


}
