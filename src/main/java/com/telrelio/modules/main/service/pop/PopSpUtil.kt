/*
 * Exposes one lazily built, synchronized singleton whose preferences store is opened under the
 * name pop_cache.
 */
package com.telrelio.modules.main.service.pop

import com.telrelio.core.sp.PreferencesUtil

import kotlin.LazyThreadSafetyMode

class PopSpUtil {
    val preferences: PreferencesUtil = PreferencesUtil.newInstance("pop_cache")

    companion object {
        val instance: PopSpUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PopSpUtil()
        }
    }
}
