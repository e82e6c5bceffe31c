/*
 * Reports whether the app's current configuration is in night mode, returning false when no global
 * context is available.
 */
package com.telrelio.modules.businessbase.utils

import android.content.res.Configuration
import com.telrelio.core.component.application.ApplicationUtil

object NightModeHelper {

    fun isNightMode(): Boolean {
        val appContext = ApplicationUtil.getGlobalContext() ?: return false
        // Masking keeps only the night bits of uiMode, so other mode flags do not affect the
        // comparison.
        val nightModeFlags =
            appContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
    }
}
