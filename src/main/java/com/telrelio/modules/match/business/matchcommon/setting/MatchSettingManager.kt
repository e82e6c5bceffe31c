/*
 * Holds the soccer and basket match settings in one lazily created shared instance. Both settings
 * are read from JSON in MainSpManager's preferences when the instance is built, and each setter
 * writes its value back at once. Getters return the objects held in memory without rereading
 * preferences. Changes made to a returned object reach storage only when it is passed to a setter
 * again.
 */
package com.telrelio.modules.match.business.matchcommon.setting

import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.match.business.matchcommon.model.MatchSoccerSettingMode
import app.match.query.MatchQueryParams

class MatchSettingManager {
    private val preferences: PreferencesUtil

    var soccerSetting: MatchSoccerSettingMode? = null
        private set
    var basketSetting: MatchQueryParams? = null
        private set

    init {
        preferences = MainSpManager.instance.prefs
        soccerSetting = preferences.getObjectFromJson(
            "match_setting_key",
            MatchSoccerSettingMode::class.java
        )
        // When nothing comes back for a key, a default-constructed setting is used, so both fields
        // are non-null after init.
        if (soccerSetting == null) {
            soccerSetting = MatchSoccerSettingMode()
        }
        basketSetting = preferences.getObjectFromJson(
            "match_basket_setting_key",
            MatchQueryParams::class.java
        )
        if (basketSetting == null) {
            basketSetting = MatchQueryParams()
        }
    }

    /**
     * The JvmName annotations give these explicit functions JVM names that do not clash with the
     * accessors Kotlin generates for the properties of the same names.
     */
    @JvmName("basketSettingOf")
    fun getBasketSetting(): MatchQueryParams? {
        return basketSetting
    }

    @JvmName("soccerSettingOf")
    fun getSoccerSetting(): MatchSoccerSettingMode? {
        return soccerSetting
    }

    @JvmName("saveBasketSetting")
    fun setBasketSetting(setting: MatchQueryParams?) {
        basketSetting = setting
        preferences.saveObjectAsJson(
            "match_basket_setting_key",
            basketSetting
        )
    }

    @JvmName("saveSoccerSetting")
    fun setSoccerSetting(setting: MatchSoccerSettingMode?) {
        soccerSetting = setting
        preferences.saveObjectAsJson("match_setting_key", soccerSetting)
    }

    companion object {
        /**
         * Created on first access under a lock, so concurrent first callers share one instance.
         * Preferences are read at that moment.
         */
        val instance: MatchSettingManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MatchSettingManager() }

        // Callers reach the instance under these names too.
        @JvmName("lazyInstanceOf")
        fun getLazyInstance(): MatchSettingManager = instance

        val lazyInstance: MatchSettingManager
            get() = instance

        @JvmName("instanceLazyOf")
        fun getInstanceLazy(): MatchSettingManager = instance

        @JvmName("instanceOf")
        fun getInstance(): MatchSettingManager = instance
    }
}
