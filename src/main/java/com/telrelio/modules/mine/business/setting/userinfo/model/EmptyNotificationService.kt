package com.telrelio.modules.mine.business.setting.userinfo.model

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * A bare Android Service with no work of its own; onBind returns null, so binding to it is
 * refused.
 */
class EmptyNotificationService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
