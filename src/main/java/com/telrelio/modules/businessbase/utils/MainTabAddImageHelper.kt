/*
 * Records per URL when a tab image was shown and reports whether a day has passed since then. Both
 * methods use the URL as the preference key in the main preference store, so callers pair
 * isShowTimeExpired with saveShowTime on that same URL.
 */
package com.telrelio.modules.businessbase.utils

import com.telrelio.modules.main.business.MainSpManager
import java.util.Calendar

class MainTabAddImageHelper {

    companion object {
        /**
         * One lazily built instance per process; SYNCHRONIZED makes concurrent first calls share
         * it.
         */
        val instance: MainTabAddImageHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MainTabAddImageHelper() }
        fun instance(): MainTabAddImageHelper = instance
    }

    /**
     * 保存tab+图片 显示的时间戳
     */
    fun saveShowTime(url: String) {
        MainSpManager.getInstance().prefs.saveParam(url, Calendar.getInstance().timeInMillis)
    }

    /**
     * 是否从未显示或距上次显示已超过一天
     */
    fun isShowTimeExpired(url: String): Boolean {
        val lastShowTime =
            MainSpManager.getInstance().prefs.getNormalType(url, Long::class.java, 0L)
        // A missing or zero stored value counts as never shown; otherwise exactly 86,400,000 ms
        // elapsed is still not expired, because the comparison is strict.
        return lastShowTime == null || lastShowTime == 0L || Calendar.getInstance().timeInMillis - lastShowTime > 24 * 60 * 60 * 1000
    }

}
