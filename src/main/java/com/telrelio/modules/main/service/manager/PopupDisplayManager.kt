package com.telrelio.modules.main.service.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

/**
 * Whether the system lets this app post notifications (its "popups"), and the way to the system page that switches
 * them on.
 */
object PopupDisplayManager {

    fun isPopupShowing(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun isPopupEnabled(context: Context): Boolean = isPopupShowing(context)

    fun isNotificationEnabled(context: Context): Boolean = isPopupShowing(context)

    fun isPushEnabled(context: Context): Boolean = isPopupShowing(context)

    fun isPhonePushEnabled(context: Context): Boolean = isPopupShowing(context)

    /** Opens the system's notification settings of this app (its app details page before Android 8). */
    fun showNext(context: Context) {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun openSettings(context: Context) = showNext(context)

    fun openNotificationSetting(context: Context) = showNext(context)
}
