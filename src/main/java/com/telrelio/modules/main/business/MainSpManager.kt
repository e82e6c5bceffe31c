/*
 * Holds one lazily created, process-wide preferences store named main_cache and exposes it through
 * several interchangeable accessors, each returning the same objects.
 */
package com.telrelio.modules.main.business

import com.telrelio.core.sp.PreferencesUtil

class MainSpManager private constructor() {

    companion object {
        /**
         * Built on first access under a lock, so concurrent first callers still share a single
         * MainSpManager.
         */
        val instance: MainSpManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MainSpManager()
        }
        @JvmName("instanceOf") fun getInstance(): MainSpManager = instance
        fun instance(): MainSpManager = instance
        val instanceLazy: MainSpManager get() = instance
        @JvmName("instanceLazyOf") fun getInstanceLazy(): MainSpManager = instance
    }

    val prefs: PreferencesUtil = PreferencesUtil.newInstance("main_cache")
    @JvmName("prefsOf") fun getPrefs(): PreferencesUtil = prefs
    fun getSpUtil(): PreferencesUtil = prefs
    fun getSp(): PreferencesUtil = prefs
    val spUtils: PreferencesUtil get() = prefs
    fun getPreferences(): PreferencesUtil = prefs
}
