package com.telrelio.modules.main.business

import com.telrelio.core.sp.PreferencesUtil

class MainSpManager private constructor() {

    companion object {
        val instance: MainSpManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MainSpManager()
        }
    }

    /**
     * Backed by the "main_cache" preferences file, the same name UserSpManager falls back to
     * without a uid.
     */
    val prefs: PreferencesUtil = PreferencesUtil.newInstance("main_cache")
}
