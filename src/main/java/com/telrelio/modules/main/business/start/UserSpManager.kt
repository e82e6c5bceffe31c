/*
 * Opens a separate preferences store per instance, named by the current user's uid or main_cache
 * when getUid returns null.
 */
package com.telrelio.modules.main.business.start

import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.modules.mine.service.UserLoginManager

class UserSpManager {
    val prefs: PreferencesUtil = PreferencesUtil.newInstance(
        UserLoginManager.instance.getUid() ?: "main_cache"
    )
}
